// Stand-in for the logger of the unserved helper library com.hss01248.net (obfuscated p.d_2): writes to android.util.Log.
package com.hss01248.net.p;

import android.util.Log;

public class d_2 {
    private static final String TAG = "hss01248";

    public static void b(String msg) {
        Log.d(TAG, msg);
    }

    public static void c(String msg) {
        Log.i(TAG, msg);
    }
}
