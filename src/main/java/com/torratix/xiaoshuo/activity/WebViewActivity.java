/*
 * Shows the web page named by the intent's "url" extra under its "title" extra, with back, refresh
 * and menu buttons in the header. When no true flag is stored under the "id" extra, two
 * confirmation dialogs lead to the presenter's source analysis, with a loading dialog shown. The
 * results return through showSource or showSourceEmpty, and each of them closes the loading dialog
 * and shows a result prompt. Confirming a non-empty result stores the flag and closes the
 * activity. The hardware back key steps back through web history before it leaves the screen.
 */
package com.torratix.xiaoshuo.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.SourceBean;
import com.torratix.xiaoshuo.present.webview.WebViewPresenter;
import com.torratix.xiaoshuo.present.webview.WebViewView;
import com.torratix.xiaoshuo.util.PreferenceUtil;
import com.torratix.xiaoshuo.view.ProgressWebView;
import com.torratix.xiaoshuo.view.TipDialog;
import com.torratix.xiaoshuo.view.dialog.LoadingDialog;
import com.torratix.xiaoshuo.view.dialog.ServiceDialog;

import java.util.List;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, WebViewView {
    @BindView(R.id.webiew) ProgressWebView webiew;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_refresh) ImageView iv_refresh;
    @BindView(R.id.iv_menu) ImageView iv_menu;
    /**
     * The starting page, kept so that refresh reloads this page rather than whatever page the user
     * has moved to.
     */
    String url;
    /**
     * Used both as the preference key for the saved flag and as the argument to the presenter's
     * analysis.
     */
    String id;
    /**
     * The loading dialog that both result callbacks dismiss; each reads this field before its own
     * local dialog variable shadows the name.
     */
    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    WebViewPresenter mPresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The activity passes itself as the WebViewView the presenter works with.
        mPresenter = new WebViewPresenter(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        id = intent.getStringExtra("id");
        tv_title.setText(intent.getStringExtra("title"));

        // The prompt chain runs only while this returns false; confirming in showSource passes the
        // same id with true to PreferenceUtil.putBoolean.
        if (!PreferenceUtil.getInstance().getBoolean(id, false)) {
            TipDialog tipDialog = new TipDialog(this, "是否分析并收藏搜索结果中与您所提交的关键词相符的链接?注:收藏后即可随时阅读查阅");

            tipDialog.show();
            tipDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                    ServiceDialog serviceDialog = new ServiceDialog(WebViewActivity.this);

                    Window dialogWindow = serviceDialog.getWindow();

                    Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                    WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    // For a 1080x1920 display, this gives 0.8*1920=1536 high and 0.9*1080=972
                    // wide.
                    p.height = (int) (display.getHeight() * 0.8); // 高度设置为屏幕的0.8
                    p.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9

                    // The size is written back before show(), so the dialog opens at 90% width and
                    // 80% height.
                    dialogWindow.setAttributes(p);
                    serviceDialog.show();
                    serviceDialog.tv_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            serviceDialog.dismiss();
                            mPresenter.showSource(id);
                            // Stored in the field so both result callbacks can dismiss it.
                            dialog = new LoadingDialog(WebViewActivity.this);
                            dialog.show();
                        }
                    });

                }
            });
        }


        // Adjust-resize shrinks the layout when the keyboard opens, so it does not cover inputs in
        // the page; the keyboard starts hidden.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Only the initial load happens here; refresh in onClick repeats the same call.
        webiew.loadUrl(url);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        iv_menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // Reloads the URL from the intent, not the current page, so refresh also returns
                // to the starting page.
                webiew.loadUrl(url);
                break;
            // The menu button is registered in onEvent, but its case does nothing.
            case R.id.iv_menu:
                break;
        }
    }

    /**
     * 使手机的返回键能够控制WebView页面的回退
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && webiew.canGoBack()) {
            // Returning true consumes the key, so the activity stays open while web history
            // remains.
            webiew.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showSource(List<SourceBean> sourceBeanList) {
        // Here "dialog" still means the loading-dialog field; the local TipDialog declared on the
        // next line shadows it from then on.
        dialog.dismiss();
        // The message embeds the list size, so 3 sources show the count 3 in the prompt.
        TipDialog dialog = new TipDialog(this, "分析完成，共有" + sourceBeanList.size() + "个相关结果，是否收藏？");
        dialog.tv_sure.setText("确定");
        dialog.tv_cancel.setText("返回");
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Storing true under id makes the check in onInitView skip the whole prompt chain
                // the next time this id opens.
                PreferenceUtil.getInstance().putBoolean(id, true);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showSourceEmpty() {
        dialog.dismiss();
        TipDialog dialog = new TipDialog(this, "分析完成，没有找到相关结果!");
        // The relabelled confirm button only dismisses the prompt; nothing is stored, so the
        // prompt chain runs again on the next visit.
        dialog.tv_sure.setText("一键反馈");
        dialog.tv_cancel.setText("返回");
        dialog.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter reference once the activity is destroyed.
        mPresenter = null;
    }
}
