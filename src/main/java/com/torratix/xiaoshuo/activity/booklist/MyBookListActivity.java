/*
 * Shows the signed-in user's own book lists in a swipe list that supports paging. onEvent sets up
 * the swipe layout so that a refresh asks getData for page 1 and a load-more asks for the page
 * after currentPage. getData sends the request with the user's id. Its callback replaces or
 * appends adapter rows, stops both indicators and updates the empty view. currentPage is the state
 * shared by the listeners and the callback, and it changes only after a successful response.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.adapter.BookListAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.BookList;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.view.dialog.ShuDanOptionDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBookListActivity extends BaseActivity {

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    ListView lv_data;

    @BindView(R.id.empty_view)
    View empty_view;

    BookListAdapter mShuDanAdapter;
    ShuDanOptionDialog mShuDanOptionDialog;
    /**
     * Last page that loaded successfully. It is 0 until the first success, so a load-more before
     * then requests page 1, which also clears the list.
     */
    int currentPage;

    @OnClick(R.id.iv_back)
    public void iv_back_click() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booklist_mine;
    }

    @Override
    protected void onInitView(Bundle bundle) {
        mShuDanOptionDialog = new ShuDanOptionDialog(this);
        tv_title.setText("我的书单");
        // The adapter starts empty and getData fills it; the click listener reads the tapped row's
        // BookList back through it.
        mShuDanAdapter = new BookListAdapter(this, new ArrayList<>());
        lv_data.setAdapter(mShuDanAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the cast or the launch throws, the exception is printed and the tap does
                // nothing.
                try {
                    BookList item = (BookList) parent.getItemAtPosition(position);
                    BookListItemActivity.startActivity(getApplicationContext(), item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onEvent() {
        swipeToLoadLayout.setLoadMoreEnabled(true);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(currentPage + 1);
            }
        });

        // Entering the refreshing state starts the first load, because only the refresh listener
        // requests page 1.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void getData(final int page) {
        // Without a signed-in user there is no userid, so no request is sent.
        if (UserManager.getInstance().getUser() == null) {
            ToastUtils.show("请先登录");
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            initEmptyView();
        } else {
            String userid = UserManager.getInstance().getUser().getUserid();
            ApiClient.getApi().getMyBookLists(userid, page).enqueue(new Callback<HttpResponse<List<BookList>>>() {
                @Override
                public void onResponse(Call<HttpResponse<List<BookList>>> call, Response<HttpResponse<List<BookList>>> response) {
                    // Both indicators are stopped because the callback cannot tell whether a
                    // refresh or a load-more started the call.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (response.isSuccessful() && response.body().isSuccessful()) {
                        // Advancing only on success makes a failed load-more retry the same page.
                        // With currentPage 2, a failed request for page 3 leaves it at 2, so the
                        // next swipe asks for 3 again.
                        currentPage = page;
                        if (page == 1)
                            mShuDanAdapter.clear();
                        mShuDanAdapter.addAll(response.body().getData());
                        mShuDanAdapter.notifyDataSetChanged();
                    }
                    // This also runs after a rejected response, so a list that never loaded shows
                    // the empty view.
                    initEmptyView();
                }

                @Override
                public void onFailure(Call<HttpResponse<List<BookList>>> call, Throwable t) {
                    t.printStackTrace();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    initEmptyView();
                }
            });
        }

    }

    /**
     * The null check skips the update if the adapter has not been built yet.
     */
    private void initEmptyView() {
        if (mShuDanAdapter != null) {
            if (mShuDanAdapter.getCount() == 0)
                empty_view.setVisibility(View.VISIBLE);
            else
                empty_view.setVisibility(View.GONE);
        }
    }

}
