/*
 * Binds each BookList to an item_booklist row in CommonAdapter's convert. It always sets the name
 * and content text; the maker's avatar and name are set only when the list carries a user.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.BookList;

import java.util.List;

/**
 * Book list rows: name, description and the user who made the list.
 */
public class BookListAdapter extends CommonAdapter<BookList> {

    public BookListAdapter(Context context, List<BookList> list) {
        super(context, list, R.layout.item_booklist);
    }

    @Override
    public void convert(ViewHolder helper, int position, BookList item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        // Without a user, convert does not touch the avatar and user-name views at all.
        if (item.getUser() != null) {
            SimpleDraweeView avatar = helper.getView(R.id.iv_avatar);
            // Fresco takes the avatar address as a string and loads the image asynchronously.
            avatar.setImageURI(item.getUser().getAvatar());
            helper.setText(R.id.tv_user, item.getUser().getName());
        }
    }

}
