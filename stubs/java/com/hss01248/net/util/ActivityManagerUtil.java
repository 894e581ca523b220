// Stand-in for ActivityManagerUtil, the activity stack of the unserved helper library com.hss01248.net.
package com.hss01248.net.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerUtil {
    private static final ActivityManagerUtil INSTANCE = new ActivityManagerUtil();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityManagerUtil getInstance() {
        return INSTANCE;
    }

    /** Adds an activity to the stack. */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Removes an activity from the stack. */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity on the stack. */
    public void finishAll() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
