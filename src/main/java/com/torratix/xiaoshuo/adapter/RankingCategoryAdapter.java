/*
 * Lists ranking categories, drawing the selected one in the primary colour on white and the rest
 * in grey on the page background.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.ZSCategory;

import java.util.List;

public class RankingCategoryAdapter extends com.hss01248.net.adapter.CommonAdapter<ZSCategory> {

    /**
     * -1 means no category is selected, so every row starts unhighlighted.
     */
    private int selectedPosition = -1;

    public RankingCategoryAdapter(Context context, List<ZSCategory> data) {
        super(context, data, R.layout.item_ranking);
    }
    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, int position, ZSCategory item) {
        viewHolder.setText(R.id.tv_name,item.getName());
        // Both branches set the text and background colour, so a reused row drops its old
        // highlight.
        if(selectedPosition==position){
            viewHolder.setTextColorRes(R.id.tv_name,R.color.colorPrimary);
            viewHolder.setBackgroundColorRes(R.id.tv_name,R.color.white);
        }else{
            viewHolder.setTextColorRes(R.id.tv_name, R.color.gray_text_color);
            viewHolder.setBackgroundColorRes(R.id.tv_name, R.color.page_background);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This does not refresh the list, so the caller must notify the adapter for rows to restyle.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
