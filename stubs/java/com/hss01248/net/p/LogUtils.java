// Stand-in for LogUtils of the unserved helper library com.hss01248.net: writes to android.util.Log.
package com.hss01248.net.p;

import android.util.Log;

public class LogUtils {
    public static void c(String msg) {
        Log.i("LogUtils", msg);
    }
}
