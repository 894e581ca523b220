/*
 * First step of book-list creation. It collects a name and an introduction, requires both to be
 * non-empty after trimming, and passes them to CreateBookList2Activity. Nothing is sent to the
 * server from this screen.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.ToastUtils;

public class CreateBookListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @OnClick(R.id.iv_back)
    public void iv_back_click() {
        finish();
    }
    @OnClick(R.id.tv_submit)
    public void tv_submit_click() {
        String bookListName = et_title.getText().toString().trim();
        // The text is trimmed before the check, so a name of only spaces becomes empty and the
        // prompt shows. The name is checked before the introduction, so only one prompt appears
        // per tap.
        if (StringUtils.isEmpty(bookListName)) {
            ToastUtils.show("请输入书单名");
            return;
        }
        String bookListContent = et_content.getText().toString().trim();
        if (StringUtils.isEmpty(bookListContent)) {
            ToastUtils.show("请输入书单介绍");
            return;
        }
        // This screen stays open under the next one; CreateBookList2Activity later returns to
        // BookListActivity with CLEAR_TOP.
        CreateBookList2Activity.startActivity(this, bookListName, bookListContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_list_create;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("创建书单");
    }

    @Override
    protected void onEvent() {

    }

}
