package com.torratix.xiaoshuo.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torratix.xiaoshuo.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Small lists kept in the settings file as JSON: the ids of home ads already shown, and the
 * search history (newest first).
 */
public class AdShownStore {

    private static final AdShownStore instance = new AdShownStore();

    public static AdShownStore getInstance() {
        return instance;
    }

    private List<String> read(String key) {
        return new Gson().fromJson(PreferenceUtil.getInstance().getString(key, null), new TypeToken<List<String>>() {
        }.getType());
    }

    public List<String> getShownIds() {
        List<String> ids = read("shown_ad_ids");
        return ids == null ? new ArrayList<String>() : ids;
    }

    public void saveShownIds(List<String> ids) {
        PreferenceUtil.getInstance().putString("shown_ad_ids", new Gson().toJson(ids));
    }

    /** null when nothing was searched yet. */
    public List<String> getHistory() {
        return read("search_history");
    }

    public void setHistory(List<String> history) {
        PreferenceUtil.getInstance().putString("search_history", new Gson().toJson(history));
    }

    public void clearHistory() {
        PreferenceUtil.getInstance().putString("search_history", null);
    }
}
