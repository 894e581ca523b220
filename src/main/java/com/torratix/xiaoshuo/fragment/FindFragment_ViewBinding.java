/*
 * Created on the UI thread with the fragment and its root view, the binding assigns two
 * LinearLayouts found by id to the fragment's fields. unbind later nulls those fields and its own
 * reference to the fragment.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

/**
 * Binds the two entries of the discover tab; their clicks are set by the fragment itself.
 */
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FindFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ll_paihang = Utils.findRequiredViewAsType(source, R.id.ll_paihang, "field 'll_paihang'", LinearLayout.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_paihang = null;
        target.ll_type = null;

        this.target = null;
    }
}
