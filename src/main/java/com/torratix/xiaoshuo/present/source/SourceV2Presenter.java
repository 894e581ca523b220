/*
 * Finds reading sources for a book by queuing three kinds of search on a five-thread pool: a
 * backend lookup, a two-step search on a book-listing site, and one site-restricted web search per
 * configured site rule. Each candidate URL is run through the user's site rules until one extracts
 * a numeric novel id. That id fills the rule's directory template, and when requested the chapter
 * list is scraped from that page with the rule's regexes. Every accepted source becomes a
 * SourceBean sent as a what=1 message to mHandler, which passes it to the view on the handler's
 * thread. After stopWorkThread, showSource must not be called again on the same instance.
 */
package com.torratix.xiaoshuo.present.source;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hss01248.net.util.StringUtils;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookChapterBean;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.PageFetcher;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Response;

public class SourceV2Presenter {
    /**
     * Only touched from mHandler, so the view is called on the handler's thread and never from a
     * pool thread.
     */
    SourceV2View mView;
    /**
     * Supplies the book id stamped onto every scraped chapter; it is read whenever chapters are
     * loaded.
     */
    Book bookInfo;
    /**
     * At most five tasks run at once and the rest queue. The server search, the listing-site
     * search and each per-rule search are separate tasks, so with many rules the later searches
     * wait for earlier ones to finish.
     */
    ExecutorService mExecutorService = Executors.newFixedThreadPool(5);

