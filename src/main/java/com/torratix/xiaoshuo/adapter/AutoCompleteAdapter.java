package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.torratix.xiaoshuo.R;

import java.util.List;

/**
 * Shows each suggestion string unchanged, one row per entry, using the item_auto_complete_list
 * layout.
 */
public class AutoCompleteAdapter extends com.hss01248.net.a.a_2<String> {
    public AutoCompleteAdapter(Context context, List<String> mData) {
        super(context, mData, R.layout.item_auto_complete_list);
    }

    @Override
    public void a(com.hss01248.net.a.b_2 viewHolder, int position, String item) {
        viewHolder.a(R.id.tvAutoCompleteItem, item);
    }
}
