/*
 * Extends the X5 WebView with a thin horizontal progress bar, added as a child view, and a set of
 * default settings: JavaScript, DOM storage, a database path and zoom. Every loadUrl(String) call
 * first writes an "info" cookie for the URL's host. The cookie holds the OS version, device model,
 * app version, user id and a timestamp in seconds, URL-encoded as a query string and passed
 * through PayloadEncoder. CommonWebChromeClient drives the progress bar from load progress, and
 * JsApi exposes two methods to page script.
 */
package com.torratix.xiaoshuo.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.CacheDirUtil;
import com.torratix.xiaoshuo.util.PayloadEncoder;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Description :添加了进度条和一些基本Cookie设置的WebView
 */
public class X5ProgressWebView extends WebView {

    /**
     * Created in initWebView and changed afterwards only by CommonWebChromeClient.
     */
    private ProgressBar mProgressBar;

    public X5ProgressWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public X5ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    /**
     * Both constructors call this, so settings and clients are applied however the view is
     * created. The bar's height of 20 is in raw pixels, not dp.
     */
    private void initWebView(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
        mProgressBar.setLayoutParams(params);
        mProgressBar.setProgress(0);
        addView(mProgressBar);

        WebSettings settings = getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // The same directory serves both the database path and the app cache path. App cache is
        // switched off right after, so its path only matters if it is enabled later.
        String cachePath = CacheDirUtil.getCachePath();

        Log.i("cachePath",cachePath);

        settings.setDatabasePath(cachePath);
        settings.setAppCachePath(cachePath);
        settings.setAppCacheEnabled(false);

        settings.setJavaScriptEnabled(true);
        //支持本地文件访问
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//启用缩放机制
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("koudai".equals(uri.getScheme())) {

                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        setWebChromeClient(new CommonWebChromeClient());
        addJavascriptInterface(new JsApi(), null);
    }

    /**
     * Only this one-argument overload sets the cookie. Links routed through the WebViewClient
     * above call view.loadUrl(url), which is this overload, so they refresh the cookie too.
     */
    @Override
    public void loadUrl(String url) {
        initCookie(url);
        super.loadUrl(url);
    }

    /**
     * 设置WebView请求的Cookie信息(系统、app版本、机型、用户等信息)
     */
    private void initCookie(String url) {

        Logger.info("initCookie");

        // 注意cookie域要和url域要一致
        if (!TextUtils.isEmpty(url)) {
            try {

                Uri uri = Uri.parse(url);

                // createInstance has to come before CookieSyncManager.getInstance().sync() below.
                // Without it, getInstance throws IllegalStateException.
                CookieSyncManager.createInstance(getContext());


                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);

                //需要设置的附加cookie信息
                String sysVersion = Build.VERSION.RELEASE;

                // Spaces are stripped from the model, so "Pixel 3" becomes "Pixel3". A null model
                // becomes "unknown".
                String sysModel = Build.MODEL != null ? Build.MODEL.replace(" ", "") : "unknown";

                String appVersion = MyApplication.getInstance().getVersionName();

                Map<String, String> cookiesMap = new HashMap<String, String>();
                cookiesMap.put("sys", "Android");
                cookiesMap.put("sys_version", sysVersion);
                cookiesMap.put("app_version", appVersion);
                cookiesMap.put("phone_model", sysModel);

                // A logged-out user sends an empty user_id instead of omitting the key, so the
                // payload has the same six keys either way.
                if(UserManager.getInstance().getUser()==null){
                    cookiesMap.put("user_id", "");
                }else {
                    cookiesMap.put("user_id", UserManager.getInstance().getUser().getUserid());
                }

                // Converts milliseconds to whole seconds, so 1234567890123 becomes "1234567890".
                cookiesMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

                // Despite the variable name, this is a query string such as
                // "sys=Android&app_version=...". Key order follows HashMap iteration, not
                // insertion order.
                String jsonCookies = toQueryString(cookiesMap);

                if (!TextUtils.isEmpty(jsonCookies)) {
                    // The encoded payload is sent as the single cookie "info=<encoded>".
                    String cipherCookies = PayloadEncoder.encode(jsonCookies);
                    Logger.info("WebView Info: " + jsonCookies);
                    Logger.info("WebView Info Cipher: " + cipherCookies);
                    cookieManager.setCookie(uri.getHost(),
                            String.format("info=%s", cipherCookies));
                }else {
                    cookieManager.setCookie(uri.getHost(),
                            String.format("info="));
                }

                // Flushes the cookie store. Any exception in this block, such as a null value
                // reaching URLEncoder, is printed, and the page then loads without a fresh cookie.
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins entries as key=value pairs separated by '&', URL-encoding both sides as UTF-8. For
     * example, {"a b":"c&d"} gives "a+b=c%26d". An empty map gives "", and a null key or value
     * makes URLEncoder throw NullPointerException.
     */
    private String toQueryString(Map<String, String> data) throws UnsupportedEncodingException {
        StringBuilder queryString = new StringBuilder();
        for (Map.Entry<String, String> pair : data.entrySet()) {
            if (queryString.length() > 0) {
                queryString.append('&');
            }
            queryString.append(URLEncoder.encode(pair.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return queryString.toString();
    }


    public class CommonWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * At 100 the bar is hidden. Any lower value shows it again if an earlier load hid it, then
         * sets its position.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }
    }


    public class JsApi {

        @JavascriptInterface
        public void shareToWexin(Object params) {

            ToastUtils.show("shareToWexin");
        }

        @JavascriptInterface
        public String shareToWexinCircle(Object params) {

            return params + "［syn call］";
        }
    }

}
