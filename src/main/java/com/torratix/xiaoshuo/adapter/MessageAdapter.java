package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.UserMessage;

import java.util.List;

/**
 * Rows use the item_message layout. Each message's title and summary go with tv_title and
 * tv_summary.
 */
public class MessageAdapter extends a_2<UserMessage> {

    public MessageAdapter(Context context, List<UserMessage> list) {
        super(context, list, R.layout.item_message);
    }

    @Override
    public void a(b_2 helper, int position, UserMessage item) {
        helper.a(R.id.tv_title, item.getTitle());
        helper.a(R.id.tv_summary, item.getSummary());
    }

}
