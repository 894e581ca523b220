package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BookList;

import java.util.List;

/**
 * Book list rows: name, description and the user who made the list.
 */
public class BookListAdapter extends a_2<BookList> {

    public BookListAdapter(Context context, List<BookList> list) {
        super(context, list, R.layout.item_booklist);
    }

    @Override
    public void a(b_2 helper, int position, BookList item) {
        helper.a(R.id.tv_name, item.getName());
        helper.a(R.id.tv_content, item.getContent());
        if (item.getUser() != null) {
            SimpleDraweeView avatar = helper.b(R.id.iv_avatar);
            avatar.setImageURI(item.getUser().getAvatar());
            helper.a(R.id.tv_user, item.getUser().getName());
        }
    }

}
