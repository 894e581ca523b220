/*
 * Builds a bottom share sheet whose three platform buttons each start a Umeng ShareAction for the
 * held UMWeb and report through the held UMShareListener. Both are set up at construction: the web
 * page points at ApiPaths.sharePagePath, with the app name, a fixed description and the app icon.
 * Either one can be replaced before a button is tapped.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Picks QQ, WeChat or WeChat moments and shares the page set with setUMWeb, by default the app's
 * share page.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    UMWeb umWeb;
    /**
     * The default callback only toasts the outcome of success, failure or cancellation; onStart
     * does nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("分享已取消");
        }
    };

    public ShareDialog(Activity activity) {
        super(activity, R.style.ShapreDialog);
        this.activity = activity;
        umWeb = new UMWeb(ApiPaths.sharePagePath);
        umWeb.setTitle(activity.getString(R.string.app_name));
        umWeb.setDescription("强大的小说搜索引擎，完全免费，你值得拥有！");
        umWeb.setThumb(new UMImage(activity, R.drawable.icon));
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_wx).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    /**
     * Takes effect on the next tap, since onClick reads the field when the share starts.
     */
    public void setUMWeb(UMWeb umWeb) {
        this.umWeb = umWeb;
    }

    public void setUMShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    @Override
    public void onClick(View v) {
        // Every button closes the sheet first, so the cancel button, which falls to the default
        // branch, does nothing else.
        dismiss();
        SHARE_MEDIA platform;
        switch (v.getId()) {
            case R.id.tv_share_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.tv_share_wx:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.tv_share_circle:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        // ShareAction is built from the kept Activity, and the result arrives through
        // umShareListener as it stands when the share starts.
        new ShareAction(activity).setPlatform(platform)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }
}
