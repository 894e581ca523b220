/*
 * Loads a book's chapter list and chapter texts for one site and reports to a ReadV2Contract.View.
 * Each loadCategory variant stores the book id, updates the site rule and fetches the list on a
 * new thread. That thread posts a Handler message whose what selects the callback: 0, 1 or 2 for
 * the showCategory variants and -1 for errorCategory. loadChapter downloads each uncached chapter
 * on its own thread, extracts the text with the site regex or the DOM heuristic, and saves it
 * through UserManager. Only the first chapter in the list calls back to the view.
 */
package com.torratix.xiaoshuo.present.read;

import android.os.Handler;
import android.os.Message;

import com.hss01248.net.util.StringUtils;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.rule.SiteRuleManager;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ChapterCacheChecker;
import com.torratix.xiaoshuo.present.RxPresenter;
import com.torratix.xiaoshuo.present.source.SourceV2Presenter;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ReadV2Presenter extends RxPresenter<ReadV2Contract.View> implements ReadV2Contract.Presenter {

    private static final String TAG = "ReadV2Presenter";

    /**
     * siteid and mSiteRule change only through initSiteRule with a non-empty id, and every load
     * shares them.
     */
    private String siteid;
    private String bookid;
    private SiteRule mSiteRule;

    /**
     * Created with the constructing thread's Looper, so the presenter must be built on a thread
     * that has one; category callbacks then run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // -1 covers every failure of the list load.
                case -1:
                    if (mView != null) {
                        mView.errorCategory();
                    }
                    break;
                case 0:
                    if (mView != null) {
                        // obj is the non-empty chapter list set by loadCategoryCommon.
                        List<BookChapterBean> arr = (List<BookChapterBean>) msg.obj;
                        mView.showCategory(arr);
                    }
                    break;
                case 1:
                    if (mView != null) {
                        List<BookChapterBean> arr = (List<BookChapterBean>) msg.obj;
                        mView.showCategory2(arr);
                    }
                    break;
                case 2:
                    if (mView != null) {
                        List<BookChapterBean> arr = (List<BookChapterBean>) msg.obj;
                        mView.showCategory3(arr);
                    }
                    break;

            }

        }
    };

    /**
     * Only the site rule is set here; each loadCategory call sets bookid.
     */
    public ReadV2Presenter(String siteid) {

        initSiteRule(siteid);
    }

    @Override
    public void loadCategory(final String bookid, String siteid) {
        this.bookid = bookid;
        // An empty siteid keeps the previous rule, so the list loads from the last site that was
        // set.
        initSiteRule(siteid);
        loadCategoryCommon(0);

    }

    @Override
    public void loadCategory2(String bookid, String siteid) {
        this.bookid = bookid;
        initSiteRule(siteid);
        loadCategoryCommon(1);
    }

    @Override
    public void loadCategory3(String bookid, String siteid) {
        this.bookid = bookid;
        initSiteRule(siteid);
        loadCategoryCommon(2);
    }


    /**
     * When siteid is empty, the earlier siteid and mSiteRule stay, so later calls reuse them.
     */
    private void initSiteRule(String siteid) {
        if (!StringUtils.isEmpty(siteid)) {
            this.siteid = siteid;
            mSiteRule = SiteRuleManager.getSiteRule(siteid);
        }
    }

    /**
     * what is sent back as msg.what. A missing bookid, siteid, rule or novel path, or a null or empty
     * chapter list, all send -1 instead.
     */
    private void loadCategoryCommon(final int what) {
        // The thread keeps this call's book and site, whatever a later call sets.
        final String bookid = this.bookid, siteid = this.siteid;
        final SiteRule mSiteRule = this.mSiteRule;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bookid != null && siteid != null && mSiteRule != null) {
                    String novelPath = mSiteRule.getNovelId(siteid);

                    if (StringUtils.isEmpty(novelPath)) {
                        mHandler.sendEmptyMessage(-1);
                    } else {
                        // The chapter-list fetch runs here on the worker thread, away from
                        // mHandler's thread.
                        List<BookChapterBean> chapterBeans = SourceV2Presenter.getChaper(bookid, mSiteRule, novelPath);
                        if (chapterBeans == null || chapterBeans.size() == 0) {
                            mHandler.sendEmptyMessage(-1);
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = what;
                            msg.obj = chapterBeans;
                            mHandler.sendMessage(msg);
                        }
                    }

                } else {
                    mHandler.sendEmptyMessage(-1);
                }
            }
        }).start();
    }


    @Override
    public void loadChapter(List<TxtChapter> chapters) {
        // chapters is read without a null check; each uncached chapter starts its own thread, so
        // downloads can overlap and finish in any order.
        for (int i = 0; i < chapters.size(); i++) {
            TxtChapter chapter = chapters.get(i);
            Logger.debug("检查章节正文: " + chapter.toString());
            if (ChapterCacheChecker.isCached(chapter.getBookId(), chapter.getTitle(), chapter.getSistId())) {

                // A cached first chapter reports finishChapter at once; cached later chapters
                // report nothing.
                if (i == 0 && mView != null) {
                    //第一章已经缓存
                    mView.finishChapter();
                }
            } else {
                getChapter(chapter, i == 0);
            }
        }
    }

    private void getChapter(final TxtChapter bookChapter, final boolean needRefresh) {
        // With no chapter, or with an empty link, no thread starts, and only a first chapter reports
        // errorChapter.
        if (bookChapter == null || StringUtils.isEmpty(bookChapter.getLink())) {
            Logger.debug("章节地址为空");
            if (needRefresh && mView != null) {
                mView.errorChapter(bookChapter);
            }
            return;
        }
        Logger.debug("下载章节正文: " + bookChapter.toString());
        new Thread() {
            @Override
            public void run() {
                Document doc = null;
                try {
                    // Times out after 20000 ms; an IOException leaves doc null, which is reported
                    // below as errorChapter.
                    doc = Jsoup.connect(bookChapter.getLink())
                            .ignoreContentType(true)
                            .timeout(20000)
                            .userAgent("Mozilla/5.0").get();
                } catch (IOException e) {
                    // The error is only printed; needRefresh decides whether the view hears of it.
                    e.printStackTrace();
                }
                if (doc == null) {
                    if (needRefresh && mView != null) {
                        mView.errorChapter(bookChapter);
                    }
                } else {
                    // mSiteRule and siteid are read from the fields when this thread runs, not
                    // snapshotted as in loadCategoryCommon, so a later loadCategory with a new
                    // site id changes the rule and the save key used here.
                    String content = "";
                    // The site regex is tried first. The DOM heuristic runs only when that result
                    // is empty.
                    if (mSiteRule != null) {
                        //通过 正则 处理 content
                        content = ReadContent.readWithRegex(doc, mSiteRule.getChapter_content());
                    }
                    //通过dom树 算法 处理 正文
                    if (StringUtils.isEmpty(content)) {
                        content = ReadContent.readWithDom(doc);
                    }
                    // When the trimmed text is empty, a fixed placeholder is saved instead.
                    content = StringUtils.isEmpty(content.trim()) ? "此章节无内容" : content;
                    // 保存小说内容
                    UserManager.getInstance().saveChapter(bookChapter.getBookId(), bookChapter.getTitle(), content, siteid);
                    // 回调
                    if (needRefresh && mView != null) {
                        // Called on the download thread, not through mHandler, and only after the
                        // text is saved.
                        mView.finishChapter();
                    }
                }
            }
        }.start();
    }




}
