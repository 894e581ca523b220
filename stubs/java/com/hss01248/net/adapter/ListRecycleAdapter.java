// Stand-in for ListRecycleAdapter of the unserved helper library com.hss01248.net: a RecyclerView adapter
// over the list it was given.
package com.hss01248.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter that binds each item through onBindData; clear and addAll change the
 * given list without notifying, so callers must notify themselves.
 */
public abstract class ListRecycleAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {
    private final Context mContext;
    private final List<T> mData;
    private final int layoutRes;

    public ListRecycleAdapter(Context context, List<T> data, int layoutRes) {
        this.mContext = context;
        this.mData = data;
        this.layoutRes = layoutRes;
    }

    protected abstract void onBindData(RecycleViewHolder holder, int position, T item);

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        onBindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getData(int position) {
        return mData.get(position);
    }

    public void clear() {
        mData.clear();
    }

    public void addAll(List<T> data) {
        mData.addAll(data);
    }
}
