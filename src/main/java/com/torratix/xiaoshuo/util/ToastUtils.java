package com.torratix.xiaoshuo.util;

import android.widget.Toast;

import com.torratix.xiaoshuo.MyApplication;

/**
 * Short toasts on the application context. The hint, tip, warning and toast forms show the same
 * way as show.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showHint(String msg) {
        show(msg);
    }

    public static void showTip(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
