package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BookListItem;

import java.util.List;

/**
 * The books of a book list: cover, title and intro.
 */
public class BookListItemAdapter extends a_2<BookListItem> {

    public BookListItemAdapter(Context context, List<BookListItem> list) {
        super(context, list, R.layout.item_booklist_book);
    }

    @Override
    public void a(b_2 helper, int position, BookListItem item) {
        SimpleDraweeView cover = helper.b(R.id.iv_book_icon);
        cover.setImageURI(item.getNovel_cover());
        helper.a(R.id.tv_name, item.getNovel_name());
        helper.a(R.id.tv_intro, item.getNovel_intro());
    }

}
