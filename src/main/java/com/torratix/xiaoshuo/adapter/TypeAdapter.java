/*
 * Shows a list of plain strings, such as type names, as item_type rows, each string going straight
 * into the tv_name text view.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;

import java.util.List;

public class TypeAdapter extends CommonAdapter<String> {

    public TypeAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_type);
    }

    @Override
    public void convert(ViewHolder helper, int position, String item) {
        helper.setText(R.id.tv_name, item);
    }

}
