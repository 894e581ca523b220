// Stand-in for the ListView view holder of the unserved helper library com.hss01248.net (obfuscated a.b_2).
package com.hss01248.net.a;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class b_2 {
    private final Context context;
    private final View root;
    private final SparseArray<View> views = new SparseArray<View>();

    public b_2(Context context, View root) {
        this.context = context;
        this.root = root;
    }

    /** Sets the text of a TextView. */
    public b_2 a(int id, String text) {
        TextView view = b(id);
        view.setText(text);
        return this;
    }

    /** Finds a view of the row. */
    @SuppressWarnings("unchecked")
    public <V extends View> V b(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /** Sets the click listener of a view. */
    public b_2 a(int id, View.OnClickListener listener) {
        b(id).setOnClickListener(listener);
        return this;
    }

    /** Sets the text colour of a TextView from a colour resource. */
    public b_2 b(int id, int colorRes) {
        TextView view = b(id);
        view.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    /** Sets the background colour of a view from a colour resource. */
    public b_2 e(int id, int colorRes) {
        b(id).setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }
}
