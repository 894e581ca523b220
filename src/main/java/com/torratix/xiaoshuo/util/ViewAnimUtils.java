/*
 * Starts a short sideways shake on a view.
 */
package com.torratix.xiaoshuo.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimUtils {

    /**
     * Shakes the view sideways the given number of times.
     */
    public static void shakeView(View view, int times) {
        Animation shake = new TranslateAnimation(0, DensityUtils.dipToPx(5), 0, 0);
        // CycleInterpolator swings the 5 dp offset back and forth times cycles within the 500 ms;
        // times 3 gives three shakes.
        shake.setInterpolator(new CycleInterpolator(times));
        shake.setDuration(500);
        view.startAnimation(shake);
    }
}
