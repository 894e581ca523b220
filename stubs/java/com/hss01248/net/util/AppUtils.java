// Stand-in for AppUtils, the app-info utilities of the unserved helper library com.hss01248.net.
package com.hss01248.net.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    private final Context context;

    private AppUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppUtils get(Context context) {
        return new AppUtils(context);
    }

    /** The app's version name. */
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the app is in the background (none of its processes in the foreground). */
    public boolean isInBackground() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
