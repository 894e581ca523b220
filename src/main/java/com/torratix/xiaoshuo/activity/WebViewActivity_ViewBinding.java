/*
 * Binds WebViewActivity's web view, title and three header buttons into the activity's fields. The
 * constructor looks each one up by id in source, and unbind() clears them.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.ProgressWebView;

/**
 * Binds WebViewActivity's views; the activity sets its own listeners in onEvent.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field and the id are both spelled webiew, and the view there must be a ProgressWebView.
    target.webiew = Utils.findRequiredViewAsType(source, R.id.webiew, "field 'webiew'", ProgressWebView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webiew = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_refresh = null;
    target.iv_menu = null;

    // Nulled last, so later calls hit the check.
    this.target = null;
  }
}
