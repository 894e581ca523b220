/*
 * Feeds a list of plain strings to an auto-complete dropdown, inflating item_auto_complete_list
 * for each row and writing the string into its tvAutoCompleteItem view.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.torratix.xiaoshuo.R;

import java.util.List;

public class AutoCompleteAdapter extends com.hss01248.net.adapter.CommonAdapter<String> {
    public AutoCompleteAdapter(Context context, List<String> mData) {
        super(context, mData, R.layout.item_auto_complete_list);
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, int position, String item) {
        viewHolder.setText(R.id.tvAutoCompleteItem, item);
    }
}
