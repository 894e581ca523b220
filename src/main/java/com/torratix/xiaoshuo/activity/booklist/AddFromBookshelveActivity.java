/*
 * Lets the user pick books from their bookshelf and hands the picked ones back to the calling
 * screen. On start, onEvent turns on the pull-to-refresh spinner. Its refresh listener calls
 * initBookData, which reads the user's books, keeps only the collected online ones and fills a
 * multi-choice list. The confirm icon reads the adapter's selection, stores it in the static
 * CreateBookList2Activity.addBookListItems and finishes with RESULT_OK and an empty Intent, so the
 * caller must read that static field rather than the Intent. Back finishes without calling
 * setResult.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.BookshelfAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.bean.BookListItem;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFromBookshelveActivity extends BaseActivity {


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    ListView lv_data;

    @BindView(R.id.empty_view)
    View empty_view;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Built in onInitView with an empty list; initBookData replaces its contents on each refresh,
     * and its selection is what the confirm click returns.
     */
    BookshelfAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_from_bookshelve;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        tv_title.setText("书架添加");
        iv_share.setImageResource(R.mipmap.ic_common_ok);
        iv_share.setVisibility(View.VISIBLE);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BookListItem> items = adapter.getSelectedItems();

                // An empty selection only shows a toast and keeps the screen open.
                if(items.size() == 0){
                    ToastUtils.showToast("请选择您要添加的书籍");
                }else {

                    // The selection travels through a static field, not Intent extras, and is set
                    // before finish so it is in place when the caller gets the result.
                    CreateBookList2Activity.addBookListItems = items;
                    Intent intent = new Intent();
                    //通过intent对象返回结果，必须要调用一个setResult方法
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }


            }
        });

        adapter = new BookshelfAdapter(this,new ArrayList<Book>());
        lv_data.setAdapter(adapter);
        // Multiple choice lets several rows be checked at once.
        lv_data.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);


        // Only pull-to-refresh is used; the whole shelf is read in one go, so there is no paging.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initBookData();
            }
        });

    }

    @Override
    protected void onEvent() {
        // This is how the first load starts: the refresh listener registered in onInitView calls
        // initBookData.
        swipeToLoadLayout.setRefreshing(true);
    }

    @OnClick(R.id.iv_back)
    public void iv_back_click(){
        finish();
    }

    /**
     * Sorts the shelf into four lists but shows only one: books that are not local, not Yf, not Sm
     * and have isCollect set. For example, a shelf with one local book, one online Sm book and two
     * collected online books shows just the two collected ones; the other lists are filled but
     * never displayed.
     */
    public void initBookData() {
        List<Book> books = UserManager.getInstance().getBooks();
        if (books != null){
            if (books.size() == 0){
                empty_view.setVisibility(View.VISIBLE);
            }else{
                List<Book> collects = new ArrayList<>();
                List<Book> locals = new ArrayList<>();
                List<Book> sms = new ArrayList<>();
                List<Book> yfs = new ArrayList<>();
                for (Book book : books) {
                    // Local books are split by the Sm flag alone; online books are checked for Yf
                    // first, then Sm, so an online book with both flags lands only in yfs.
                    if (book.isLocal()){
                        if (book.getIsSm()){
                            sms.add(book);
                        }else{
                            locals.add(book);
                        }
                    }else {
                        if (book.getIsYf()){
                            yfs.add(book);
                        }else if (book.getIsSm()){
                            sms.add(book);
                        }else{
                            if (book.isCollect) {
                                collects.add(book);
                            }
                        }
                    }
                }

                // With nothing collected the empty view shows and the adapter keeps whatever it
                // held before.
                if (collects.size() == 0){
                    empty_view.setVisibility(View.VISIBLE);
                }else{
                    empty_view.setVisibility(View.GONE);
                    adapter.replaceAll(collects);
                    adapter.notifyDataSetChanged();
                }

            }
            // Stops the spinner in both the empty and the filled case.
            swipeToLoadLayout.setRefreshing(false);
        }
    }


}
