package com.torratix.xiaoshuo.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * Started with no extras when a scan of local files ends. Its caller passes nothing and expects
 * nothing back, so it has no work to do and stops itself.
 */
public class FileService extends IntentService {
    public FileService() {
        super("FileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
