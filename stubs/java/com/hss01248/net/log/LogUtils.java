// Stand-in for LogUtils of the unserved helper library com.hss01248.net: writes to android.util.Log.
package com.hss01248.net.log;

import android.util.Log;

public class LogUtils {
    public static void info(String msg) {
        Log.i("LogUtils", msg);
    }
}
