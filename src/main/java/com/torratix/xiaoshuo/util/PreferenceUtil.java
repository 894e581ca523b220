/*
 * A single shared instance over the private "settings" SharedPreferences. Each getter returns the
 * stored value or the given default, and each putter writes one key. The preferences are looked up
 * through the application instance on every call, so that instance must exist before any use.
 */
package com.torratix.xiaoshuo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torratix.xiaoshuo.MyApplication;

/**
 * The app's settings file.
 */
public class PreferenceUtil {

    private static final PreferenceUtil instance = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply() updates the in-memory copy at once and writes to disk later, so a get right
        // after sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
