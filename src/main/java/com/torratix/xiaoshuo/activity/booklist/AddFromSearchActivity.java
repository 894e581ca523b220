/*
 * Lets the user search for books by keyword and return the selected results to the calling screen.
 * Pressing search on the keyboard or the submit button only starts the refresh spinner; the
 * refresh listener then calls search, which passes the keyword to a SearchEngineShenQiPresenter
 * built with mHandler. Messages to mHandler fill and deduplicate the adapter, and stop the
 * spinner. The confirm icon passes the adapter's selection back through the static
 * CreateBookList2Activity.addBookListItems field and finishes with RESULT_OK.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.SearchResultAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.BookListItem;
import com.torratix.xiaoshuo.bean.ZSBook;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.html.SearchEngineInterface;
import com.torratix.xiaoshuo.present.html.SearchEngineShenQiPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddFromSearchActivity extends BaseActivity {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    ListView lv_data;

    @BindView(R.id.empty_view)
    View empty_view;

    @BindView(R.id.search_keyword)
    EditText search_keyword;

    @BindView(R.id.search_submit)
    TextView search_submit;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv_title)
    TextView tv_title;

    SearchResultAdapter adapter;

    /**
     * Created during construction, so it handles messages on the main thread; it is the only place
     * search results reach the list. what 0 means start, 1 one book, 2 a whole list and -1
     * finished; other values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results can arrive after the activity is gone; dropping them keeps destroyed views
            // untouched.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0://start
                    Logger.info("search start");
                    break;

                case 2://result
                    Logger.info("search result");
                    List<ZSBook> books = (List<ZSBook>) msg.obj;

                    // A full result replaces everything shown, including books added by earlier
                    // progress messages. There is no break, so control continues into the finish
                    // case, which stops the spinner and updates the empty view.
                    adapter.clear();
                    adapter.addAll(books);
                    adapter.notifyDataSetChanged();

                case -1://finish

                    Logger.info("search finish");
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    // The empty view follows the adapter count, so a finish with no books received
                    // shows it.
                    if (adapter.getCount() == 0) {
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_view.setVisibility(View.GONE);
                    }

                    break;
                case 1://progress
                    Logger.info("search progress");
                    boolean isExist = false;
                    ZSBook book = (ZSBook) msg.obj;
                    // Skips a book whose title matches one already listed. For example, with
                    // titles A and B shown, an incoming B is dropped and an incoming C is
                    // appended. The loop scans the whole list for each progress message, even
                    // after a match.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getData(i).getTitle().equals(book.getTitle())) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        adapter.add(book);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created in onInitView with mHandler; search forwards the keyword to it.
     */
    SearchEngineInterface presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_from_search;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("搜索添加");
        iv_share.setImageResource(R.mipmap.ic_common_ok);
        iv_share.setVisibility(View.VISIBLE);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BookListItem> items = adapter.getSelectedItems();
                if(items.size() == 0){
                    ToastUtils.showToast("请选择您要添加的书籍");
                }else {

                    CreateBookList2Activity.addBookListItems = items;
                    Intent intent = new Intent();
                    //通过intent对象返回结果，必须要调用一个setResult方法
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });

        presenter = new SearchEngineShenQiPresenter(mHandler);
        adapter = new SearchResultAdapter(this, new ArrayList<ZSBook>(), true);

        lv_data.setAdapter(adapter);


        search_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    swipeToLoadLayout.setRefreshing(true);
                    return true;
                }
                return false;
            }
        });

        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                search();
            }
        });


    }

    @Override
    protected void onEvent() {

    }

    @OnClick(R.id.search_submit)
    public void search_submit_click() {
        // Starts the spinner; the refresh listener then runs search.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Whitespace-only input shows a toast and stops the spinner, because no search starts and
     * nothing else would end it. The check trims the text but the untrimmed text is sent, so " abc
     * " is searched with its spaces.
     */
    private void search() {
        if (search_keyword.getText().toString().trim().length() > 0) {
            presenter.search(search_keyword.getText().toString());
        } else {
            ToastUtils.showToast("请输入搜索内容");
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @OnClick(R.id.iv_back)
    public void iv_back_click() {
        finish();
    }

}
