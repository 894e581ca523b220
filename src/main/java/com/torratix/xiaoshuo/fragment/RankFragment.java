/*
 * Shows one ranking group in two panes: the left list holds the group's categories and the right
 * list holds the books of the selected one. Selecting a category marks it and starts the refresh
 * spinner. onRefresh then loads the selected category's key through RankInfoPresenter, and
 * showBook puts the result on screen. The first category is loaded directly when the view is set
 * up, and tapping a book opens BookDetailV2Activity with that book's novel.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.RankBookAdapter;
import com.torratix.xiaoshuo.adapter.RankingCategoryAdapter;
import com.torratix.xiaoshuo.activity.BookDetailV2Activity;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.ZSCategory;
import com.torratix.xiaoshuo.bean.ZSCategoryGroup;
import com.torratix.xiaoshuo.present.rank.RankInfoPresenter;
import com.torratix.xiaoshuo.present.rank.RankInfoView;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements OnRefreshListener,RankInfoView {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    RankInfoPresenter presenter;

    @BindView(R.id.left_swipe)
    ListView left_swipe;

    @BindView(R.id.swipe_target)
    ListView swipe_target;

    ZSCategoryGroup categoryGroup;

    RankingCategoryAdapter categoryAdapter;
    RankBookAdapter bookAdapter;

    /**
     * showBook clears or appends to this list in place before notifying the adapter.
     */
    List<Book> bookList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        presenter = new RankInfoPresenter(this);
        // Requires arguments holding a ZSCategoryGroup under "category"; without it, the lookup or
        // the getData call fails.
        categoryGroup = (ZSCategoryGroup) getArguments().getSerializable("category");
        categoryAdapter = new RankingCategoryAdapter(getActivity(), categoryGroup.getData());

        left_swipe.setAdapter(categoryAdapter);
        left_swipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only marks the row and starts the spinner; the request itself goes out in
                // onRefresh, which reads the position set here.
                categoryAdapter.setSelectedPosition(position);
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        bookAdapter = new RankBookAdapter(getActivity(), bookList);
        swipe_target.setAdapter(bookAdapter);
        // The initial load runs without the spinner, so its answer takes the append branch in
        // showBook and lands in the still-empty list.
        loadCategory(0);
    }

    @Override
    protected void onEvent() {
        swipeToLoadLayout.setOnRefreshListener(this);
        // With load-more off, the append branch in showBook is reached by the initial load.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                final Book book = bookAdapter.getItem(position);
                Intent intent = new Intent(getActivity(),BookDetailV2Activity.class);
                intent.putExtra("novel",book.novel);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void showCategory(List<ZSCategoryGroup> categoryGroups) {

    }

    @Override
    public void showBook(final List<Book> books) {
        if (isDetached()) return;
        // The update is posted to the layout's message queue, so it runs on the UI thread
        // whichever thread called showBook.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                // unbind in the view binding sets this field to null, so an update that runs after
                // the views are released stops here.
                if (swipeToLoadLayout == null)
                    return;
                // A refresh replaces the list with the new books; otherwise they are appended.
                // Either way, the matching spinner is stopped.
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                    bookList.clear();
                    bookList.addAll(books);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                    bookList.addAll(books);
                }
                bookAdapter.notifyDataSetChanged();
                if (bookAdapter.getCount() > 0) {
                    swipe_target.setSelection(0);
                }
            }
        });


    }

    @Override
    public void onRefresh() {
        loadCategory(categoryAdapter.getSelectedPosition());
    }

    private void loadCategory(int position) {
        // Out-of-range positions are ignored: with 3 categories, position 3 or -1 sends no
        // request, and neither does a null category item.
        if (categoryAdapter == null || categoryAdapter.getCount() <= position || position < 0)
            return;
        ZSCategory data = categoryAdapter.getItem(position);
        if (data == null)
            return;
        categoryAdapter.setSelectedPosition(position);
        categoryAdapter.notifyDataSetChanged();
        String key = data.getKey();
        presenter.getData(key);
    }
}
