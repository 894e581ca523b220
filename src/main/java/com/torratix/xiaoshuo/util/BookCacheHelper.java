package com.torratix.xiaoshuo.util;

import android.content.Context;
import android.text.TextUtils;

import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.present.read.ReadContent;
import com.torratix.xiaoshuo.rule.SiteRuleManager;

import java.io.IOException;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Downloads chapter text for offline reading and stores it as ReadV2Presenter does.
 */
public class BookCacheHelper {

    /**
     * On a new thread, caches every stored chapter of the book that is not cached yet.
     */
    public static void cacheBook(Context context, final String bookId, final String siteid) {
        new Thread() {
            @Override
            public void run() {
                List<BookChapterBean> chapters = UserManager.getInstance().getChapters(bookId, siteid);
                for (BookChapterBean chapter : chapters) {
                    if (!ChapterCacheChecker.isChapterCached(bookId, chapter.getName(), siteid)) {
                        cacheChapter(bookId, chapter.getName(), chapter.getUrl(), siteid);
                    }
                }
            }
        }.start();
    }

    /**
     * Fetches one chapter page and saves its text, taken with the site's content rule, else with
     * the DOM heuristic. A page that cannot be fetched saves nothing.
     */
    public static void cacheChapter(String bookId, String name, String url, String siteid) {
        Document doc;
        try {
            doc = Jsoup.connect(url)
                    .followRedirects(true)
                    .timeout(20000)
                    .userAgent("Mozilla/5.0").get();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        String content = "";
        SiteRule siteRule = SiteRuleManager.getSiteRule(siteid);
        if (siteRule != null) {
            content = ReadContent.readWithRegex(doc, siteRule.getChapter_content());
        }
        if (TextUtils.isEmpty(content)) {
            content = ReadContent.readWithDom(doc);
        }
        content = TextUtils.isEmpty(content.trim()) ? "此章节无内容" : content;
        UserManager.getInstance().saveChapter(bookId, name, content, siteid);
    }
}
