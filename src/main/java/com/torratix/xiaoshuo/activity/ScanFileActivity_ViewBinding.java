/*
 * Binds ScanFileActivity's header, path label, file list, empty view and bottom bar with its add
 * button. The constructor stores each view found in source into the activity's fields, and
 * unbind() clears them.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.file.widget.EmptyRecyclerView;

/**
 * Binds ScanFileActivity's views. unbind() may be called only once.
 */
public class ScanFileActivity_ViewBinding<T extends ScanFileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanFileActivity_ViewBinding(T target, View source) {
    // Kept so unbind() knows which activity's fields to clear.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The list must be an EmptyRecyclerView; a plain RecyclerView under that id makes the lookup
    // throw.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerView'", EmptyRecyclerView.class);
    // findRequiredView checks only that the id exists, so mEmptyView may be any View class.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.mBtnAddBook = Utils.findRequiredViewAsType(source, R.id.btn_addbook, "field 'mBtnAddBook'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these drops the activity's hold on the view tree; this binding's own reference is
    // cleared after them.
    target.iv_back = null;
    target.tv_path = null;
    target.tv_title = null;
    target.mRecylerView = null;
    target.mEmptyView = null;
    target.tv_back = null;
    target.mBtnAddBook = null;
    target.ll_bottom = null;

    this.target = null;
  }
}
