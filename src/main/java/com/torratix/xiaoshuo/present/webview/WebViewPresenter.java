/*
 * Fetches the source list for a novel and reports it to a WebViewView. showSource sends the novel
 * id as the novelid parameter and routes each outcome. A parsed SourceBean array goes to
 * showSource, an empty reply goes to showSourceEmpty, and errors are left to the base callback.
 */
package com.torratix.xiaoshuo.present.webview;

import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

public class WebViewPresenter {
    private WebViewView mView;

    public WebViewPresenter(WebViewView view) {
        mView = view;
    }

    public void showSource(String id) {
        // Unlike the other presenters, this request sets cache mode 1 rather than 5.
        HttpUtil.request(ApiPaths.chapterSamePath, SourceBean.class)
                .addParam("novelid", id)
                .setCacheMode(1)
                .callback(new RequestCallback<SourceBean>() {
                    @Override
                    public void onSuccess(SourceBean sourceBean, String response, boolean isCache) {

                    }

                    @Override
                    public void onSuccessArr(List<SourceBean> sourceBeen, String response, boolean isCache) {
                        mView.showSource(sourceBeen);
                    }

                    @Override
                    public void onEmpty() {
                        mView.showSourceEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);


                    }
                }).getAsync();
    }
}
