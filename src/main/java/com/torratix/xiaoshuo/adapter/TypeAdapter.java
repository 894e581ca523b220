package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.hss01248.net.a.a_2;
import com.hss01248.net.a.b_2;
import com.torratix.xiaoshuo.R;

import java.util.List;

/**
 * Rows use the item_type layout. Each string is passed together with R.id.tv_name.
 */
public class TypeAdapter extends a_2<String> {

    public TypeAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_type);
    }

    @Override
    public void a(b_2 helper, int position, String item) {
        helper.a(R.id.tv_name, item);
    }

}
