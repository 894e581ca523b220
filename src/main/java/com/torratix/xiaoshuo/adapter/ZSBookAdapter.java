package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.ZSBook;

import java.util.List;

/**
 * Shows ZSBook rows in the same item_rank_info layout that RankBookAdapter uses.
 */
public class ZSBookAdapter extends com.hss01248.net.a.a_2<ZSBook> {
    public ZSBookAdapter(Context context, List<ZSBook> mData) {
        super(context, mData, R.layout.item_rank_info);
    }

    @Override
    public void a(com.hss01248.net.a.b_2 viewHolder, final int position, final ZSBook item) {
        viewHolder.a(R.id.tv_name, item.getTitle());
        SimpleDraweeView cover = viewHolder.b(R.id.iv_book_icon);
        // The cover is taken from getCompleteCover(), not from a raw cover field.
        cover.setImageURI(item.getCompleteCover());
        viewHolder.a(R.id.tv_author, item.getAuthor());
        viewHolder.a(R.id.tv_time, item.getMajorCate());
        viewHolder.a(R.id.tv_last, item.getShortIntro());
    }

}
