/*
 * Shows the user's transaction log as a paged list with pull-to-refresh and load-more. Swiping
 * down asks BalancePresenter for page 1, and swiping up asks for the page after currentPage. The
 * presenter answers through showMessage and then onLoadComplete. showMessage replaces the shared
 * list on page 1, appends on later pages and toggles the empty view from the adapter's count.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BalanceLogAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.BalanceLog;
import com.torratix.xiaoshuo.present.balance.BalancePresenter;
import com.torratix.xiaoshuo.present.balance.BalanceView;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity implements BalanceView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swipe_target)
    ListView lv_data;
    @OnClick(R.id.iv_back) public void iv_back_click() {
        finish();
    }


    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter reads this same list, so rows change only by editing it and then calling
     * notifyDataSetChanged.
     */
    List<BalanceLog> mBalanceLogList = new ArrayList<>();
    BalanceLogAdapter mAdapter;
    BalancePresenter mPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("交易记录");
        mAdapter = new BalanceLogAdapter(this,mBalanceLogList);
        lv_data.setAdapter(mAdapter);
        mPresenter = new BalancePresenter(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.showMessage(1);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.showMessage(currentPage+1);
            }
        });
        // Set after both listeners are attached, so the refresh it starts can reach the presenter.
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    protected void onEvent() {

    }
    /**
     * Last page that returned rows. After pages 1 and 2 load it is 2, and load-more asks for 3. If
     * page 3 comes back empty it stays 2, so the next load-more asks for 3 again.
     */
    int currentPage = 1;
    @Override
    public void showMessage(int currentPage, List<BalanceLog> list) {
        // Presenter replies can arrive after the screen has closed, so stop before touching its
        // views.
        if(isDestroyed()){
            return;
        }
        // A null or empty page leaves the rows and currentPage as they were, so a refresh that
        // finds nothing keeps the old rows.
        if(list != null && list.size() != 0){
            if(currentPage == 1){
                mBalanceLogList.clear();
            }
            this.currentPage = currentPage;
            mBalanceLogList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // Decided from the whole list, not from this page alone.
        if(mAdapter.getCount()==0){
            empty_view.setVisibility(View.VISIBLE);
        }else{
            empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadComplete() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }


}
