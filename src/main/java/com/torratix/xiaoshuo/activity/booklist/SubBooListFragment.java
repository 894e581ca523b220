/*
 * Shows one public book-list ordering in a swipe list. newInstance stores the sort type in the
 * fragment's arguments, and onInitView copies it into sort. Every request in getData passes sort
 * along with the page number. Refresh asks for page 1 and load-more asks for currentPage plus one.
 * Unlike the two "my" screens, it sends no user id and has no login check.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.adapter.BookListAdapter;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.BookList;
import com.torratix.xiaoshuo.bean.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubBooListFragment extends BaseFragment {
    /**
     * This is the path that sets the "sort" argument that onInitView reads back.
     */
    public static Fragment newInstance(int sortType) {
        SubBooListFragment f = new SubBooListFragment();
        Bundle args = new Bundle();
        args.putInt("sort", sortType);
        f.setArguments(args);
        return f;
    }

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    ListView lv_data;

    @BindView(R.id.empty_view)
    View empty_view;

    BookListAdapter mShuDanAdapter;
    int currentPage;
    /**
     * Stays 0 when the arguments carry no "sort" key.
     */
    int sort = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_booklist;
    }

    @Override
    protected void onInitView(Bundle bundle) {
        if (getArguments().containsKey("sort"))
            sort = getArguments().getInt("sort");


        mShuDanAdapter = new BookListAdapter(getActivity(), new ArrayList<>());
        lv_data.setAdapter(mShuDanAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    BookList item = (BookList) parent.getItemAtPosition(position);
                    // The hosting activity is the launch context. A failure while casting or
                    // starting is printed and ignored.
                    BookListItemActivity.startActivity(getActivity(), item);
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

        // Switching into the refreshing state fires the refresh listener, which is what loads page
        // 1 when the fragment first shows.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void processLogic() {

    }

    private void getData(final int page) {
        // The same sort value is sent with every page, so paging stays within one ordering.
        ApiClient.getApi().getBookLists(sort, page).enqueue(new Callback<HttpResponse<List<BookList>>>() {
            @Override
            public void onResponse(Call<HttpResponse<List<BookList>>> call, Response<HttpResponse<List<BookList>>> response) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (response.isSuccessful() && response.body().isSuccessful()) {
                    // The page counter moves only on success, so a failed load-more asks for the
                    // same page again on the next swipe.
                    currentPage = page;
                    if (page == 1)
                        mShuDanAdapter.clear();
                    mShuDanAdapter.addAll(response.body().getData());
                    mShuDanAdapter.notifyDataSetChanged();
                }
                // This runs whether or not the response was accepted, keeping the placeholder in
                // step with the adapter's row count.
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

    /**
     * A count of 0 shows the placeholder and any other count hides it. A null adapter leaves the
     * view as it is.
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
