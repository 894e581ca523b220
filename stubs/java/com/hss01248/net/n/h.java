// Stand-in for the keyboard utilities of the unserved helper library com.hss01248.net (obfuscated n.h).
package com.hss01248.net.n;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class h {
    /** Hides the soft keyboard. */
    public static void a(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Shows the soft keyboard. */
    public static void b(Activity activity) {
        inputMethodManager(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private static InputMethodManager inputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    }
}
