package com.torratix.xiaoshuo.bean.gen;

import com.torratix.xiaoshuo.util.PreferenceUtil;

/**
 * Reader and app settings, kept in the settings file.
 */
public class ReadSettingManager {

    private static final ReadSettingManager instance = new ReadSettingManager();

    public static ReadSettingManager getInstance() {
        return instance;
    }

    public boolean isBrightnessAuto() {
        return PreferenceUtil.getInstance().getBoolean("brightness_auto", true);
    }

    public int getBrightness() {
        return PreferenceUtil.getInstance().getInt("brightness", 40);
    }

    public boolean isNightMode() {
        return PreferenceUtil.getInstance().getBoolean("night_mode", false);
    }

    public boolean isFullScreen() {
        return PreferenceUtil.getInstance().getBoolean("full_screen", false);
    }

    public boolean isVolumeTurnPage() {
        return PreferenceUtil.getInstance().getBoolean("volume_turn_page", false);
    }

    public int getPageMode() {
        return PreferenceUtil.getInstance().getInt("page_mode", 0);
    }

    /** How long the screen stays on while reading: holds "1" or "5" (minutes), else always. */
    public String getSharedReadTime() {
        return PreferenceUtil.getInstance().getString("read_time", "");
    }

    /** Whether the shelf marks books with new chapters. */
    public boolean getUpdata() {
        return PreferenceUtil.getInstance().getBoolean("updata", true);
    }

    public void setUpData(boolean updata) {
        PreferenceUtil.getInstance().putBoolean("updata", updata);
    }
}
