// Stand-in for ViewHolder, the ListView row holder of the unserved helper library com.hss01248.net.
package com.hss01248.net.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private final Context context;
    private final View root;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(Context context, View root) {
        this.context = context;
        this.root = root;
    }

    /** Sets the text of a TextView. */
    public ViewHolder setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /** Finds a view of the row. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /** Sets the click listener of a view. */
    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /** Sets the text colour of a TextView from a colour resource. */
    public ViewHolder setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        view.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    /** Sets the background colour of a view from a colour resource. */
    public ViewHolder setBackgroundColorRes(int id, int colorRes) {
        getView(id).setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }
}
