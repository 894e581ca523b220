/*
 * Shows the books whose getIsSm flag is set, whether local or not, in a ListView with a
 * ShelfBookAdapter. The list is built once in onInitView. The back button closes the screen.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.ShelfBookAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The private shelf: the stored books marked private, each of which can be moved back out.
 */
public class SmBookActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sm_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("私密书架");
        // Read once at creation; returning to this screen does not reload it.
        List<Book> books = new ArrayList<>();
        for (Book book : UserManager.getInstance().getBooks()) {
            // Only the getIsSm flag is checked here, unlike the local-book screen, which also
            // requires isLocal.
            if (book.getIsSm()) {
                books.add(book);
            }
        }
        ListView lv_data = (ListView) findViewById(R.id.lv_data);
        // tv_empty takes the list's place when no book is marked.
        lv_data.setEmptyView(findViewById(R.id.tv_empty));
        lv_data.setAdapter(new ShelfBookAdapter(this, books));
    }

    @Override
    protected void onEvent() {
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
