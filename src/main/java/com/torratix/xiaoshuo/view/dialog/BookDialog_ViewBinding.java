/*
 * ButterKnife binding for BookDialog. The constructor looks up each of the seven TextViews in
 * source by id and assigns it to the dialog's package-visible field. findRequiredViewAsType throws
 * if an id is missing or a view has a different type, using the quoted field description in its
 * message. unbind clears every field and the target.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class BookDialog_ViewBinding<T extends BookDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BookDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_share = null;
    target.tv_detail = null;
    target.tv_all = null;
    target.tv_cancel = null;
    target.tv_sm = null;
    target.tv_yf = null;

    this.target = null;
  }
}
