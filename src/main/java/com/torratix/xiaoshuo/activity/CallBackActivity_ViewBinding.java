/*
 * Binds CallBackActivity's title, two input fields, spinner and submit button. The constructor
 * finds each one by id and stores it in the activity's own fields. unbind() nulls them again.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torratix.xiaoshuo.R;

/**
 * Binds CallBackActivity's views; the activity sets its own listeners in onEvent.
 */
public class CallBackActivity_ViewBinding<T extends CallBackActivity> implements Unbinder {
  protected T target;

  /**
   * The fields are written directly, so they must stay visible to this package and must not be
   * private.
   */
  @UiThread
  public CallBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    // niceSpinner must be a MaterialSpinner; any other view under nice_spinner makes the lookup
    // throw.
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", MaterialSpinner.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  /**
   * A subclass binding that overrides unbind() must call this one, or the activity keeps these
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_title = null;
    target.et_content = null;
    target.et_mobile = null;
    target.niceSpinner = null;
    target.tv_submit = null;

    this.target = null;
  }
}
