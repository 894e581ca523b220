/*
 * Looks up RankFragment's swipe layout and its two lists under source by id, each required to
 * exist, and assigns them to the fragment's fields. unbind sets those three fields and the target
 * to null; a second call throws IllegalStateException because the target is already gone.
 */
package com.torratix.xiaoshuo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RankFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.left_swipe = Utils.findRequiredViewAsType(source, R.id.left_swipe, "field 'left_swipe'", ListView.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.swipeToLoadLayout = null;
        target.left_swipe = null;
        target.swipe_target = null;

        this.target = null;
    }
}
