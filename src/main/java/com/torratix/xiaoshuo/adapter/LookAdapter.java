/*
 * Shows Look records as rows with a cover, the novel name and a formatted time.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.util.DateFormatter;

import java.util.List;

public class LookAdapter extends com.hss01248.net.adapter.CommonAdapter<Look> {
    public LookAdapter(Context context, List<Look> mData) {
        super(context, mData, R.layout.item_look);
    }
    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, int position, final Look item) {
        SimpleDraweeView simpleDraweeView = viewHolder.getView(R.id.iv_book_icon);
        viewHolder.setText(R.id.tv_name, item.novel_name);
        // The stored time string is parsed as a long and divided by 1000 before formatting, so
        // "1700000000000" is passed on as "1700000000". A non-numeric value throws
        // NumberFormatException.
        viewHolder.setText(R.id.tv_time, DateFormatter.formatWithPattern(""+(Long.parseLong(item.getTime()) / 1000), null));
        simpleDraweeView.setImageURI(item.novel_cover);
    }
}
