/*
 * Sends a feedback form (content, contact number, type) to the feedback endpoint asynchronously
 * and reports the outcome to the CallBackView passed at construction. The outcome arrives as a
 * short Chinese string meaning success or failure, on either the success or the error path.
 */
package com.torratix.xiaoshuo.present.callback;

import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.ApiPaths;

public class CallBackPresenter {

    CallBackView mView;

    public CallBackPresenter(CallBackView view) {
        this.mView = view;
    }

    public void submit(String content, String inputqq, final String type) {
                HttpUtil.request(ApiPaths.feedbackPath).addParam("content", content).addParam("qq",inputqq).addParam("type",type)
                .setCacheMode(1).callback(new RequestCallback<String>(){
            @Override
            public void onSuccess(String t, String response, boolean isCache) {



                // Success is judged by a substring match on the body, so any response containing
                // "success" anywhere counts, cached responses included.
                if(t.contains("success")){
                    mView.callback("成功");
                }else {
                    mView.callback("失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                mView.callback("失败");

            }
        }).getAsync();

    }
}
