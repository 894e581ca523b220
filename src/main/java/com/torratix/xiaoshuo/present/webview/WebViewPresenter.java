package com.torratix.xiaoshuo.present.webview;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

public class WebViewPresenter {
    private WebViewView mView;

    public WebViewPresenter(WebViewView view) {
        mView = view;
    }

    /**
     * Looks up the other sources for a novel. The id is sent as the "novelid" parameter.
     */
    public void showSource(String id) {
        a_2.a( "/chapter/same.json", SourceBean.class)
                .d("novelid", id)
                .d(1)
                .d(new f<SourceBean>() {
                    @Override
                    public void onSuccess(SourceBean sourceBean, String response, boolean isCache) {

                    }

                    @Override
                    public void onSuccessArr(List<SourceBean> sourceBeen, String response, boolean isCache) {
                        mView.showSource(sourceBeen);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty result goes to its own view method instead of reaching
                        // showSource as an empty list.
                        mView.showSourceEmpty();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);


                    }
                }).c();
    }
}
