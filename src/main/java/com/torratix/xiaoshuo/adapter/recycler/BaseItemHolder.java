/*
 * Base for ItemHolder delegates that inflate their own layout. createView must run before
 * findView, getContext or getRootView, because those read fields that only createView sets.
 * Subclasses supply just the layout id.
 */
package com.torratix.xiaoshuo.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.xiaoshuo.adapter.ItemHolder;

public abstract class BaseItemHolder<T> implements ItemHolder<T> {

    private View rootView;
    private Context context;

    @Override
    public View createView(ViewGroup parent) {
        // Passing false for attachToRoot uses the parent's layout params but leaves attaching the
        // view to the RecyclerView.
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return rootView;
    }

    @Override
    public void recycle() {

    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned.
     */
    protected <V extends View> V findView(int id) {
        return (V) rootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected Context getContext() {
        return context;
    }

    protected View getRootView() {
        return rootView;
    }
}
