// Stand-in for UMShareAPI of the Umeng share SDK (com.umeng.socialize), which no registry here serves. Sign-in
// with a platform is not rebuilt: it answers a local account for the platform asked.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Answers onStart, then onComplete with the uid, name and iconurl of a local account of the platform. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> account = new HashMap<String, String>();
        account.put("uid", "local-" + platform.name().toLowerCase());
        account.put("name", "Local " + platform.name() + " user");
        account.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 2, account);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
