// Stand-in for the app-info utilities of the unserved helper library com.hss01248.net (obfuscated n.l).
package com.hss01248.net.n;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class l {
    private final Context context;

    private l(Context context) {
        this.context = context.getApplicationContext();
    }

    public static l a(Context context) {
        return new l(context);
    }

    /** The app's version name. */
    public String c() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the app is in the background (none of its processes in the foreground). */
    public boolean u() {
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