    public SourceV2Presenter(SourceV2View sourceView, Book book) {
        mView = sourceView;
        bookInfo = book;
    }


    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the presenter. That thread must have a Looper, and every showSource callback runs on it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Worker tasks send only what=1 with a SourceBean in obj; any other code is ignored.
            switch (msg.what) {
                case 1://新增书源,刷新界面
                    SourceBean sourceBean = (SourceBean) msg.obj;
                    mView.showSource(sourceBean);
                    break;
            }
        }
    };

    public void stopWorkThread() {
        try {
            // shutdownNow interrupts running tasks and drops queued ones, and a later execute
            // throws RejectedExecutionException. The thread started by searchOnce is outside the
            // pool and keeps running.
            mExecutorService.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Chapter loading is on, so only sources whose chapter page yields at least one chapter are
     * reported.
     */
    public void showSource(String bookName) {
        showSource(bookName, true);
    }


    /**
     * Normalizes the name, then queues the three searches and returns at once; their results
     * arrive independently through mHandler, in no fixed order, with nothing here removing a site
     * reported by more than one search.
     */
    public void showSource(String bookName, boolean loadChapter) {
        // A null name starts no search at all.
        if (bookName != null) {
            //1.处理书名
            String bookName1 = bookName;
            // Any name containing this title anywhere is cut down to exactly that title, dropping
            // whatever surrounds it.
            if(bookName1.contains("魔兽剑圣异界纵横")){
                bookName1 = "魔兽剑圣异界纵横";
            }

            // String.replace removes each marker wherever it occurs, not just at the end of the
            // name.
            bookName1 = bookName1
                    .replace("精装版","")
                    .replace("典藏版","")
                    .replace("新版","")
                    .replace("至尊白金版","")
                    .replace("【完结】","")
                    .replace("（完结）","");
            String bookName2 = bookName1;
            // The suffix test only decides whether to strip, and replace then removes every
            // occurrence. The two checks run in sequence, so 'Abc：下：上' becomes 'Abc：下' and then
            // 'Abc'.
            if(bookName1.endsWith("：上")){
                bookName2 = bookName1.replace("：上","");
            }
            if(bookName2.endsWith("：下")){
                bookName2 = bookName2.replace("：下","");
            }
            // Drops bracket pairs left empty by the removals above, so 'Abc（新版）' becomes 'Abc（）'
            // and then 'Abc'.
            bookName2 = bookName2.replace("（）","");
            bookName2 = bookName2.replace("()","");

            searchFromServer(bookName2,loadChapter);
            searchFromSoDu(bookName2,loadChapter);
            search(bookName2,loadChapter);
        }
    }

    private void search(String bookName,boolean loadChapter) {
        // Queues one task per rule with a non-empty host; rules without a host get no search.
        for (final SiteRule item : UserManager.getInstance().getSiteRules()) {
            final String host = item.getSiteHost();
            if(!StringUtils.isEmpty(host)){
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception while building the query or searching is dropped without
                        // logging.
                        try {
                            // Restricts the query to the rule's host and asks for the first result
                            // page (offset 0). Passing the rule as definedSite means only that
                            // rule is tried on the results.
                            String sites = String.format("site:(%s) %s", host, bookName);
                            String searchurl = String.format("http://www.baidu.com/s?ie=UTF-8&wd=%s&pn=%d", URLEncoder.encode(sites), 0);
                            search(bookName, searchurl, item, loadChapter);
                        } catch (Exception e) {
                        }

                    }
                });
            }
        }
    }




    /**
     * Runs an unrestricted web search on a new thread outside the pool, appending a fixed phrase
     * to the name. i=1 and i=2 give offsets 0 and 10, the first two result pages. No rule is
     * given, so each result URL is matched against all rules, with chapter loading on.
     */
    private void searchOnce(final String bookName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 1; i <= 2; i++) {
                    String searchurl = String.format("http://www.baidu.com/s?ie=UTF-8&wd=%s&pn=%d",
                            URLEncoder.encode(bookName + " 在线阅读"), (i - 1) * 10);
                    search(bookName, searchurl, null);
                }
            }
        }).start();
    }
    /**
     * Two fetch steps: the result page lists books, and each exactly matching book page lists
     * per-site links, which are then matched against the rules.
     */
    private void searchFromSoDu(final String bookName,boolean loadChapter) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                String searchurl = String.format("http://www.sodu.cc/result.html?searchstr=%s", URLEncoder.encode(bookName));
                try {
                    List<String> bookUrls = new ArrayList<>();
                    HashMap<String, String> siteUrls = new LinkedHashMap<>();
                    final Document doc = getDocument(searchurl);
                    // getDocument returns null when the fetch fails, and the whole search then
                    // reports nothing.
                    if (doc != null) {
                        Elements items = doc.select(".main-html");
                        for (int i = 0; i < items.size(); i++) {
                            // first() returns null for an entry with no link, which throws and
                            // ends the whole task in the outer catch. Only entries whose trimmed
                            // link text equals the normalized name exactly are kept.
                            String url = items.get(i).select("a").first().attr("href");
                            String name = items.get(i).select("a").first().text();
                            if (bookName.equals(name.trim())) {
                                bookUrls.add(url);
                            }
                        }

                        if(bookUrls.size()!=0) {
                            for (int i = 0; i < bookUrls.size(); i++) {
                                String url = bookUrls.get(i);
                                final Document doc2 = getDocument(url);
                                if (doc2 != null) {
                                    Elements items2 = doc2.select(".main-html");
                                    for (int j = 0; j < items2.size(); j++) {
                                        String href0 = items2.get(j).select("a").first().attr("href");
                                        // The site's own URL travels in the chapterurl query
                                        // parameter. Links without it, or whose value has no host,
                                        // are skipped.
                                        String siteUrl = Uri.parse(href0).getQueryParameter("chapterurl");
                                        String siteHost = siteUrl == null ? null : Uri.parse(siteUrl).getHost();

                                        // Keyed by host, so the first URL seen per host is kept,
                                        // in insertion order. A site listed on several book pages
                                        // still yields one candidate.
                                        if (!StringUtils.isEmpty(siteHost) && !StringUtils.isEmpty(siteUrl) && !siteUrls.containsKey(siteHost)) {
                                            siteUrls.put(siteHost, siteUrl);
                                        }
                                    }
                                }
                            }
                        }
                        Logger.info("Chapter Url Number From SoDu: " + siteUrls.size());
                        List<SiteRule> siteList = UserManager.getInstance().getSiteRules();
                        for (String url : siteUrls.values()) {
                            // Rules are tried in list order and the first rule that extracts a
                            // non-empty id wins. Each break leaves the rule loop and moves on to
                            // the next site URL.
                            for (SiteRule item : siteList) {
                                String novelId = item.getNovelId(url);
                                if (!StringUtils.isEmpty(novelId)) {
                                    // Integer division fills [subnovelid]: novelId 123456 gives
                                    // 123 and 999 gives 0. A non-numeric id throws and ends the
                                    // task through the outer catch.
                                    String subNovelId = String.valueOf(Integer.parseInt(novelId) / 1000);
                                    String dir = item.getUrl_dir().replace("[novelid]", novelId)
                                            .replace("[subnovelid]", subNovelId);
                                    Logger.info("匹配规则库成功-->" + item.getSitename() + " ，" + " 章节地址：" + dir);

                                    List<BookChapterBean> chapter = null;
                                    if (loadChapter) {
                                        chapter = getChaper(bookInfo.getId(), item, novelId);
                                        // When chapters were requested, a site whose page yields
                                        // none is not reported.
                                        if (chapter == null || chapter.size() == 0) {
                                            break;
                                        }
                                    }

                                    SourceBean sourceBean = new SourceBean();
                                    sourceBean.sitename = item.getSitename();
                                    sourceBean.siteweight = item.getSiteweight();
                                    sourceBean.siteid = dir;

                                    // With loadChapter false, no list is fetched and name stays
                                    // unset. Otherwise the summary uses the count and the last
                                    // entry's name, which has the highest order after sorting.
                                    if (chapter != null && chapter.size() != 0) {
                                        String chapternumber = String.format("共%d章" + "，最新章节：%s",
                                                chapter.size(),
                                                chapter.get(chapter.size() - 1).getName());
                                        sourceBean.mBookChapterBeanList = chapter;
                                        sourceBean.name = chapternumber;
                                    }

                                    // Sending posts the bean to the Looper thread, so this worker
                                    // never touches the view.
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 1;
                                    msg.obj = sourceBean;
                                    mHandler.sendMessage(msg);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void searchFromServer(final String bookName,boolean loadChapter) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() is the blocking Retrofit call, run here on a pool thread. Both the
                    // HTTP status and the body's own success flag must pass, and a null data list
                    // throws at size() and lands in the catch below.
                    Response<HttpResponse<List<SourceBean>>> response = ApiClient.getApi().searchNovelSources("name", bookName).execute();
                    if (response.isSuccessful() && response.body().isSuccessful()) {
                        List<SourceBean> sourceList = response.body().getData();

                        int size = 0;
                        Logger.info("Source Number From Server: " + sourceList.size());
                        List<SiteRule> siteList = UserManager.getInstance().getSiteRules();

                        for (SourceBean source : sourceList) {
                            for (SiteRule item : siteList) {
                                // Each server URL goes through the same first-matching-rule logic
                                // as the listing-site search.
                                String novelId = item.getNovelId(source.url);
                                if (!StringUtils.isEmpty(novelId)) {
                                    String subNovelId = String.valueOf(Integer.parseInt(novelId) / 1000);
                                    String dir = item.getUrl_dir().replace("[novelid]", novelId)
                                            .replace("[subnovelid]", subNovelId);
                                    Logger.info("匹配规则库成功-->" + item.getSitename() + " ，" + " 章节地址：" + dir);

                                    List<BookChapterBean> chapter = null;
                                    if (loadChapter) {
                                        chapter = getChaper(bookInfo.getId(), item, novelId);
                                        // When chapters were requested, a source with a null or
                                        // empty chapter list is skipped entirely.
                                        if (chapter == null) {
                                            break;
                                        }
                                        if (chapter.size() == 0) {
                                            break;
                                        }
                                    }

                                    SourceBean sourceBean = new SourceBean();
                                    sourceBean.sitename = item.getSitename();
                                    sourceBean.siteweight = item.getSiteweight();
                                    sourceBean.siteid = dir;

                                    if (chapter != null && chapter.size() != 0) {
                                        String chapternumber = String.format("共%d章" + "，最新章节：%s",
                                                chapter.size(),
                                                chapter.get(chapter.size() - 1).getName());
                                        sourceBean.mBookChapterBeanList = chapter;
                                        sourceBean.name = chapternumber;
                                    }
                                    size++;

                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 1;
                                    msg.obj = sourceBean;
                                    mHandler.sendMessage(msg);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null instead of throwing on IOException, so every caller checks for null.
     * ignoreContentType lets non-HTML replies be parsed rather than rejected, and the 20-second
     * timeout bounds each fetch.
     */
    private Document getDocument(String url) {
        Document doc=null;
        try {
            Logger.debug("==============url:"+url);
            doc = Jsoup.connect(url).ignoreContentType(true)
                    .timeout(20000).userAgent("Mozilla/5.0").get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return doc;
    }


    /**
     * Always loads chapters; this is the form searchOnce uses.
     */
    private void search(String bookName,final String baiduUrl,SiteRule definedSite){
        search(bookName, baiduUrl, definedSite, true);

    }


    /**
     * Scans one web-search result page and reports at most one source. That is the first result
     * whose cleaned title matches the book, whose URL a rule can parse and, when requested, whose
     * chapter list is non-empty.
     */
    private void search(String bookName, String baiduUrl, SiteRule definedSite,boolean loadChapter) {
        final Document doc = getDocument(baiduUrl);
        if (doc != null) {
            Elements items = doc.select(".result").select(".c-container");
            for (int i = 0; i < items.size(); i++) {
                String url = "";
                String title = "";
                String showurl = "";
                String desc = "";
                try {
                    url = items.get(i).select("a").first().attr("href");
                    title = items.get(i).select("a").first().text();
                    // A missing element makes first() return null. The exception is caught and the
                    // later fields stay empty, so the check below drops that result.
                    showurl = items.get(i).getElementsByAttributeValue("class", "c-showurl").first().text();
                    desc = items.get(i).select(".c-abstract").first().text();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (!"".equals(url) && !"".equals(title) && !"".equals(showurl) && !"".equals(desc)) {
                    // Cuts the title at the first of several separators, so 'Abc_Site-Name'
                    // becomes 'Abc'. The '|' and '(' are escaped because split takes a regex.
                    String keyword = title.split("_")[0].split("-")[0].split("—")[0].split(",")[0]
                            .split(" ")[0].split("/")[0].split("\\|")[0].split("\\(")[0].split("（")[0];
                    String[] ignoreKey = new String[]{"在线", "阅读", "最新", "章节", "列表", "全文", "无弹窗", "txt",
                            "TXT", "免费","未删节","合集","目录","小说","广告"};
                    // A filler word is removed only if the book name lacks it, so a name that
                    // really contains such a word can still match.
                    for (int j = 0; j < ignoreKey.length; j++) {
                        if (!bookName.contains(ignoreKey[j])) {
                            keyword = keyword.replace(ignoreKey[j], "");
                        }
                    }
                    keyword = keyword.replace("《", "").replace("》", "");
                    desc = desc.replace("。", "，").replace(",", "，").replace(".", "，");
                    if (keyword != null) {
                        // Both sides get the same punctuation folding, so half-width and
                        // full-width colons, commas and exclamation marks compare equal.
                        if (formatedBookName(keyword).equals(formatedBookName(bookName))){
                            final String finalurl = PageFetcher.getRealUrl(url);
                            SiteRule item = definedSite;
                            String novelId = null;
                            // Without a given rule, the first rule that extracts an id from the
                            // URL is used; with one, only that rule is tried.
                            if(definedSite==null) {
                                List<SiteRule> siteList = UserManager.getInstance().getSiteRules();
                                for (SiteRule temp : siteList) {
                                    novelId = temp.getNovelId(finalurl);
                                    if (!StringUtils.isEmpty(novelId)) {
                                        item = temp;
                                        Logger.info("匹配规则库成功-->" + item.getSitename());
                                        break;
                                    }
                                }
                            }else{
                                novelId = definedSite.getNovelId(finalurl);
                            }
                            //匹配到的规则用于后续的搜索结果
                            definedSite = item;

                            // Because definedSite is reassigned just above, later results on this
                            // page are tried only against the rule found first. If no rule
                            // matched, it stays null and all rules are tried again.
                            if (!StringUtils.isEmpty(novelId)) {
                                List<BookChapterBean> chapter = null;
                                if (loadChapter) {
                                    chapter = getChaper(bookInfo.getId(), item, novelId);
                                    // continue moves on to the next result rather than abandoning
                                    // the page, unlike the break in the other two searches.
                                    if (chapter == null) {
                                        continue;
                                    }
                                    if (chapter.size() == 0) {
                                        continue;
                                    }
                                }

                                // The id is parsed as an int; a non-numeric or too-long id throws
                                // NumberFormatException, which is not caught in this method.
                                String subNovelId = String.valueOf(Integer.parseInt(novelId) / 1000);
                                String url_info = item.getUrl_info().replace("[novelid]", novelId)
                                        .replace("[subnovelid]", subNovelId);
                                String dir = item.getUrl_dir().replace("[novelid]", novelId)
                                        .replace("[subnovelid]", subNovelId);

                                SourceBean sourceBean = new SourceBean();
                                sourceBean.sitename = item.getSitename();
                                sourceBean.siteweight = item.getSiteweight();
                                sourceBean.siteid = dir;

                                if (chapter!=null&&chapter.size() != 0) {
                                    String chapternumber = String.format("共%d章" + "，最新章节：%s",
                                            chapter.size(),
                                            chapter.get(chapter.size() - 1).getName());
                                    sourceBean.mBookChapterBeanList = chapter;
                                    sourceBean.name = chapternumber;
                                }

                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                msg.obj = sourceBean;
                                mHandler.sendMessage(msg);

                                // Ends the scan after the first reported source.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the ASCII colon, comma and exclamation mark to their full-width forms. These are
     * not regex metacharacters, so replaceAll treats them literally. Null or empty input gives '',
     * and 'A:B!' becomes 'A：B！'.
     */
    public String formatedBookName(String bookName) {

        if (!StringUtils.isEmpty(bookName)) {
            bookName = bookName.replaceAll(":","：");
            bookName = bookName.replaceAll(",","，");
            bookName = bookName.replaceAll("!","！");
        } else {
            bookName = "";
        }
        return bookName;
    }

    /**
     * Fills the rule's directory template with novelId and novelId/1000 (123456 gives 123) and
     * scrapes that page; novelId must parse as an int.
     */
    public static List<BookChapterBean> getChaper(String bookid,SiteRule siteRule,String novelId){
        String subNovelId = String.valueOf(Integer.parseInt(novelId) / 1000);
        String url_info = siteRule.getUrl_info().replace("[novelid]", novelId)
                .replace("[subnovelid]", subNovelId);
        String dir = siteRule.getUrl_dir().replace("[novelid]", novelId)
                .replace("[subnovelid]", subNovelId);
        return getChaperWithDir(bookid,siteRule,dir);
    }
    /**
     * Fetches startUrl once and runs the rule's three regexes over the raw HTML, pairing the i-th
     * id, name and link match into one chapter. If the three match counts differ, no chapter is
     * built and an empty list is returned rather than null.
     */
    public static List<BookChapterBean> getChaperWithDir(String bookid, SiteRule siteRule, String startUrl) {
        List<BookChapterBean> list = new ArrayList<>();
        String pageUrl = startUrl;
            Logger.info("开始解析章节，网页地址：" + pageUrl);
                String html = PageFetcher.getHtml(pageUrl);
                Logger.info("开始解析章节，网页内容大小：" + html.getBytes().length);

                List<String> chapterids = new ArrayList<>();
                List<String> chaperNames = new ArrayList<>();
                List<String> chaperUrls = new ArrayList<>();
                {
                    Pattern pattern = Pattern.compile(siteRule.getDir_chapterid());
                    Matcher matcher = pattern.matcher(html);
                    while (matcher.find()) {
                        // A pattern with capture groups contributes group 1 and one without
                        // contributes the whole match; the name and link blocks below follow the
                        // same rule.
                        if (matcher.groupCount() > 0) {
                            chapterids.add(matcher.group(1));
                        } else {
                            chapterids.add(matcher.group(0));
                        }
                    }
                    Logger.info("章节编号数：" + chapterids.size());
                }

                {
                    Pattern pattern = Pattern.compile(siteRule.getDir_chaptername());
                    Matcher matcher = pattern.matcher(html);
                    while (matcher.find()) {
                        if (matcher.groupCount() > 0) {
                            chaperNames.add(matcher.group(1));
                        } else {
                            chaperNames.add(matcher.group(0));
                        }
                    }
                    Logger.info("章节标题数：" + chaperNames.size());
                }

                {
                    Pattern pattern = Pattern.compile(siteRule.getDir_chapterurl());
                    Matcher matcher = pattern.matcher(html);
                    while (matcher.find()) {
                        if (matcher.groupCount() > 0) {
                            chaperUrls.add(matcher.group(1));
                        } else {
                            chaperUrls.add(matcher.group(0));
                        }
                    }
                    Logger.info("章节链接数：" + chaperUrls.size());
                }

                if (chapterids.size() == chaperNames.size() && chapterids.size() == chaperUrls.size()) {
                    for (int i = 0; i < chaperNames.size(); i++) {
                        // Each id must parse as a long; a non-numeric id throws, and the method
                        // returns nothing.
                        long order = Long.parseLong(chapterids.get(i));
                        BookChapterBean chapter = new BookChapterBean();
                        chapter.setOrder(order);
                        chapter.setName(chaperNames.get(i));
                        chapter.setSiteid(startUrl);
                        chapter.setBookId(bookid);
                        // Relative links are resolved against the directory page, and the resolved
                        // URL serves as both id and url.
                        String url = PageFetcher.resolveUrl(startUrl, chaperUrls.get(i));
                        chapter.setId(url);
                        chapter.setUrl(url);

                        list.add(chapter);
                    }
                } else {
                    Log.i("BookDetailV2Presenter", "解析结果中章节编号、名称、链接数量不一致");
                }


        // Sorts by order ascending, so callers can take the last element as the newest chapter;
        // ids 30, 10, 20 come out as 10, 20, 30. Collections.sort is stable, so equal orders keep
        // their page order.
        Collections.sort(list, new Comparator<BookChapterBean>() {
            @Override
            public int compare(BookChapterBean lhs, BookChapterBean rhs) {
                if (lhs.getOrder() > rhs.getOrder()) {
                    return 1;
                } else if (lhs.getOrder() < rhs.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }
}
