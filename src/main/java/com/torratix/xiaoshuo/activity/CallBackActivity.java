/*
 * Feedback form: the user types text, optionally a mobile number, and picks a category from a
 * spinner. Submit hands these to CallBackPresenter, which answers through callback. An optional
 * "content" extra pre-fills the text; the presenter is created in onInitView and dropped in
 * onDestroy.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.log.Logger;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.callback.CallBackPresenter;
import com.torratix.xiaoshuo.present.callback.CallBackView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 意见反馈页面
 */

public class CallBackActivity extends BaseActivity implements CallBackView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.nice_spinner)
    MaterialSpinner niceSpinner;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    CallBackPresenter mPresenter;
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_back;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mPresenter = new CallBackPresenter(this);
        content = getIntent().getStringExtra("content");
        if(content!=null){
            et_content.setText(content);
        }
        tv_title.setText("意见反馈");
        iv_back.setVisibility(View.VISIBLE);
        // The spinner's 0-based index, not the label, is what gets submitted, so reordering labels
        // changes the category sent; for example, picking the fourth label sends "3".
        List<String> dataset = new LinkedList<>(Arrays.asList("意见建议", "净化问题", "版权问题", "其他原因",
                "收藏网址章节错乱、丢失", "色情、敏感问题", "广告、或非法信息"));

        niceSpinner.setItems(dataset);
        // The listener only logs; the index is read again at submit time, so nothing is stored on
        // selection.
        niceSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                Logger.debug("position:"+position+"======"+niceSpinner.getSelectedIndex());
            }
        });
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text is required; the mobile field is sent as typed, even when blank.
                if (et_content.getText().toString().length() > 0) {
                    mPresenter.submit(et_content.getText().toString(), et_mobile.getText().toString(), niceSpinner.getSelectedIndex() + "");
                }else{
                    ToastUtils.show("请填写反馈内容");
                }
            }
        });
    }

    /**
     * Every reply is shown as a toast; only the exact text 成功 closes the page, so any other
     * message leaves the form open for another try.
     */
    @Override
    public void callback(String data) {
        ToastUtils.show(data);
        if(data.equals("成功")){
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter = null;
    }
}
