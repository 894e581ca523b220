/*
 * Streams a URL into a named file under the app's external files folder on a worker thread, and
 * reports progress, completion or failure to the listener. onStart is called on the thread that
 * calls start(). Every later callback is posted through a main-looper Handler. installApk does not
 * depend on a download: it builds a content URI for a file path and launches the installer.
 */
package com.torratix.xiaoshuo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's external files folder and hands an APK to the system installer.
 * The listener is called on the main thread.
 */
public class FileDownloader {

    public interface DownloadListener {
        void onStart();

        /**
         * Bytes downloaded so far.
         */
        void onLoading(long progress);

        void onComplete(String path);

        void onFail(Exception e);
    }

    public interface InstallListener {
        void onSuccess();

        void onFail(Exception e);
    }

    private final Context context;
    private final String url;
    private final String name;
    private final DownloadListener listener;
    /**
     * Bound to the main looper, so the worker's runnables run on the main thread in the order they
     * were posted, and onComplete comes after the last onLoading.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloader(Context context, String url, String name, DownloadListener listener) {
        this.context = context;
        this.url = url;
        this.name = name;
        this.listener = listener;
    }

    public void start() {
        // Runs on the caller's thread before the worker starts, so it comes before every other
        // callback.
        listener.onStart();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = new File(context.getExternalFilesDir(null), name);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long loaded = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        loaded += len;
                        // A final copy of the running total is needed because the anonymous
                        // Runnable can only capture effectively final locals, and loaded keeps
                        // changing.
                        final long progress = loaded;
                        // One post per read. If each read fills the 8192-byte buffer, a 20000-byte
                        // file gives onLoading(8192), onLoading(16384), then onLoading(20000).
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onLoading(progress);
                            }
                        });
                    }
                    out.close();
                    in.close();
                    conn.disconnect();
                    final String path = file.getAbsolutePath();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onComplete(path);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(e);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Opens the system installer on the APK, shared through the manifest's FileProvider with the
     * given authority.
     */
    public static void installApk(Context context, String path, String authority, InstallListener listener) {
        try {
            Uri uri = FileProvider.getUriForFile(context, authority, new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            // This only means the installer was launched, not that the package was installed.
            listener.onSuccess();
        } catch (Exception e) {
            listener.onFail(e);
        }
    }
}
