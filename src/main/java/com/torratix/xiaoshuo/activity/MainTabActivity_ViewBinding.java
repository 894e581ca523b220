/*
 * Binds the main tab screen's views into the fields of a MainTabActivity and attaches debounced
 * click handlers to five of those views, each forwarding to a method on the activity. The
 * constructor does all lookups and listener wiring against the given root view, and unbind
 * reverses it. The five listener views are also kept in private fields here so that unbind can
 * detach their listeners after the activity's own fields are nulled. Unbind may run only once,
 * after construction; a second call throws because the target has been cleared.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class MainTabActivity_ViewBinding<T extends MainTabActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  private View ivSignView;

  private View rlLoginView;

  private View tvQqView;

  private View tvWxView;

  private View ivRight2View;

  @UiThread
  public MainTabActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent from the
    // layout or the view has the wrong type, so the layout must contain every id listed here.
    target.mNavigateTabs = Utils.findRequiredViewAsType(source, R.id.main_tabLayout, "field 'mNavigateTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mViewPager'", ViewPager.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    View view;
    // One lookup serves both the field and the click method, and the same view is kept in
    // ivSignView so unbind can still reach it after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'iv_sign' and method 'iv_sign_click'");
    target.iv_sign = Utils.castView(view, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    ivSignView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls iv_sign_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_sign_click();
      }
    });
    target.activity_main = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activity_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rl_login' and method 'loginOutsideClick'");
    target.rl_login = Utils.castView(view, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOutsideClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'qqClick'");
    target.tv_qq = Utils.castView(view, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'wxClick'");
    target.tv_wx = Utils.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxClick(p0);
      }
    });
    // iv_right2 gets a handler but no activity field, so ivRight2View is the only reference that
    // lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_right2, "method 'iv_right_click'");
    ivRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right_click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail with a NullPointerException on
    // the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigateTabs = null;
    target.mViewPager = null;
    target.iv_menu = null;
    target.iv_right = null;
    target.iv_sign = null;
    target.activity_main = null;
    target.rl_login = null;
    target.tv_qq = null;
    target.tv_wx = null;

    // Detaching each listener breaks the link from the view to the anonymous listener, which holds
    // the activity as target.
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    ivRight2View.setOnClickListener(null);
    ivRight2View = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
