/*
 * RecyclerView adapter for reading-background drawables. It builds a ReadBgHolder for each item
 * and marks the item at selectedPosition as checked.
 */
package com.torratix.xiaoshuo.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torratix.xiaoshuo.adapter.recycler.BaseListAdapter;
import com.torratix.xiaoshuo.adapter.recycler.BaseViewHolder;
import com.torratix.xiaoshuo.adapter.recycler.ReadBgHolder;

public class DrawableAdapter extends BaseListAdapter<Drawable> {
    private Activity activity;
    public int selectedPosition;


    @Override
    protected ItemHolder<Drawable> createDelegate(int viewType) {
        return new ReadBgHolder();
    }

    public DrawableAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base binding runs first. Then the item's ReadBgHolder is reached through the
        // BaseViewHolder's delegate field to show the check mark.
        super.onBindViewHolder(viewHolder, position);
        BaseViewHolder holder = (BaseViewHolder)viewHolder;
        ReadBgHolder holder2 = (ReadBgHolder) holder.delegate;
        if(selectedPosition == position){
            holder2.showChecked();
        }
    }

    /**
     * This only stores the index, so the caller must notify the adapter for the check mark to
     * move.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
    @Override
    protected void onItemClicked(View view, int position) {
        super.onItemClicked(view, position);
    }
}
