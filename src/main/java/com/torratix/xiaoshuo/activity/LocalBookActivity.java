/*
 * Lists the user's local books that getIsSm does not mark. The header offers a back button and a
 * scan button that opens ScanFileActivity. Tapping a row opens ReadV2Activity with that book's id
 * and true. onResume rebuilds the rows from UserManager each time the screen returns.
 */
package com.torratix.xiaoshuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.LocalBookAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The local books that are not private. A tap opens one in the reader as a local book; the list
 * is read again on each return, so books added by a scan show up.
 */
public class LocalBookActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_title;
    ListView lv_data;
    TextView tv_scan;
    /**
     * The list the adapter was built on; the item click reads books from it by position.
     */
    private final List<Book> mBooks = new ArrayList<>();
    private LocalBookAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_data = (ListView) findViewById(R.id.lv_data);
        tv_scan = (TextView) findViewById(R.id.tv_scan);
        tv_title.setText("本地书籍");
        mAdapter = new LocalBookAdapter(this, mBooks);
        lv_data.setAdapter(mAdapter);
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LocalBookActivity.this, ScanFileActivity.class));
            }
        });
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is looked up in mBooks, so the click relies on mBooks holding the same
                // rows the adapter shows.
                ReadV2Activity.startActivity(LocalBookActivity.this, mBooks.get(position).getId(), true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<Book> books = new ArrayList<>();
        for (Book book : UserManager.getInstance().getBooks()) {
            // Example: one local book marked by getIsSm, one plain local book and one non-local
            // book give exactly one row, the plain local one.
            if (book.isLocal() && !book.getIsSm()) {
                books.add(book);
            }
        }
        mAdapter.replaceAll(books);
    }
}
