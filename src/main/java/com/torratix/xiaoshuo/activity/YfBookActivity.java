/*
 * Lists the user's online books that are marked Yf and opens the reader when one is tapped.
 * onInitView filters UserManager's books once into a final list, and both the adapter and the
 * click listener read that list, so a row position indexes it directly. onEvent wires the back
 * button. The list is built only in onInitView, so a change to a book's Yf flag made while this
 * screen is open shows only once the screen is created again.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.RankBookAdapter;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Yf" shelf: the online books set aside until more chapters are out. A tap opens the reader.
 */
public class YfBookActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yf_book;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("养肥书架");
        // The same split as the shelf: Yf counts for online books only.
        final List<Book> books = new ArrayList<>();
        for (Book book : UserManager.getInstance().getBooks()) {
            if (!book.isLocal() && book.getIsYf()) {
                books.add(book);
            }
        }
        ListView lv_data = (ListView) findViewById(R.id.lv_data);
        // With no matching books the list is hidden and the tv_empty view shows instead.
        lv_data.setEmptyView(findViewById(R.id.tv_empty));
        lv_data.setAdapter(new RankBookAdapter(this, books));
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes this list directly because the adapter was given the same list
                // object.
                Book book = books.get(position);
                // isLocal() is false for every book here, by the filter above.
                ReadV2Activity.startActivity(YfBookActivity.this, book.getId(), book.isLocal());
            }
        });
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
