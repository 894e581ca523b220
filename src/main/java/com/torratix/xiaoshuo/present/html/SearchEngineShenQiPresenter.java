/*
 * Searches a book site's search page for a name on a background thread, scrapes each listed book
 * into a ZSBook, and reports through a Handler. A start message (what 0) comes first. If any
 * scraped row's title or author contains the query, the scraped list is posted (what 2) and then a
 * finish message (what -1). Otherwise a server search by keyword runs, and its result list, if
 * there is one, is posted instead.
 */
package com.torratix.xiaoshuo.present.html;

import android.os.Handler;
import android.os.Message;

import com.hss01248.net.util.StringUtils;
import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.log.Logger;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.KoudaiPaths;
import com.torratix.xiaoshuo.bean.ZSBook;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SearchEngineShenQiPresenter implements SearchEngineInterface {

    Handler mHandler;
    /**
     * With a single worker thread, overlapping search calls run one after another.
     */
    ExecutorService mExecutorService = Executors.newFixedThreadPool(1);

    public SearchEngineShenQiPresenter(Handler handler) {

        this.mHandler = handler;

    }


    @Override
    public void search(final String bookName) {

        // The start message is sent from the worker thread, and the Handler queues it to its own
        // looper.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                onStartLoading();

                searchFromShenQi(bookName);

            }
        });


    }

    public void searchFromShenQi(String bookName) {

        // The name is URL-encoded with the platform default charset.
        String url = String.format("http://www.zhuishushenqi.com/search?val=%s", URLEncoder.encode(bookName));

        Logger.debug("==============url:" + url);

        Document document = null;
        // A failed or timed-out fetch leaves document null, so isSucess stays false and the server
        // search runs.
        try {
            document = Jsoup.connect(url).ignoreContentType(true).timeout(20 * 1000).userAgent("Mozilla/5.0").get();
        } catch (IOException e) {
            e.printStackTrace();

        }

        boolean isSucess = false;

        List<ZSBook> list = new ArrayList<>();

        if (document != null) {
            Elements elements = document.select(".books-list").select(".book");
            for (int i = 0; i < elements.size(); i++) {
                String imgUrl = "";
                String novelTitle = "";
                String novelUrl = "";
                String detail = "";
                String author = "";
                String category = "";
                // All fields share one try block, so the first missing element ends it and every
                // later field stays empty. A row without a description element therefore also
                // loses its author and is dropped.
                try {
                    imgUrl = elements.get(i).select(".cover").first().attr("src");
                    novelTitle = elements.get(i).select(".name").select("a").first().text();
                    novelUrl = elements.get(i).select(".name").select("a").first().attr("href");
                    detail = (elements.get(i).select(".desc").first().text());
                    author = elements.get(i).select(".author").select("span").first().text();
                    category = elements.get(i).select(".author").select("span").last().text();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // A row needs a title, a URL and an author; cover, description and category may
                // be empty.
                if (!StringUtils.isEmpty(novelTitle) && !StringUtils.isEmpty(novelUrl) && !StringUtils.isEmpty(author)) {

                    ZSBook model = new ZSBook();

                    // The id is the link path with "/book/" removed, so "/book/abc123" gives
                    // "abc123".
                    model.set_id(novelUrl.replace("/book/", ""));
                    model.setTitle(novelTitle);
                    model.setShortIntro(detail);
                    model.setCover(imgUrl);
                    model.setAuthor(author);
                    model.setCate(category);

                    list.add(model);

                    // One matching row is enough to accept the whole scraped list, including rows
                    // that do not match.
                    if(novelTitle.contains(bookName) || author.contains(bookName)){
                        isSucess = true;
                    }


                }


            }


        }


        if (!isSucess) {

            // This fallback replaces the scraped list entirely, and onError, onEmpty and
            // onSuccessArr each end with the finish message.
            HttpUtil.request(KoudaiPaths.searchSinglePath, ZSBook.class).addParam("keyword", bookName).callback(new RequestCallback<ZSBook>() {

                @Override
                public void onSuccess(ZSBook zsBook, String response, boolean isCache) {

                }

                @Override
                public void onSuccessArr(List<ZSBook> list, String response, boolean isCache) {
                    super.onSuccessArr(list, response, isCache);

                    if (list != null) {

                        onGetBookFromServer(list);

                    }

                    onFinishLoading();

                }

                @Override
                public void onEmpty() {
                    super.onEmpty();

                    onFinishLoading();


                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    onFinishLoading();


                }
            }).getAsync();


        } else {
            onGetBookFromServer(list);
            onFinishLoading();

        }

    }

    /**
     * The codes 0 (start), 1 (one book), 2 (a list of books) and -1 (finish) match those of the
     * other search presenter.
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

    private void onGetBook(ZSBook obj) {
        Message message = mHandler.obtainMessage();
        message.what = 1;
        message.obj = obj;
        mHandler.sendMessage(message);

    }

    private void onGetBookFromServer(List<ZSBook> obj) {
        Message message = mHandler.obtainMessage();
        message.what = 2;
        message.obj = obj;
        mHandler.sendMessage(message);

    }

}
