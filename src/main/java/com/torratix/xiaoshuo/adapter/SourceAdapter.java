/*
 * Lists a book's available sources by site name and name. The row whose siteid matches
 * selectedSiteId is marked with tv_select.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.SourceBean;

import java.util.List;

public class SourceAdapter extends com.hss01248.net.adapter.CommonAdapter<SourceBean> {

    /**
     * This value is public and may be null, in which case no row is marked. After changing it, the
     * list needs a refresh.
     */
    public String selectedSiteId;

    public SourceAdapter(Context context, List<SourceBean> data, String siteid) {
        super(context, data, R.layout.item_change_source);
        this.selectedSiteId = siteid;
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, int position, SourceBean item) {
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        TextView tv_time = viewHolder.getView(R.id.tv_time);
        TextView tv_select = viewHolder.getView(R.id.tv_select);
        TextView tv_shou = viewHolder.getView(R.id.tv_shou);
        tv_name.setText(item.sitename);
        tv_time.setText(item.name);
        // The null check comes first so equals is never called on null. The GONE branch clears the
        // mark on recycled rows.
        if (selectedSiteId != null && selectedSiteId.equals(item.siteid)) {
            tv_select.setVisibility(View.VISIBLE);
        } else {
            tv_select.setVisibility(View.GONE);
        }
    }
}
