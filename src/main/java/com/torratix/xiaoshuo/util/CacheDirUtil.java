package com.torratix.xiaoshuo.util;

import com.torratix.xiaoshuo.MyApplication;

import java.io.File;

public class CacheDirUtil {

    /**
     * The application's cache folder (web view databases and app cache).
     */
    public static String getCachePath() {
        return MyApplication.getInstance().getCacheDir().getAbsolutePath();
    }

    /**
     * Deletes the file or folder with everything in it.
     */
    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
