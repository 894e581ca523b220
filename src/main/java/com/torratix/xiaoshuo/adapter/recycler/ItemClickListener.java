/*
 * Click listener built once per bind that stores the adapter, the bound position and the row's
 * delegate. On click it passes them to the adapter's handleItemClick, so the click is reported
 * with the position the row had when it was bound. The fields use raw types, so no generic item
 * type is checked here.
 */
package com.torratix.xiaoshuo.adapter.recycler;

import android.view.View;

import com.torratix.xiaoshuo.adapter.ItemHolder;

final class ItemClickListener implements View.OnClickListener {
    private final BaseListAdapter adapter;
    private final int position;
    private final ItemHolder delegate;

    private ItemClickListener(final BaseListAdapter adapter, final int position, ItemHolder delegate) {
        this.adapter = adapter;
        this.position = position;
        this.delegate = delegate;
    }

    public static View.OnClickListener create(BaseListAdapter adapter, final int position, ItemHolder delegate) {
        return new ItemClickListener(adapter, position, delegate);
    }

    @Override
    public void onClick(View view) {
        // handleItemClick is package-private, which is why this class lives in the same package as
        // BaseListAdapter.
        adapter.handleItemClick(position, delegate, view);
    }
}
