/*
 * Lists local books by name. Tapping a row's tv_sm view renames the book's file in BOOK_DIR to a
 * dot-prefixed name, flags the book with setIsSm, saves it through UserManager and removes its
 * row.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.View;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.constant.Constants;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.fragment.BookListFragment;

import java.io.File;
import java.util.List;

public class LocalBookAdapter extends com.hss01248.net.adapter.CommonAdapter<Book> {
    public LocalBookAdapter(Context context, List<Book> mData) {
        super(context, mData, R.layout.item_local_book);
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, final int position, final Book item) {
        viewHolder.setText(R.id.tv_name, item.getNovel_name());
        viewHolder.setOnClickListener(R.id.tv_sm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename always happens. The book is flagged, saved and removed from the list
                // only while BookListFragment has a current instance.
                new File(Constants.BOOK_DIR, item.getId()).renameTo(new File(Constants.BOOK_DIR, "." + item.getId()));
                if (BookListFragment.currentInstance != null) {
                    item.setIsSm(true);
                    UserManager.getInstance().saveBook(item);
                    mData.remove(item);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
