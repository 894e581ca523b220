package com.torratix.xiaoshuo.present.callback;

import com.hss01248.net.p.a_2;
import com.hss01248.net.p.f;

public class CallBackPresenter {

    CallBackView mView;

    public CallBackPresenter(CallBackView view) {
        this.mView = view;
    }

    /**
     * Sends the feedback form; the view receives a single Chinese result string through callback.
     */
    public void submit(String content, String inputqq, final String type) {
                a_2.a("/system/feedback.json").e("content", content).e("qq",inputqq).e("type",type)
                .j(1).e(new f<String>(){
            @Override
            public void onSuccess(String t, String url, boolean isCache) {



                // Success means the response text contains "success" anywhere; every other reply
                // reports failure.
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
        }).c();

    }
}
