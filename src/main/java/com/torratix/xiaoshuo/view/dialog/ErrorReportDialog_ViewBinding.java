/*
 * Assigns the view with id error_list to ErrorReportDialog's error_list field when the dialog is
 * bound, and clears that field on unbind.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.MyListView;

public class ErrorReportDialog_ViewBinding<T extends ErrorReportDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ErrorReportDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view is not a MyListView; the quoted text names
    // the field in the error.
    target.error_list = Utils.findRequiredViewAsType(source, R.id.error_list, "field 'error_list'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.error_list = null;

    this.target = null;
  }
}
