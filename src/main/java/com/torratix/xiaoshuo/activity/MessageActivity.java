/*
 * Shows the user's messages in a pull-to-refresh list and opens a tapped message's link in
 * H5Activity. The refresh gesture calls MessagePresenter.showMessage, and the presenter answers
 * through the MessageView callbacks: showMessage with the data, then onLoadComplete to stop the
 * spinner. The screen starts by switching the layout into its refreshing state, and the refresh
 * listener is the only caller of the presenter.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.MessageAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.UserMessage;
import com.torratix.xiaoshuo.present.message.MessagePresenter;
import com.torratix.xiaoshuo.present.message.MessageView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageView {

    MessagePresenter mPresenter;
    /**
     * Shared with the adapter, which reads this same list object, so updates must change it in
     * place rather than replace it.
     */
    List<UserMessage> mUserMessageList = new ArrayList<>();
    MessageAdapter mAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.lv_data)
    ListView lv_data;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.empty_view)
    View empty_view;


    @OnClick(R.id.iv_back)
    public void iv_back_click() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The title is set in code, so the same layout can serve other screens.
        tv_title.setText("消息");

        mAdapter = new MessageAdapter(this, mUserMessageList);
        lv_data.setAdapter(mAdapter);

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any failure, such as a null item, a cast error or a missing link, is printed and
                // the tap is ignored instead of crashing the screen.
                try {
                    UserMessage data = (UserMessage) adapterView.getItemAtPosition(i);
                    Intent intent = new Intent(MessageActivity.this, H5Activity.class);
                    intent.putExtra("title", "消息");
                    intent.putExtra("url", data.getLink());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Must exist before the refresh below starts, because onRefresh dereferences mPresenter.
        mPresenter = new MessagePresenter(this);


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.showMessage();
            }

        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        // Puts the layout into its refreshing state when the screen opens; the spinner stays until
        // onLoadComplete is called.
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    protected void onEvent() {

    }

    @Override
    public void showMessage(List<UserMessage> list) {
        // The presenter's reply can arrive after the activity is gone, and touching its views then
        // would be unsafe, so the reply is dropped.
        if (isDestroyed()) return;
        // A null list leaves the current messages and the empty view as they are; a non-null list
        // fully replaces the contents.
        if (list != null) {
            mUserMessageList.clear();
            mUserMessageList.addAll(list);
            mAdapter.notifyDataSetChanged();
            // An empty reply shows the placeholder, for example a list of 0 items makes empty_view
            // VISIBLE; any item hides it.
            if (mUserMessageList.size() == 0) {
                empty_view.setVisibility(View.VISIBLE);
            } else {
                empty_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessageMore(List<UserMessage> list) {
        if (isDestroyed()) return;
        if (list != null) {

        }
    }

    @Override
    public void onLoadComplete() {
        swipeToLoadLayout.setRefreshing(false);
    }
}
