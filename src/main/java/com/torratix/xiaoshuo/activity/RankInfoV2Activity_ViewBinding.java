/*
 * Binds RankInfoV2Activity's title, back button, tab layout and pager into its fields from the
 * given root view. No click handlers are attached here; the activity sets its own back listener,
 * so unbind only has to null the four fields.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class RankInfoV2Activity_ViewBinding<T extends RankInfoV2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public RankInfoV2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is missing or the view
    // type differs.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
