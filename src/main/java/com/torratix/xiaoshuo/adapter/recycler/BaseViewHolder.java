/*
 * ViewHolder that carries the ItemHolder delegate for its row. It calls delegate.init as soon as
 * it is built, which comes after delegate.createView has produced itemView, so init can look up
 * views in it.
 */
package com.torratix.xiaoshuo.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torratix.xiaoshuo.adapter.ItemHolder;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemHolder<T> delegate;

    public BaseViewHolder(View itemView, ItemHolder<T> delegate) {
        super(itemView);
        this.delegate = delegate;
        delegate.init();
    }
}
