/*
 * Binds SetActivity's header, the two toggle buttons and the rows for about, cache and update plus
 * the logout text. The constructor looks up each view by id in source and assigns it to the
 * activity's fields. unbind() nulls those fields and its own target.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

/**
 * Binds SetActivity's views; the activity sets its own listeners in onEvent.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    // Stored so unbind() can reach the same activity later.
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tb_updata and tb_simi must be ToggleButtons; any other class at those ids makes the lookup
    // throw.
    target.tb_updata = Utils.findRequiredViewAsType(source, R.id.tb_updata, "field 'tb_updata'", ToggleButton.class);
    target.tb_simi = Utils.findRequiredViewAsType(source, R.id.tb_simi, "field 'tb_simi'", ToggleButton.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.tv_loginOut = Utils.findRequiredViewAsType(source, R.id.tv_loginOut, "field 'tv_loginOut'", TextView.class);
    target.ll_cache = Utils.findRequiredViewAsType(source, R.id.ll_cache, "field 'll_cache'", LinearLayout.class);
    target.ll_updata = Utils.findRequiredViewAsType(source, R.id.ll_updata, "field 'll_updata'", LinearLayout.class);
    // tv_updata and tv_cache are the text views inside the update and cache rows bound just above.
    target.tv_updata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.tb_updata = null;
    target.tb_simi = null;
    target.ll_about = null;
    target.tv_loginOut = null;
    target.ll_cache = null;
    target.ll_updata = null;
    target.tv_updata = null;
    target.tv_cache = null;

    // Nulled last, after every field, so the state check covers any later call.
    this.target = null;
  }
}
