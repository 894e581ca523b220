package com.torratix.xiaoshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.FileState;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.present.source.SourceV2Presenter;
import com.torratix.xiaoshuo.rule.SiteRuleManager;
import com.torratix.xiaoshuo.util.BookCacheHelper;
import com.torratix.xiaoshuo.util.ChapterCacheChecker;
import com.torratix.xiaoshuo.util.dao.DownloadDao;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches every chapter of a stored book that is not cached yet, one thread per book. Started with
 * the extras "bookId" and "flag"="startDownload". Progress is kept as the book's FileState row,
 * and each stored chapter is announced with the broadcast the reader and the download screen
 * listen for.
 */
public class Download2Service extends Service {

    public static final String ACTION_UPDATE = "com.torratix.xiaoshuo.DownloadManageActivity";

    /** Running downloads by book id; a paused one leaves the map when its thread stops. */
    public static Map<String, Downloader> downloaders = new ConcurrentHashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "startDownload".equals(intent.getStringExtra("flag"))) {
            String bookId = intent.getStringExtra("bookId");
            if (bookId != null && downloaders.get(bookId) == null) {
                Downloader downloader = new Downloader(bookId);
                downloaders.put(bookId, downloader);
                new Thread(downloader).start();
            }
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class Downloader implements Runnable {
        private final String bookId;
        private boolean downloading = true;

        Downloader(String bookId) {
            this.bookId = bookId;
        }

        public synchronized boolean isDownloading() {
            return downloading;
        }

        public synchronized void pause() {
            downloading = false;
        }

        public synchronized void resume() {
            downloading = true;
        }

        /**
         * The chapters are the book's stored list at its source, read from the site when none is
         * stored (a shelf book not opened yet). Progress counts the chapters up to
         * the last one stored; a paused or deleted task writes no further progress.
         */
        @Override
        public void run() {
            Book book = UserManager.getInstance().getBook(bookId);
            String siteid = book.getSiteid();
            SiteRule rule = SiteRuleManager.getSiteRule(siteid);
            List<BookChapterBean> chapters = UserManager.getInstance().getChapters(bookId, siteid);
            if (chapters.isEmpty() && rule != null) {
                chapters = SourceV2Presenter.getChaperWithDir(bookId, rule, siteid);
                UserManager.getInstance().saveChapters(chapters);
            }
            DownloadDao dao = new DownloadDao(Download2Service.this);
            int total = chapters.size();
            dao.saveTask(new FileState(bookId, book.getNovel_name(), 0, total, 1));
            sendBroadcast(new Intent(ACTION_UPDATE));
            for (int i = 0; i < total; i++) {
                BookChapterBean chapter = chapters.get(i);
                if (ChapterCacheChecker.isChapterCached(bookId, chapter.getName(), siteid)) {
                    continue;
                }
                synchronized (this) {
                    if (!downloading) {
                        finish();
                        return;
                    }
                }
                // A chapter that could not be fetched stays uncached.
                if (!StringUtils.isEmpty(chapter.getUrl())) {
                    BookCacheHelper.cacheChapter(bookId, chapter.getName(), chapter.getUrl(), siteid);
                }
                synchronized (this) {
                    if (downloading) {
                        dao.saveTask(new FileState(bookId, book.getNovel_name(), i + 1, total, 1));
                    }
                }
                sendBroadcast(new Intent(ACTION_UPDATE));
            }
            synchronized (this) {
                if (downloading) {
                    dao.saveTask(new FileState(bookId, book.getNovel_name(), total, total, 0));
                }
                finish();
            }
        }

        private void finish() {
            downloaders.remove(bookId);
            sendBroadcast(new Intent(ACTION_UPDATE));
            if (downloaders.isEmpty()) {
                stopSelf();
            }
        }
    }
}
