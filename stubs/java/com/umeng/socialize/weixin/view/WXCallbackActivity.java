// Stand-in for WXCallbackActivity of the Umeng share SDK (com.umeng.socialize.weixin.view), which no registry here
// serves: the Activity that WeChat answers, with the hook for the answer.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {
    public void onResp(BaseResp resp) {
    }
}
