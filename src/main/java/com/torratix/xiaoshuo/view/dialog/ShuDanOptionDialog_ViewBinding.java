/*
 * ButterKnife binding for ShuDanOptionDialog. The constructor looks up the three TextViews in the
 * given view by id and assigns them to the dialog's fields, and fails if one is missing or has the
 * wrong type. unbind sets those fields back to null. A second unbind throws IllegalStateException,
 * because target is cleared at the end of the first.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class ShuDanOptionDialog_ViewBinding<T extends ShuDanOptionDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShuDanOptionDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_shuadan_create = Utils.findRequiredViewAsType(source, R.id.tv_shuadan_create, "field 'tv_shuadan_create'", TextView.class);
    target.tv_shuadan_mine = Utils.findRequiredViewAsType(source, R.id.tv_shuadan_mine, "field 'tv_shuadan_mine'", TextView.class);
    target.tv_shuadan_favorite = Utils.findRequiredViewAsType(source, R.id.tv_shuadan_favorite, "field 'tv_shuadan_favorite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_shuadan_create = null;
    target.tv_shuadan_mine = null;
    target.tv_shuadan_favorite = null;

    this.target = null;
  }
}
