// Stand-in for the ListView base adapter of the unserved helper library com.hss01248.net (obfuscated a.a_2).
// It keeps the list it was given and changes that same list.
package com.hss01248.net.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> extends BaseAdapter {
    protected Context a;
    protected List<T> b;
    private final int layoutRes;

    public a_2(Context context, List<T> data, int layoutRes) {
        this.a = context;
        this.b = data;
        this.layoutRes = layoutRes;
    }

    /** Binds an item to its row. */
    public abstract void a(b_2 holder, int position, T item);

    /** Replaces the items. */
    public void a(List<T> data) {
        List<T> items = new ArrayList<T>(data);
        b.clear();
        b.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> data) {
        a(data);
    }

    public void clear() {
        b.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        b.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        b.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return b.size();
    }

    @Override
    public T getItem(int position) {
        return b.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        b_2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(a).inflate(layoutRes, parent, false);
            holder = new b_2(a, convertView);
            convertView.setTag(holder);
        } else {
            holder = (b_2) convertView.getTag();
        }
        a(holder, position, getItem(position));
        return convertView;
    }
}
