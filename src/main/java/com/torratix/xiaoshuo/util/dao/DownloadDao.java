package com.torratix.xiaoshuo.util.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.constant.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Download tasks: one FileState row per book, kept as JSON in the "download_tasks" preferences
 * under the book id.
 */
public class DownloadDao {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public DownloadDao(Context context) {
        prefs = context.getSharedPreferences("download_tasks", Context.MODE_PRIVATE);
    }

    public List<FileState> getTasks() {
        List<FileState> tasks = new ArrayList<>();
        for (Object json : prefs.getAll().values()) {
            tasks.add(gson.fromJson((String) json, FileState.class));
        }
        return tasks;
    }

    /** Adds the row or replaces the book's earlier one. */
    public void saveTask(FileState task) {
        prefs.edit().putString(task.getId(), gson.toJson(task)).apply();
    }

    public void deleteTask(String id) {
        prefs.edit().remove(id).apply();
    }

    /** Deletes the cached chapter texts of the book: its folder under Constants.BOOK_PATH. */
    public void deleteChapters(String id) {
        File dir = new File(Constants.BOOK_PATH + id);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
