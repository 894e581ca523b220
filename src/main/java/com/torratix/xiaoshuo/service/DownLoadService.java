/*
 * Android service that, when started with an intent carrying an "id" extra, caches a book's
 * chapters on a background thread. It looks up the Book and its DownBean through UserManager, then
 * walks the chapter list from the DownBean's start index to the end. Each chapter that is not yet
 * cached gets cached, and the current index is saved after each step, so a later start resumes
 * from the last recorded chapter. Binding is not supported, and onBind returns null.
 */
package com.torratix.xiaoshuo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.DownBean;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.BookCacheHelper;
import com.torratix.xiaoshuo.util.ChapterCacheChecker;

/**
 * 下载 服务
 *
 * 废弃
 *
 */
@Deprecated
public class DownLoadService extends Service {

    public DownLoadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger.debug("下载服务开启了....");
        if (intent != null) {
            String id = intent.getStringExtra("id");
            if (id != null) {
                final Book book = UserManager.getInstance().getBook(id);
                // count and start are read once on the calling thread, so chapters added to the
                // list afterwards are not downloaded by this run.
                final int count=book.getBookChapterList().size();
                final DownBean downBean=UserManager.getInstance().getDownBean(id);
                final int start=downBean.getStart();
                new Thread() {
                    @Override
                    public void run() {
                        for (int i = start; i < count; i++) {

                            // Chapters are identified by book id, chapter name and site id, so an
                            // already cached chapter is skipped rather than cached again.
                            if (ChapterCacheChecker.isCached(book.getId(), book.getBookChapterList().get(i).getName(), book.getSiteid())) {

                            } else {
                                BookCacheHelper.cacheChapter(book.getId(),
                                        book.getBookChapterList().get(i).getName(),
                                        book.getBookChapterList().get(i).getUrl(),
                                        book.getSiteid());
                            }
                            // The index is persisted with insertOrReplace after every chapter. For
                            // example, with start 3 and 10 chapters, the stored start moves
                            // through 3, 4, and so on up to 9.
                            downBean.setStart(i);
                            if(i==count-1){

                            }
                            UserManager.getInstance().getDaoSession().getDownBeanDao().insertOrReplace(downBean);
                        }
                    }
                }.start();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
