package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BookListItem;

import java.util.List;

/**
 * The books of a list being made. Remove takes a book out of the list the adapter was given.
 */
public class BookListItemEditAdapter extends a_2<BookListItem> {

    public BookListItemEditAdapter(Context context, List<BookListItem> list) {
        super(context, list, R.layout.item_booklist_book_edit);
    }

    @Override
    public void a(b_2 helper, int position, final BookListItem item) {
        SimpleDraweeView cover = helper.b(R.id.iv_book_icon);
        cover.setImageURI(item.getNovel_cover());
        helper.a(R.id.tv_name, item.getNovel_name());
        helper.a(R.id.tv_intro, item.getNovel_intro());
        helper.a(R.id.tv_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.remove(item);
                notifyDataSetChanged();
            }
        });
    }

}
