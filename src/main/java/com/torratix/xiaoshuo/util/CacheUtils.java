package com.torratix.xiaoshuo.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheUtils {

    /**
     * Bytes in the file or folder, with everything in it.
     */
    public static long getCacheSize(File file) throws Exception {
        long size = 0;
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        for (File child : children) {
            size += getCacheSize(child);
        }
        return size;
    }

    /**
     * A size in K, M or G with two decimals; "0K" below one kilobyte.
     */
    public static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        } else if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        } else if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", kb / 1024);
        }
        return String.format(Locale.US, "%.2fG", kb / 1024 / 1024);
    }

    /**
     * Empties the internal and the external cache folders.
     */
    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static void clear(File dir) {
        if (dir != null && dir.listFiles() != null) {
            for (File child : dir.listFiles()) {
                CacheDirUtil.deleteDir(child.getAbsolutePath());
            }
        }
    }
}
