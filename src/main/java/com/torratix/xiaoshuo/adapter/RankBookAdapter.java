/*
 * Binds Book rows for a ranking list. It uses the nested novel object for name, cover and intro
 * when present, and falls back to the book's own name otherwise.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Book;

import java.util.List;

public class RankBookAdapter extends com.hss01248.net.adapter.CommonAdapter<Book> {

    public int selectedPosition = 0;

    public RankBookAdapter(Context context, List<Book> data) {
        super(context, data, R.layout.item_rank_info);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, final int position, Book item) {
        SimpleDraweeView simpleDraweeView = viewHolder.getView(R.id.iv_book_icon);
        if (item.novel == null) {
            // The empty-string prefix turns a null name into the text "null" instead of passing
            // null.
            viewHolder.setText(R.id.tv_name, "" + item.getNovel_name());
        } else {
            viewHolder.setText(R.id.tv_name, item.novel.getName());
            simpleDraweeView.setImageURI(item.novel.getCoverUri());
        }
        // The category is written into the tv_time view of this layout.
        viewHolder.setText(R.id.tv_time, item.getCategory());
        viewHolder.setText(R.id.tv_author, item.getAuthor());
        viewHolder.setText(R.id.tv_last, item.novel == null ? "" : item.novel.getIntro());

    }

}
