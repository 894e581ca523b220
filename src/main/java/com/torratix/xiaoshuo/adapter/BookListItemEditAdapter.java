/*
 * Shows the books of a book list being edited, each in an item_booklist_book_edit row with a
 * remove control. convert binds the cover, name and intro. The remove control drops that row's
 * item from mData and redraws the list.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BookListItem;

import java.util.List;

/**
 * The books of a list being made. Remove takes a book out of the list the adapter was given.
 */
public class BookListItemEditAdapter extends CommonAdapter<BookListItem> {

    public BookListItemEditAdapter(Context context, List<BookListItem> list) {
        super(context, list, R.layout.item_booklist_book_edit);
    }

    @Override
    public void convert(ViewHolder helper, int position, final BookListItem item) {
        SimpleDraweeView cover = helper.getView(R.id.iv_book_icon);
        cover.setImageURI(item.getNovel_cover());
        helper.setText(R.id.tv_name, item.getNovel_name());
        helper.setText(R.id.tv_intro, item.getNovel_intro());
        helper.setOnClickListener(R.id.tv_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item, not the position, so it removes the right book
                // even after earlier rows have shifted; remove(Object) drops the first element
                // equal to it.
                mData.remove(item);
                // Redrawing makes the removed row disappear and rebinds the rows after it to their
                // new positions.
                notifyDataSetChanged();
            }
        });
    }

}
