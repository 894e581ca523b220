package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.ZSCategory;

import java.util.List;

/**
 * Category list with one selectable row. A selectedPosition of -1 means no row is selected.
 */
public class RankingCategoryAdapter extends com.hss01248.net.a.a_2<ZSCategory> {

    private int selectedPosition = -1;

    public RankingCategoryAdapter(Context context, List<ZSCategory> data) {
        super(context, data, R.layout.item_ranking);
    }
    @Override
    public void a(com.hss01248.net.a.b_2 viewHolder, int position, ZSCategory item) {
        viewHolder.a(R.id.tv_name,item.getName());
        // The selected row gets the colorPrimary and white resources. All other rows get
        // gray_text_color and page_background.
        if(selectedPosition==position){
            viewHolder.b(R.id.tv_name,R.color.colorPrimary);
            viewHolder.e(R.id.tv_name,R.color.white);
        }else{
            viewHolder.b(R.id.tv_name, R.color.gray_text_color);
            viewHolder.e(R.id.tv_name, R.color.page_background);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not refresh the view. The caller must notify so the rows pick up the new selection.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
