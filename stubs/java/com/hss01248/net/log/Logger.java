// Stand-in for Logger, the logger of the unserved helper library com.hss01248.net: writes to android.util.Log.
package com.hss01248.net.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "hss01248";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
