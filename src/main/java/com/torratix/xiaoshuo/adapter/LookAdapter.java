package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.support.Look;
import com.torratix.xiaoshuo.util.DateFormatter;

import java.util.List;

/**
 * Shows viewed books with name, cover and time.
 */
public class LookAdapter extends com.hss01248.net.a.a_2<Look> {
    public LookAdapter(Context context, List<Look> mData) {
        super(context, mData, R.layout.item_look);
    }
    @Override
    public void a(com.hss01248.net.a.b_2 viewHolder, int position, final Look item) {
        SimpleDraweeView simpleDraweeView = viewHolder.b(R.id.iv_book_icon);
        viewHolder.a(R.id.tv_name, item.novel_name);
        // getTime() must be a number in milliseconds, or parseLong throws. For example,
        // "1234567000" becomes "1234567" seconds.
        viewHolder.a(R.id.tv_time, DateFormatter.formatWithPattern(""+(Long.parseLong(item.getTime()) / 1000), null));
        simpleDraweeView.setImageURI(item.novel_cover);
    }
}
