/*
 * Reads and writes the reader's display and paging options in one private SharedPreferences file
 * through a single lazily built instance. Each getter returns the stored value, or a fixed default
 * when the key has never been written, and each setter writes one key with apply(), which changes
 * the in-memory values at once and saves to disk in the background. Getter and setter of each
 * option share one key string, so renaming a key in only one of them splits the option in two.
 */
package com.torratix.xiaoshuo.bean.gen;

import android.content.Context;
import android.content.SharedPreferences;

import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.view.page.PageLoader;

/**
 * The reader's settings, kept in the "read_setting" SharedPreferences.
 */
public class ReadSettingManager {

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static ReadSettingManager sInstance;
    private final SharedPreferences sp;

    private ReadSettingManager() {
        // MyApplication.getInstance() must already return the application when the first
        // getInstance call runs, because the preferences come from its context.
        sp = MyApplication.getInstance().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two threads that call at the same time from each building an instance on
     * the first call.
     */
    public static synchronized ReadSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSettingManager();
        }
        return sInstance;
    }

    public boolean isBrightnessAuto() {
        return sp.getBoolean("brightness_auto", true);
    }

    public void setAutoBrightness(boolean auto) {
        sp.edit().putBoolean("brightness_auto", auto).apply();
    }

    /** 0 to 255, as the window brightness is set. */
    public int getBrightness() {
        // Defaults to 128, about the middle of the 0 to 255 range.
        return sp.getInt("brightness", 128);
    }

    public void setBrightness(int brightness) {
        sp.edit().putInt("brightness", brightness).apply();
    }

    public boolean isNightMode() {
        return sp.getBoolean("night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        sp.edit().putBoolean("night_mode", nightMode).apply();
    }

    public boolean isFullScreen() {
        return sp.getBoolean("full_screen", false);
    }

    public void setFullScreen(boolean fullScreen) {
        sp.edit().putBoolean("full_screen", fullScreen).apply();
    }

    public boolean isVolumeTurnPage() {
        return sp.getBoolean("volume_turn_page", false);
    }

    public void setVolumeTurnPage(boolean volumeTurnPage) {
        sp.edit().putBoolean("volume_turn_page", volumeTurnPage).apply();
    }

    /** PageLoader.PAGE_MODE_COVER or PageLoader.PAGE_MODE_NONE. */
    public int getPageMode() {
        // Until a mode is saved, the reader uses cover mode.
        return sp.getInt("page_mode", PageLoader.PAGE_MODE_COVER);
    }

    public void setPageMode(int mode) {
        sp.edit().putInt("page_mode", mode).apply();
    }

    /** Text size in sp. */
    public int getTextSize() {
        // Defaults to 18 until a size is saved.
        return sp.getInt("text_size", 18);
    }

    public void setTextSize(int textSize) {
        sp.edit().putInt("text_size", textSize).apply();
    }

    /** Index of the reading background; 7 is the picked picture. */
    public int getReadBgTheme() {
        // Defaults to background 0 until another index is saved.
        return sp.getInt("read_bg", 0);
    }

    public void setReadBackground(int index) {
        sp.edit().putInt("read_bg", index).apply();
    }

    /** How long the screen stays on while reading: contains "1" or "5" for minutes, else always. */
    public String getSharedReadTime() {
        return sp.getString("read_time", "");
    }

    public void setSharedReadTime(String readTime) {
        sp.edit().putString("read_time", readTime).apply();
    }

    /**
     * Defaults to true until setUpData stores false; both methods use the key "updata".
     */
    public boolean getUpdata() {
        return sp.getBoolean("updata", true);
    }

    public void setUpData(boolean updata) {
        sp.edit().putBoolean("updata", updata).apply();
    }
}
