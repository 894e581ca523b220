// Stand-in for BaseApplication of the unserved helper library com.hss01248.net: the app base class with its
// static network flag and its leak watcher, which here watches nothing.
package com.hss01248.net;

import android.app.Application;

public class BaseApplication extends Application {
    /** Network flag, only shown in a log line. */
    public static boolean isNetAvailable;

    private static final RefWatcher WATCHER = new RefWatcher();

    /** The leak watcher. */
    public static RefWatcher getRefWatcher() {
        return WATCHER;
    }

    public static class RefWatcher {
        /** Watches an object for leaks: a no-op that keeps no reference. */
        public void watch(Object watched) {
        }
    }
}
