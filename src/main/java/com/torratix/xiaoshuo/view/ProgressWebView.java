/*
 * Wraps a DSBridge DWebView with a thin horizontal progress bar, storage and JavaScript settings,
 * and a JavaScript share bridge. Before each URL load it writes an "info" cookie for that URL's
 * host. The cookie holds OS, app version, phone model, user id and a timestamp, encoded by
 * PayloadEncoder. The JsApi share methods do nothing until setActivity has supplied an Activity.
 * CommonWebChromeClient drives the progress bar by showing and updating it while a page loads and
 * hiding it at 100.
 */
package com.torratix.xiaoshuo.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.CacheDirUtil;
import com.torratix.xiaoshuo.util.DateFormatUtils;
import com.torratix.xiaoshuo.util.PayloadEncoder;
import com.torratix.xiaoshuo.view.dialog.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class ProgressWebView extends DWebView {

    /**
     * Child view added in initWebView and updated only by CommonWebChromeClient's progress
     * callback.
     */
    private ProgressBar mProgressBar;

    /**
     * Null until setActivity is called; both share paths in JsApi check it and return silently
     * while it is null.
     */
    private Activity activity;

    public ProgressWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    /**
     * Called from both constructors, so every instance gets the bar, settings, clients and JS
     * object whichever way it was created.
     */
    private void initWebView(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 20);
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setProgress(0);
        addView(mProgressBar);

        WebSettings webSettings = getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database and app cache paths share one directory, though app cache itself is
        // switched off a few lines below.
        String cachePath = CacheDirUtil.getCachePath();
        Log.i("cachePath", cachePath);
        webSettings.setDatabasePath(cachePath);
        webSettings.setAppCachePath(cachePath);
        webSettings.setAppCacheEnabled(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // The WebView passed in is this view, so this goes through the overridden loadUrl
                // and refreshes the cookie for every in-page navigation.
                web.loadUrl(url);
                return super.shouldOverrideUrlLoading(web, url);
            }
        });
        setWebChromeClient(new CommonWebChromeClient());

        // Registered with no namespace, so page script calls share, shareToWexin and
        // shareToWexinCircle by their bare names.
        addJavascriptObject(new JsApi(), null);
    }

    @Override
    public void loadUrl(String url) {
        // The cookie has to be set before super.loadUrl so that the first request to the host
        // already carries it.
        initCookie(url);
        super.loadUrl(url);
    }

    /**
     * Skips null or empty URLs. Any exception is printed and swallowed, so the load still goes
     * ahead with whatever cookie was there before.
     */
    private void initCookie(String url) {
        com.hss01248.net.log.Logger.info("initCookie");
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                CookieSyncManager.createInstance(getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);

                String sys_version = Build.VERSION.RELEASE;
                // Spaces are stripped so the value has none, e.g. "Model X1" becomes "ModelX1"; a
                // null model becomes "unknown".
                String phone_model = Build.MODEL != null ? Build.MODEL.replace(" ", "") : "unknown";
                String app_version = MyApplication.getInstance().getVersionName();

                HashMap<String, String> info = new HashMap<>();
                info.put("sys", "Android");
                info.put("sys_version", sys_version);
                info.put("app_version", app_version);
                info.put("phone_model", phone_model);
                // A logged-out user still gets the key, with an empty value, so the map always has
                // the same six keys.
                if (UserManager.getInstance().getUser() == null) {
                    info.put("user_id", "");
                } else {
                    info.put("user_id", UserManager.getInstance().getUser().getUserid());
                }
                // Whole seconds since the epoch: 1234567 ms becomes "1234".
                info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

                // If the flattened map comes back empty, the else branch overwrites any earlier
                // value with an empty "info=" cookie.
                String infoString = DateFormatUtils.mapToString(info);
                if (!TextUtils.isEmpty(infoString)) {
                    String cookie = PayloadEncoder.encode(infoString);
                    com.hss01248.net.log.Logger.info("WebView Info: " + infoString);
                    com.hss01248.net.log.Logger.info("WebView Info Cipher: " + cookie);
                    // The cookie is keyed by host only, so all paths on that host receive the same
                    // value.
                    cookieManager.setCookie(uri.getHost(), String.format("info=%s", cookie));
                } else {
                    cookieManager.setCookie(uri.getHost(), "info=");
                }
                // Flushes the cookie to storage so the WebView request that follows can see it.
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class JsApi {
        @JavascriptInterface
        public void share(Object msg, final CompletionHandler handler) {
            if (activity != null) {
                try {
                    JSONObject obj = new JSONObject(msg.toString());
                    String title = obj.optString("title");
                    String content = obj.optString("content");
                    String url = obj.optString("url");
                    UMImage thumb = new UMImage(getContext(), R.drawable.icon);
                    // An empty or missing url falls back to ApiPaths.sharePagePath; title and
                    // description likewise fall back to fixed default text.
                    UMWeb web = new UMWeb(TextUtils.isEmpty(url) ? ApiPaths.sharePagePath : url);
                    web.setTitle(TextUtils.isEmpty(title) ? "口袋追书，免费的小说阅读神器" : title);
                    web.setDescription(TextUtils.isEmpty(content) ? "强大的小说搜索引擎，完全免费，你值得拥有！" : content);
                    web.setThumb(thumb);

                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.setUMWeb(web);
                    UMShareListener listener = new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // The JS callback is completed only on a successful share; error and
                            // cancel leave it uncalled.
                            if (handler != null) handler.complete();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    };
                    shareDialog.setUMShareListener(listener);
                    shareDialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void shareToWexin(final Object msg, final CompletionHandler handler) {
            share(SHARE_MEDIA.WEIXIN, msg, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    if (handler != null) handler.complete();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
        }

        @JavascriptInterface
        public void shareToWexinCircle(final Object msg, final CompletionHandler handler) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE, msg, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    if (handler != null) handler.complete();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
        }

        /**
         * @param shareMedia 分享渠道
         * @param msg        传入的参数
         * @param listener   友盟回调
         */
        public void share(SHARE_MEDIA shareMedia, Object msg, UMShareListener listener) {
            // Needs both an Activity and a non-null msg; otherwise nothing is shared and the
            // listener is never called.
            if (activity != null && msg != null) {
                try {
                    JSONObject obj = new JSONObject(msg.toString());
                    String title = obj.optString("title");
                    String content = obj.optString("content");
                    String url = obj.optString("url");
                    UMImage thumb = new UMImage(getContext(), R.drawable.icon);
                    UMWeb web = new UMWeb(TextUtils.isEmpty(url) ? ApiPaths.sharePagePath : url);
                    web.setTitle(TextUtils.isEmpty(title) ? "口袋追书，免费的小说阅读神器" : title);
                    web.setDescription(TextUtils.isEmpty(content) ? "强大的小说搜索引擎，完全免费，你值得拥有！" : content);
                    web.setThumb(thumb);
                    // The caller's listener is passed straight to ShareAction, so completing the
                    // JS handler is left to that listener.
                    new ShareAction(activity).setPlatform(shareMedia)
                            .withMedia(web)
                            .setCallback(listener).share();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Must be called with a live Activity before page script triggers any share, because
     * ShareDialog and ShareAction are both built on it.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public class CommonWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any value below 100 makes the bar visible again, so it reappears when the next page
            // starts loading after being hidden.
            if (newProgress == 100) {
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE) {
                    mProgressBar.setVisibility(VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }
    }
}
