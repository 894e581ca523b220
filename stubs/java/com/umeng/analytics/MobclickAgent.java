// Stand-in for MobclickAgent of the Umeng analytics SDK (com.umeng.analytics): page statistics, not rebuilt.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
