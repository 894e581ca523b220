package com.torratix.xiaoshuo.util;

import android.content.res.Resources;

import com.torratix.xiaoshuo.MyApplication;

/**
 * Converts dp to pixels with the application's display density.
 */
public class DensityUtils {

    public static int dipToPx(int dip) {
        return (int) (dip * MyApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dipToPx(dp);
    }

    public static int dp(int dp) {
        return dipToPx(dp);
    }

    /**
     * The system's status bar height in pixels, 0 when the system has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = MyApplication.getInstance().getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
