package com.torratix.xiaoshuo.view.file.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts folders and the files that end with one of the given extensions ("txt" accepts
 * "a.txt"). Names starting with "." are hidden, as the app hides its private books that way.
 */
public class LFileFilter implements FileFilter {
    private final String[] mTypes;

    public LFileFilter(String[] types) {
        mTypes = types;
    }

    @Override
    public boolean accept(File file) {
        if (file.getName().startsWith(".")) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        for (String type : mTypes) {
            if (file.getName().endsWith("." + type)) {
                return true;
            }
        }
        return false;
    }
}
