/*
 * Shows each BookListItem of a book list in an item_booklist_book row. convert loads the cover
 * through Fresco and sets the name and intro text. The rows hold no state and have no click
 * handling of their own.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BookListItem;

import java.util.List;

/**
 * The books of a book list: cover, title and intro.
 */
public class BookListItemAdapter extends CommonAdapter<BookListItem> {

    public BookListItemAdapter(Context context, List<BookListItem> list) {
        super(context, list, R.layout.item_booklist_book);
    }

    @Override
    public void convert(ViewHolder helper, int position, BookListItem item) {
        SimpleDraweeView cover = helper.getView(R.id.iv_book_icon);
        // A null or empty cover address leaves the view without an image instead of throwing.
        cover.setImageURI(item.getNovel_cover());
        helper.setText(R.id.tv_name, item.getNovel_name());
        helper.setText(R.id.tv_intro, item.getNovel_intro());
    }

}
