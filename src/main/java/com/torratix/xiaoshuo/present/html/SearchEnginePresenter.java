/*
 * Searches a web search engine for pages about a book title, scrapes each result row with Jsoup,
 * and posts matching books to a Handler as HtmlModel messages. search sends a start message (what
 * 0), fetches four result pages in turn through searchFromBaidu, and then sends a finish message
 * (what -1); each hit found in between goes out as what 1. The core search(bookName, url, item)
 * parses the rows, cleans each title, and keeps a row only if its title still contains the query.
 * A kept row must also match a site rule that can extract a novel id from the resolved URL. Site
 * rules come from UserManager.
 */
package com.torratix.xiaoshuo.present.html;

import android.os.Handler;
import android.os.Message;

import com.hss01248.net.util.StringUtils;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.bean.HtmlModel;
import com.torratix.xiaoshuo.bean.SiteRule;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.PageFetcher;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

@Deprecated
public class SearchEnginePresenter implements SearchEngineInterface {

    /**
     * Receives the start, result and finish messages, which are queued to the Handler's own looper
     * whatever thread sends them.
     */
    Handler mHandler;
    /**
     * Pool of ten threads used only by searchMultitimes, each task running one per-site query.
     */
    ExecutorService mExecutorService = Executors.newFixedThreadPool(10);

