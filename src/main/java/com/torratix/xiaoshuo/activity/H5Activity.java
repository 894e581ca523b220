/*
 * Opens a web page inside the app. Callers start it through startActivity, and onInitView reads
 * the title and url extras back. The back key first walks back through the page's own history,
 * then closes the screen.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.view.ProgressWebView;

/**
 * Shows the page of the "url" extra under the "title" extra. The page's JS may share through the
 * app, so the web view is given this activity.
 */
public class H5Activity extends BaseActivity {

    ProgressWebView webview;
    TextView tv_title;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Passes an empty title, so the header shows no text.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, "", url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        webview = (ProgressWebView) findViewById(R.id.webview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));
        // Set before loadUrl, so the view already holds the activity when the first page starts
        // loading.
        webview.setActivity(this);
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onEvent() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Back goes back in the page's history first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back steps through it. When the history is empty, the key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
