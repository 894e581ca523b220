/*
 * Fetches hot search terms and keyword suggestions asynchronously and hands the resulting string
 * lists to the view. Both requests parse responses as arrays of String, so results reach the view
 * only through onSuccessArr. onSuccess ignores single-object replies, and onError and onEmpty just
 * defer to the base callback, so the view hears nothing in those cases.
 */
package com.torratix.xiaoshuo.present.search;

import com.hss01248.net.mvp.BasePresenterImpl;
import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.KoudaiPaths;

import java.util.List;

public class SearchPresentV2 extends BasePresenterImpl {
    /**
     * Set once by the constructor; each callback checks it for null because a null view may have
     * been passed in.
     */
    private final SearchViewV2 mView;

    public SearchPresentV2(SearchViewV2 searchPresent) {
        this.mView = searchPresent;
    }

    public void showHotSearch() {
        // The cache mode is passed through to HttpUtil unchanged; only an array reply produces a
        // showHotSearch call.
        HttpUtil.request(KoudaiPaths.hotSuggestPath, String.class).setCacheMode(1).callback(new RequestCallback<String>() {
            @Override
            public void onSuccess(String content, String response, boolean fromCache) {

            }

            @Override
            public void onSuccessArr(List<String> list, String response, boolean fromCache) {
                if (SearchPresentV2.this.mView != null)
                    SearchPresentV2.this.mView.showHotSearch(list);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }).getAsync();
    }

    public void queryKeyWord(String keyWord) {
        HttpUtil.request(KoudaiPaths.searchSuggestPath, String.class)
                .addParam("keyword", keyWord).setCacheMode(1).callback(new RequestCallback<String>() {
            @Override
            public void onSuccess(String content, String response, boolean fromCache) {

            }

            @Override
            public void onSuccessArr(List<String> list, String response, boolean fromCache) {
                if (SearchPresentV2.this.mView != null)
                    SearchPresentV2.this.mView.queryKeyWord(list);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }).getAsync();
    }
}
