/*
 * Shows a bottom-anchored list of four fixed problem categories for the book being read and, when
 * one is tapped, posts a plain-text report to the feedback endpoint and closes. The caller
 * supplies the activity and an optional Book in the constructor. onCreate binds the list, sizes
 * the window, fills the adapter and attaches the click handler, in that order. The network call is
 * asynchronous, so the dialog is already dismissed when the result arrives as a toast.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hss01248.net.http.HttpUtil;
import com.hss01248.net.http.RequestCallback;
import com.torratix.xiaoshuo.api.ApiPaths;
import com.torratix.xiaoshuo.MyApplication;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.TypeAdapter;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报错
 */

public class ErrorReportDialog extends Dialog {

    @BindView(R.id.error_list)
    MyListView error_list;
    Activity context;

    Book mBook;

    /**
     * mBook may be null; submit then leaves the book name and source lines out of the report.
     */
    public ErrorReportDialog(Activity context,  Book mBook) {
        super(context, R.style.ShapreDialog);
        this.context = context;
        this.mBook = mBook;
    }

    /**
     * Full width, height fitted to content and gravity BOTTOM make the dialog sit as a sheet along
     * the bottom edge of the screen; it is applied in onCreate after the content view is set.
     */
    private void setUpWindow() {
        Window dialogWindow = ErrorReportDialog.this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_report);
        // Binding must follow setContentView because the list is looked up in the inflated layout;
        // initData and initListener both need error_list to be non-null.
        ButterKnife.bind(this);
        setUpWindow();
        setCanceledOnTouchOutside(true);
        initData();
        initListener();
    }

    private void initData() {
        List<String> data=new ArrayList<>();
        data.add("章节错乱");
        data.add("内容缺失");
        data.add("内容乱码");
        data.add("排版混乱");
        TypeAdapter typeAdapter=new TypeAdapter(context,data);
        error_list.setAdapter(typeAdapter);
    }

    private void initListener() {
        error_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The adapter hands back the category string itself, so the chosen label becomes the
              // cause text of the report.
              String item= (String) parent.getItemAtPosition(position);
                submit(item);
                dismiss();
            }
        });
    }

    /**
     * Builds a multi-line report. For example, with Android release 9, no book and cause 内容缺失, it
     * gives '系统版本：Android 9', then the app version line, then '问题描述：内容缺失', each ending in a
     * newline. With a book, its name and site id lines go between the version and the cause.
     */
    public void submit(String cause) {
        StringBuffer buffer=new StringBuffer();
        buffer.append(String.format("系统版本：Android %s\n",Build.VERSION.RELEASE));
        buffer.append(String.format("软件版本：%s\n", MyApplication.getInstance().getVersionName()));
        if(mBook!=null){
            buffer.append(String.format("书籍名称：%s\n", mBook.getNovel_name()));
            buffer.append(String.format("书籍站源：%s\n", mBook.getSiteid()));
        }

        buffer.append(String.format("问题描述：%s\n",cause));

        HttpUtil.request(ApiPaths.feedbackPath)
                .addParam("content", buffer.toString())
                .addParam("qq", "00000000")
                .addParam("type", "报错")
                .setCacheMode(1)
                .callback(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String t, String msg, boolean isFromCache) {
                        // Success is recognised only by the reply body containing the text
                        // success; any other body shows the failure toast.
                        if(t.contains("success")){
                            ToastUtils.show("报错成功");
                        }else{
                            ToastUtils.show("报错失败");
                        }

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                })
                .getAsync();
    }
}