    private void searchMultitimes(final String bookName) {
        List<SiteRule> list = UserManager.getInstance().getSiteRules();

        // A null rule list ends the call before any query is queued; an empty list simply queues
        // nothing.
        if(list == null){
            Logger.debug("There'e no site rules");
            return;
        }

        //根据权重倒排序
        Collections.sort(list, new Comparator<SiteRule>() {
            @Override
            public int compare(SiteRule rule1, SiteRule rule2) {
                return -rule1.getSiteweight().compareTo(rule2.getSiteweight());
            }
        });
        //最多取10个站点


        int count = Math.min(list.size(), 10);


        for (int i = 0; i < count; i++) {
            final SiteRule item = list.get(i);

            final String host = item.getSiteHost();

            // Rules with an empty host are skipped but still count toward the ten.
            if(!StringUtils.isEmpty(host)){
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Restricts the query to one site with a "site:(host) name" term, always
                        // on the first result page; passing the rule lets search skip rule
                        // matching.
                        String url = String.format("http://www.baidu.com/s?ie=UTF-8&wd=%s&pn=%d", URLEncoder.encode(String.format("site:(%s) %s", host, bookName)), 0);

                        search(bookName, url, item);

                    }
                });
            }

        }

    }

    public SearchEnginePresenter(Handler handler) {

        this.mHandler = handler;

    }


    @Override
    public void search(final String bookName) {

        onStartLoading();

        // The four page fetches run synchronously on this thread, so the finish message follows
        // only after all of them have parsed and reported their hits.
        searchFromBaidu(bookName,1);
        searchFromBaidu(bookName,2);
        searchFromBaidu(bookName,3);
        searchFromBaidu(bookName,4);


        onFinishLoading();


    }

    private void searchFromBaidu(String bookName,int pageNum) {


        // pn is the result offset at ten results per page, so pages 1 to 4 give 0, 10, 20 and 30.
        String url = String.format("http://www.baidu.com/s?ie=UTF-8&wd=%s&pn=%d", URLEncoder.encode(bookName + " 在线阅读"), (pageNum - 1) * 10);

        search(bookName, url,null);
    }

    private void searchFrom360(String bookName) {

        // Issues the same query against the other engine, first page only; search parses it with
        // the non-Baidu branch because the URL lacks "baidu.com".
        String url = String.format("http://www.so.com/s?q=%s&pn=1", URLEncoder.encode(bookName + " 在线阅读"));

        search(bookName, url,null);

    }

    private void search(final String bookName, final String url, SiteRule item) {


        Logger.debug("==============url:" + url);

        final List<HtmlModel> list = new ArrayList<>();


        Document document = null;
        // A failed or timed-out fetch (20 seconds) leaves document null, which skips parsing and
        // reports nothing for this URL.
        try {
            document = Jsoup.connect(url).ignoreContentType(true).timeout(20 * 1000).userAgent("Mozilla/5.0").get();
        } catch (IOException e) {
            e.printStackTrace();


        }


        if (document != null) {
            Elements elements = null;
            // The URL picks the row selector and field layout; any URL without "baidu.com" is
            // parsed with the other engine's layout.
            if (url.contains("baidu.com")) {
                elements = document.select(".result").select(".c-container");
            } else {
                elements = document.getElementsByAttributeValue("class", "res-list");
            }
            for (int i = 0; i < elements.size(); i++) {
                String novelUrl = "";
                String novelTitle = "";
                String subUrl = "";
                String novelDetail = "";
                String detail = "";
                boolean isNovel = false;

                String authorInfo = "";
                if (url.contains("baidu.com")) {
                    // Jsoup's first() returns null when nothing matches, so a missing element
                    // throws here. Fields read before it keep their values and the rest stay
                    // empty, which the check below then rejects.
                    try {
                        novelUrl = elements.get(i).select("a").first().attr("href");
                        novelTitle = elements.get(i).select("a").first().text();
                        subUrl = elements.get(i).getElementsByAttributeValue("class", "c-showurl").first().text();
                        novelDetail = (elements.get(i).select(".c-abstract").first().text());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    try {
                        // A row with an author line is treated as a novel entry; without one it is
                        // kept as a plain page.
                        authorInfo = (elements.get(i).select(".c-gap-bottom-small").select(".c-gap-top-small").first().text());
                    } catch (NullPointerException e) {
                    }

                    if (!"".equals(authorInfo)&& authorInfo.contains("作者")) {
                        isNovel = true;
                        // Keeps the text after the first "作者" marker and puts the marker back in
                        // front, so "x 作者:A y" becomes "作者:A y".
                        detail = "作者" + authorInfo.split("作者")[1];

                        if(novelDetail.contains("最新章节：")){
                            // Moves the latest-chapter and update-time labels onto their own lines
                            // before the abstract is appended.
                            detail += "\n"+novelDetail.replace("最新章节：", "\n最新章节：").replace("更新时间：", "\n更新时间：");
                        }

                    }else {
                        detail = novelDetail;
                    }

                } else {
                    try {
                        // This layout keeps the target link in data-url rather than href; the
                        // display URL has "..." removed and is cut at the first ">".
                        novelUrl = elements.get(i).select("a").first().attr("data-url");
                        novelTitle = elements.get(i).select("a").first().text();
                        subUrl = elements.get(i).select("cite").first().text().replace("...", "").split(">")[0];
                        novelDetail = elements.get(i).select(".res-desc").first().text();
                    } catch (NullPointerException e) {
                    }

                    try {
                        authorInfo = (elements.get(i).select(".info").first().text());
                    } catch (NullPointerException e) {
                    }

                    if (!"".equals(authorInfo)&& authorInfo.contains("开始阅读")) {
                        isNovel = true;
                        detail = authorInfo.replace("开始阅读", "") + novelDetail + "【】";
                        // The "【】" sentinel marks the end of the text, so a trailing "..." right
                        // before it can be stripped. Labels get their own lines, spaces are
                        // dropped, and ASCII colons become full-width.
                        detail = detail.replace("状态:", "\n状态:").replace("类型:", "\n类型:").replace("更新时间：", "\n更新时间：").replace("简介：", "\n简介：").replace("最新章节：", "\n最新章节：").replace(" ", "").replace(":", "：").replace("...【】", "").replace("【】", "");
                    }else {
                        detail = novelDetail;
                    }


                }


                // All four fields must be non-empty, or the row is dropped.
                if (!"".equals(novelUrl) && !"".equals(novelTitle) && !"".equals(subUrl) && !"".equals(detail)) {

                    // Keeps the text before the first of several separators, so "《Foo》全文阅读_Site-X"
                    // becomes "《Foo》全文阅读".
                    String novel_name = novelTitle.split("_")[0].split("-")[0].split("—")[0].split(",")[0].split(" ")[0].split("/")[0].split("\\|")[0].split("\\(")[0].split("（")[0];


                    String[] noNeedHints = {"在线", "阅读", "最新", "章节", "列表","全文","无弹窗","txt","TXT","免费","未删节","合集","目录","小说","广告"};
                    // Strips each filler word from the title unless the query itself contains it,
                    // so "《Foo》全文阅读" becomes "《Foo》" for the query "Foo".
                    for (int index = 0; index < noNeedHints.length; index++) {
                        if(!bookName.contains(noNeedHints[index])){
                            novel_name = novel_name.replace(noNeedHints[index], "");
                        }
                    }

                    novel_name = novel_name.replace("《","").replace("》","");

                    // Wraps every occurrence of the query in a colored font tag for display, while
                    // novel_name stays plain.
                    String htmlNovelname = novel_name.replace(bookName, "<font color=#20b2aa>" + bookName + "</font>");

                    // Turns full-width periods and ASCII commas and periods into full-width
                    // commas.
                    String filterDetail = detail.replace("。", "，").replace(",", "，").replace(".", "，");

                    if ((novel_name != null) && novel_name.contains(bookName)) {

                        HtmlModel model = null;

                        String realUrl = PageFetcher.resolveUrl(novelUrl);

                        SiteRule rule = item;

                        String novelId = null;

                        // With no rule given, rules are tried in list order and the first one that
                        // extracts a non-empty id wins; with a rule given, only that rule is
                        // tried.
                        if(rule == null){

                            List<SiteRule> ruleList = UserManager.getInstance().getSiteRules();
                            for (SiteRule siteRule : ruleList) {
                                Logger.info("正在匹配规则库："+siteRule.getSitename());
                                novelId =   siteRule.getNovelId(realUrl);
                                if(!StringUtils.isEmpty(novelId)){
                                    Logger.info("匹配规则库成功-->"+siteRule.getSitename());
                                    rule = siteRule;
                                    break;
                                }
                            }
                        }else {
                            novelId =   rule.getNovelId(realUrl);
                        }



                        // A row that no rule can extract an id from is dropped, even when its
                        // title matched.
                        if(!StringUtils.isEmpty(novelId)){

                            model = new HtmlModel();
                            model.setUrl(realUrl);
                            model.setTitle(htmlNovelname);
                            model.setNovel_name(novel_name);
                            model.setSuburl(subUrl);
                            model.setContent(filterDetail);
                            model.setRec(false);
                            model.setNovel(isNovel);
                            list.add(model);

                            // Each hit is sent as soon as it is built, so books arrive one at a
                            // time between the start and finish messages.
                            onGetBook(model);
                        }

                    }



                }




            }


        }


    }

    /**
     * The message codes are 0 for start, 1 for a single book in obj, and -1 for finish.
     */
    private void onStartLoading() {

        Message message = mHandler.obtainMessage();
        message.what = 0;
        mHandler.sendMessage(message);

    }

    private void onFinishLoading() {
        Message message = mHandler.obtainMessage();
        message.what = -1;
        mHandler.sendMessage(message);
    }

    private void onGetBook(HtmlModel obj) {
        Message message = mHandler.obtainMessage();
        message.what = 1;
        message.obj = obj;
        mHandler.sendMessage(message);

    }

}
