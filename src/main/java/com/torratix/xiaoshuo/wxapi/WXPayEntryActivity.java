/*
 * Receives WeChat SDK responses through the Umeng callback activity and logs each one as JSON. For
 * payment responses (type 5) it shows a toast for success, failure or cancellation. Success also
 * posts WechatPaySuccessEvent on the default EventBus so other parts of the app can react to it.
 */
package com.torratix.xiaoshuo.wxapi;

import com.google.gson.Gson;
import com.hss01248.net.log.LogUtils;
import com.torratix.xiaoshuo.e.WechatPaySuccessEvent;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {
        // The superclass handles the response first, before it is logged and checked here.
        super.onResp(resp);
        LogUtils.info(new Gson().toJson(resp));
        /* 5：支付回调
         * 0: 成功
         * -1: 失败
         * -2：用户取消
         */
        if (resp.getType() == 5) {
            // Any other errCode on a payment response shows no toast and posts nothing.
            if (resp.errCode == 0) {
                ToastUtils.show("支付成功");
                // Only success posts WechatPaySuccessEvent.
                EventBus.getDefault().post(new WechatPaySuccessEvent());
            } else if (resp.errCode == -1) {
                ToastUtils.show("支付失败");
            } else if (resp.errCode == -2) {
                ToastUtils.show("取消支付");
            }
        }
    }
}
