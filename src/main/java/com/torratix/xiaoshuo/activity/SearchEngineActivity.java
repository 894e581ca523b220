/*
 * Shows search results for a title passed in the launching intent. A presenter built around this
 * activity's handler runs the search, and the handler applies its messages to a list adapter on
 * the main thread. Books arrive either one at a time (what 1, skipped when a listed book has the
 * same title) or as a complete list (what 2) that replaces the contents. The finish message (what
 * -1) stops the refresh indicator and shows the empty view when nothing is listed. Tapping a row
 * copies the book's fields into a Novel and opens the detail screen.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hss01248.net.log.Logger;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.ZSBookAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Novel;
import com.torratix.xiaoshuo.bean.ZSBook;
import com.torratix.xiaoshuo.present.html.SearchEngineInterface;
import com.torratix.xiaoshuo.present.html.SearchEngineShenQiPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineActivity extends BaseActivity{
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView lv_data;
    @BindView(R.id.empty_view)
    View empty_view;


    /**
     * Created in onInitView and set to null in onDestroy; only the refresh listener calls it.
     */
    SearchEngineInterface presenter;
    ZSBookAdapter adapter;

    /**
     * Read from the intent extra "title"; the same string is shown in the header and used as the
     * query on every refresh.
     */
    String title = "";

    @OnClick(R.id.iv_back)
    public void backClick(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_html;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        presenter = new SearchEngineShenQiPresenter(mHandler);

        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        iv_back.setVisibility(View.VISIBLE);

        adapter = new ZSBookAdapter(this,new ArrayList<ZSBook>());
        lv_data.setAdapter(adapter);
        // Builds a Novel from the tapped ZSBook and passes it as the "novel" extra; any exception,
        // such as a row that isn't a ZSBook, is printed and the tap does nothing.
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ZSBook book = (ZSBook) parent.getItemAtPosition(position);
                    Novel novel = new Novel();
                    novel.setId(book.get_id());
                    novel.setName(book.getTitle());
                    novel.setCover(book.getCompleteCover());
                    novel.setIntro(book.getShortIntro());
                    novel.setCategory(book.getMajorCate());
                    novel.setAuthor(book.getAuthor());

                    Intent mIntent = new Intent(getApplicationContext(), BookDetailV2Activity.class);
                    mIntent.putExtra("novel", novel);
                    SearchEngineActivity.this.startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.search(title);
            }
        });
        // Opens the screen already in the refreshing state; the query itself is only issued from
        // the refresh listener above.
        swipeToLoadLayout.setRefreshing(true);

    }


    @Override
    protected void onEvent() {

    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the activity is gone, so views are not touched once
            // it is destroyed.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    Logger.info("search start");
                    break;
                case 2:
                    Logger.info("search result");

                    // With no break after this case, control runs on into the -1 branch, so a full
                    // result also stops refreshing and updates the empty view.
                    List<ZSBook> list = (List<ZSBook>) msg.obj;
                    adapter.clear();
                    adapter.addAll(list);
                    adapter.notifyDataSetChanged();

                case -1:
                    Logger.info("search finish");
                    if(swipeToLoadLayout != null){
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    if (adapter.getCount() == 0) {

                        empty_view.setVisibility(View.VISIBLE);

                    } else {

                        empty_view.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    Logger.info("search progress");


                    ZSBook book = (ZSBook) msg.obj;
                    boolean newBook = true;

                    // Compares the title against every row; for example, a second result with the
                    // same title as a listed book leaves newBook false and is dropped.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getItem(i).getTitle().equals(book.getTitle())) {
                            newBook = false;
                        }
                    }

                    if (newBook) {
                        adapter.addItem(book);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }
}
