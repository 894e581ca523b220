package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hss01248.net.adapter.CommonAdapter;
import com.hss01248.net.adapter.ViewHolder;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

/**
 * Marks one row by position. select starts at 0, so the first row is marked until setSelected is
 * called.
 */
public class SourceAdapter2 extends CommonAdapter<SourceBean> {
    private int select;

    public SourceAdapter2(Context context, List<SourceBean> list) {
        super(context, list, R.layout.item_source);
    }

    @Override
    public void convert(ViewHolder helper, int position, SourceBean item) {
        TextView tv_site = (TextView) helper.getView(R.id.tv_site);
        TextView tv_number = (TextView) helper.getView(R.id.tv_number);
        TextView tv_latest_chapter = (TextView) helper.getView(R.id.tv_latest_chapter);
        TextView tv_select = (TextView) helper.getView(R.id.tv_select);
        tv_site.setText(item.sitename);
        // Splits on the first full-width comma: "a，b" gives "a" for tv_number and "b" for
        // tv_latest_chapter, which keeps any later commas and may be empty. A name without that comma sets neither view.
        if (item.name.indexOf("，") != -1) {
            String[] s = item.name.split("，", 2);
            tv_number.setText(s[0]);
            tv_latest_chapter.setText(s[1]);
        }
        if (position == select) {
            tv_select.setVisibility(View.VISIBLE);
        } else {
            tv_select.setVisibility(View.INVISIBLE);
        }
    }

    public int getSelected() {
        return select;
    }

    /**
     * Only stores the position. Rows already drawn change only when they are bound again.
     */
    public void setSelected(int select) {
        this.select = select;
    }
}
