// Stand-in for the activity stack of the unserved helper library com.hss01248.net (obfuscated n.a_2).
package com.hss01248.net.n;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Adds an activity to the stack. */
    public void a(Activity activity) {
        activities.add(activity);
    }

    /** Removes an activity from the stack. */
    public void b(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack. */
    public void d() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
