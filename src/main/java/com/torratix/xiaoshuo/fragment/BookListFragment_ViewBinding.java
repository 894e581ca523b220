/*
 * Finds BookListFragment's bound views under source by id, each lookup required to exist, and
 * assigns them to the fragment's fields. Clicks on ll_empty go through a debouncing listener to
 * emptyClick. unbind undoes this by clearing every bound field, detaching the click listener and
 * dropping the target, so each binding can be released once.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class BookListFragment_ViewBinding<T extends BookListFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on the ll_empty view.
     */
    private View clickView;

    @UiThread
    public BookListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.btnToAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnToAdd'", RelativeLayout.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        // One lookup serves both the ll_empty field and its click handler, which is why its
        // description names both.
        View view = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty' and method 'emptyClick'");
        target.ll_empty = Utils.castView(view, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emptyClick();
            }
        });
        target.vertical_switch_textview = Utils.findRequiredViewAsType(source, R.id.vertical_switch_textview, "field 'vertical_switch_textview'",
                TextView.class);
        target.ll_gg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'll_gg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.swipeToLoadLayout = null;
        target.btnToAdd = null;
        target.lv_data = null;
        target.ll_empty = null;
        target.vertical_switch_textview = null;
        target.ll_gg = null;

        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
