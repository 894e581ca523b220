/*
 * Assigns the fragment's swipe layout, list and empty view from the inflated root by id, and
 * unbind sets them back to null exactly once.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class SubBooListFragment_ViewBinding<T extends SubBooListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SubBooListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lv_data'", ListView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target on its first call, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.lv_data = null;
    target.empty_view = null;

    this.target = null;
  }
}
