/*
 * Generic RecyclerView adapter whose rows are drawn by ItemHolder delegates. onCreateViewHolder
 * asks the subclass for one delegate per view type, lets it inflate the row and wraps both in a
 * BaseViewHolder. onBindViewHolder hands the item to the delegate and attaches click listeners.
 * Clicks go to the registered listener first and then to overridable hooks. Every mutator except
 * clear calls notifyDataSetChanged.
 */
package com.torratix.xiaoshuo.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torratix.xiaoshuo.adapter.ItemHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BaseListAdapter";

    /**
     * The list is final, so the replace and add methods copy entries into it and never swap the
     * reference.
     */
    protected final List<T> items = new ArrayList<>();
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    protected abstract ItemHolder<T> createDelegate(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each ViewHolder gets its own delegate, so a delegate's views belong to exactly one row.
        final ItemHolder<T> delegate = createDelegate(viewType);
        View root = delegate.createView(parent);
        return new BaseViewHolder<T>(root, delegate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder<T> baseViewHolder = (BaseViewHolder<T>) holder;
            final ItemHolder<T> delegate = baseViewHolder.delegate;
            final T item = getItem(position);

            delegate.bind(item, position);
            // Both listeners capture the position at bind time. They stay correct as long as
            // changes to the list trigger a rebind, which the mutators below do.
            holder.itemView.setOnClickListener(ItemClickListener.create(this, position, delegate));
            holder.itemView.setOnLongClickListener(v -> handleItemLongClick(position, v));

        } else {
            throw new IllegalArgumentException("The ViewHolder item must extend BaseViewHolder");
        }
    }

    /**
     * The order is the external listener, then delegate.recycle, then the onItemClicked hook, so a
     * subclass hook runs after the listener has seen the click.
     */
    final void handleItemClick(final int position, ItemHolder<T> delegate, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        delegate.recycle();
        onItemClicked(view, position);
    }

    /**
     * Only the external listener decides whether the long press is consumed. With no listener it
     * returns false, and the onItemLongClicked hook still runs but its outcome is ignored.
     */
    private boolean handleItemLongClick(final int position, View view) {
        boolean res = false;
        if (itemLongClickListener != null) {
            res = itemLongClickListener.onItemLongClick(view, position);
        }
        onItemLongClicked(view, position);
        return res;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //设置item点击事件处理
    protected void onItemClicked(View view, int position) {

    }

    //设置item长按事件处理
    protected void onItemLongClicked(View view, int position) {

    }

    /*设置item点击监听*/
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /*设置item长按监听*/
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    //数据添加
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    //数据添加，可选择添加位置
    public void insertItem(final int position, T item) {
        // Any position from 0 to size() is valid. Beyond that, List.add throws
        // IndexOutOfBoundsException.
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first element equal to item. An absent item leaves the list unchanged.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeItems(List<T> items) {
        // Removes every element equal to any entry of the argument, duplicates included.
        this.items.removeAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        // Read-only view over the live list, so later changes show through it.
        return Collections.unmodifiableList(items);
    }

    public int size() {
        return items.size();
    }

    public void replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        // Unlike the other mutators this does not notify, so the RecyclerView keeps showing old
        // rows until a refresh.
        items.clear();
    }

    /*item点击监听接口*/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /*item长按监听接口*/
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
