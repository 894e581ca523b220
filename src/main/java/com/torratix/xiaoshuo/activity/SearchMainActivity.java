/*
 * Shows the search layout with its header title set and closes the screen when the back icon is
 * tapped; the click is wired by the annotation-based binding, so onEvent has nothing to register.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;

public class SearchMainActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @OnClick(R.id.iv_back)
    public void backClick(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_main;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("搜索");
    }

    @Override
    protected void onEvent() {

    }

}
