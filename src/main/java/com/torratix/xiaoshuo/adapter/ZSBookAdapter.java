/*
 * Binds ZSBook records into the same item_rank_info layout as RankBookAdapter, filling in the
 * title, full cover address, author, major category and short intro.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.ZSBook;

import java.util.List;

public class ZSBookAdapter extends com.hss01248.net.adapter.CommonAdapter<ZSBook> {
    public ZSBookAdapter(Context context, List<ZSBook> mData) {
        super(context, mData, R.layout.item_rank_info);
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, final int position, final ZSBook item) {
        viewHolder.setText(R.id.tv_name, item.getTitle());
        SimpleDraweeView cover = viewHolder.getView(R.id.iv_book_icon);
        cover.setImageURI(item.getCompleteCover());
        viewHolder.setText(R.id.tv_author, item.getAuthor());
        // As in RankBookAdapter, the category goes into the tv_time view.
        viewHolder.setText(R.id.tv_time, item.getMajorCate());
        viewHolder.setText(R.id.tv_last, item.getShortIntro());
    }

}
