/*
 * Shows a list of UserMessage objects as rows built from the item_message layout. The layout id
 * goes to the CommonAdapter superclass, and convert copies each message's title and summary into
 * the row's two text views.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.UserMessage;

import java.util.List;

public class MessageAdapter extends CommonAdapter<UserMessage> {

    public MessageAdapter(Context context, List<UserMessage> list) {
        super(context, list, R.layout.item_message);
    }

    @Override
    public void convert(ViewHolder helper, int position, UserMessage item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_summary, item.getSummary());
    }

}
