/*
 * Generic ListView adapter that owns its item list and hands row creation and binding to
 * ItemHolder objects that subclasses supply through createViewHolder. The add, addAll, remove and
 * replaceAll methods change the list and then call notifyDataSetChanged so the list redraws.
 */
package com.torratix.xiaoshuo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void add(int index, T t) {
        items.add(index, t);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(T t) {
        items.remove(t);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public void replaceAll(List<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other mutators, this does not notify the view, so callers must refresh the list
     * themselves.
     */
    public void clear() {
        items.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row gets a holder built for its view type, which is stored in the view's tag and
        // initialised once. A recycled row reuses the holder from its tag. Both then bind the item
        // at this position.
        ItemHolder<T> holder;
        if (convertView == null) {
            holder = createViewHolder(getItemViewType(position));
            convertView = holder.createView(parent);
            convertView.setTag(holder);
            holder.init();
        } else {
            holder = (ItemHolder<T>) convertView.getTag();
        }
        holder.bind(this.getItem(position), position);
        return convertView;
    }

    protected abstract ItemHolder<T> createViewHolder(int viewType);
}
