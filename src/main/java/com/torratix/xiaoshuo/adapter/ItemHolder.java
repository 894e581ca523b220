package com.torratix.xiaoshuo.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds one row view and fills it with data.
 */
public interface ItemHolder<T> {
    /**
     * create item view
     * @param parent parent ViewGroup
     * @return item view
     */
    View createView(ViewGroup parent);

    /**
     * BaseListAdapter calls this once, right after createView and before the first bind.
     */
    void init();
    /**
     * bind data in an item view
     * @param data data for an item
     */
    void bind(T data,int position);

    void recycle();
}
