package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.torratix.xiaoshuo.R;

import java.util.List;

/**
 * Shows each past search string unchanged, one row per entry.
 */
public class SearchHistoryAdapter extends com.hss01248.net.a.a_2<String> {

    public SearchHistoryAdapter(Context context,List<String> data) {
        super(context, data, R.layout.item_search_history);
    }


    @Override
    public void a(com.hss01248.net.a.b_2 viewHolder, final int position, String item) {

        viewHolder.a(R.id.tvTitle, item);
    }
}
