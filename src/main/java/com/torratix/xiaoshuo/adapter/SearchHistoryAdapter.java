/*
 * Shows each search-history string as one row, putting it into the tvTitle view of
 * item_search_history.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.torratix.xiaoshuo.R;

import java.util.List;

public class SearchHistoryAdapter extends com.hss01248.net.adapter.CommonAdapter<String> {

    public SearchHistoryAdapter(Context context,List<String> data) {
        super(context, data, R.layout.item_search_history);
    }


    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, final int position, String item) {

        viewHolder.setText(R.id.tvTitle, item);
    }
}
