package com.torratix.xiaoshuo.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness of an activity's window.
 */
public class BrightnessUtil {

    /**
     * The window follows the system's brightness, automatic or not.
     */
    public static void setAutoBrightness(Activity activity) {
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    public static void useSystemBrightness(Activity activity) {
        setAutoBrightness(activity);
    }

    /**
     * brightness from 0 to 255.
     */
    public static void setBrightness(Activity activity, int brightness) {
        setWindowBrightness(activity, brightness / 255f);
    }

    private static void setWindowBrightness(Activity activity, float value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value;
        activity.getWindow().setAttributes(lp);
    }
}
