/*
 * Pages through the signed-in user's favorite book lists in a swipe list, using the same layout as
 * the own-lists screen. Refresh and load-more gestures call getData with page 1 or with
 * currentPage plus one. The response callback clears or extends the adapter, stops the indicators
 * and decides whether the empty view shows. Without a signed-in user, getData sends no request and
 * only resets the screen's state.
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

/**
 * Same list screen as MyBookListActivity, but it pages through the signed-in user's favorites
 * through the getFavoriteBookLists request.
 */
public class MyFavoriteBookListActivity extends BaseActivity {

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
     * Page number of the last accepted response, 0 before any. A load-more at 0 asks for page 1,
     * which then clears the adapter as a refresh would.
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
        // Only this title and the request in getData differ from MyBookListActivity.
        tv_title.setText("我的收藏");
        mShuDanAdapter = new BookListAdapter(this, new ArrayList<>());
        lv_data.setAdapter(mShuDanAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A failed cast or launch is printed and the tap is ignored.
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
        // This is the only thing that triggers the initial load: setting the refreshing state runs
        // the refresh listener, which asks for page 1.
        swipeToLoadLayout.setRefreshing(true);
    }


    /**
     * Page 1 replaces the list and higher pages append to it.
     */
    private void getData(final int page) {
        // Favorites need a userid; without a signed-in user nothing is requested.
        if (UserManager.getInstance().getUser() == null) {
            ToastUtils.show("请先登录");
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            initEmptyView();
        } else {
            String userid = UserManager.getInstance().getUser().getUserid();
            ApiClient.getApi().getFavoriteBookLists(userid, page).enqueue(new Callback<HttpResponse<List<BookList>>>() {
                @Override
                public void onResponse(Call<HttpResponse<List<BookList>>> call, Response<HttpResponse<List<BookList>>> response) {
                    // Each response stops both indicators, because either gesture may have sent
                    // this request.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (response.isSuccessful() && response.body().isSuccessful()) {
                        // On an HTTP error or a body marked unsuccessful, the page number stays
                        // the same, so the next load-more asks for that same page again. For
                        // example, after page 2 loads, a failed page 3 leaves currentPage at 2.
                        currentPage = page;
                        if (page == 1)
                            mShuDanAdapter.clear();
                        mShuDanAdapter.addAll(response.body().getData());
                        mShuDanAdapter.notifyDataSetChanged();
                    }
                    // The empty view is checked after failed responses too, so an empty screen
                    // still shows its placeholder.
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
     * The view is visible when the adapter holds zero rows and hidden otherwise. Nothing is done
     * if the adapter has not been created yet.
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
