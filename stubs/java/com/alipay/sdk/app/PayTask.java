// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app); the served SDK needs AndroidX, which this support-28
// build does not have. Payment is not rebuilt: every payment answers that it was not paid (cancelled, "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
