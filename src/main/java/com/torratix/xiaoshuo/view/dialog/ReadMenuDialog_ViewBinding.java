/*
 * Assigns ReadMenuDialog's six TextView fields from the inflated layout when bound and sets them
 * back to null on unbind.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class ReadMenuDialog_ViewBinding<T extends ReadMenuDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ReadMenuDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView, and the message names
    // the field. A layout change therefore shows up at bind time, not later as a
    // NullPointerException in initListener.
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tv_six'", TextView.class);
    target.tv_seven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tv_seven'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_one = null;
    target.tv_two = null;
    target.tv_five = null;
    target.tv_six = null;
    target.tv_seven = null;
    target.tv_name = null;

    // Clearing target means this binder no longer holds the dialog after unbinding.
    this.target = null;
  }
}
