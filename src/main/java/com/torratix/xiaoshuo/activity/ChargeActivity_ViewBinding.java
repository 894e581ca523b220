/*
 * Connects ChargeActivity's package list, payment-method group, title, balance text and
 * balance-log button to views in the given layout. Clicks on the balance-log, back and submit
 * buttons are routed to the matching activity methods. unbind clears those fields and detaches all
 * three listeners, and may run only once.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View btnBalanceLogView;

  private View view2131689664;

  private View pkgSubmitView;

  @UiThread
  public ChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method when the id is absent or the view
    // has another type.
    target.mPackageList = Utils.findRequiredViewAsType(source, R.id.pkg_list, "field 'mPackageList'", RecyclerView.class);
    target.pay_way = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'pay_way'", RadioGroup.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // One lookup serves both the field and its click handler. castView then checks that the view
    // is a Button before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_balance_log, "field 'btn_balance_log' and method 'btn_balance_log_click'");
    target.btn_balance_log = Utils.castView(view, R.id.btn_balance_log, "field 'btn_balance_log'", Button.class);
    btnBalanceLogView = view;
    // The debouncing listener ignores a click that comes right after one already handled. The same
    // holds for the back and submit buttons below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_balance_log_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back_click'");
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.pkg_submit, "method 'pkg_submit_click'");
    pkgSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pkg_submit_click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPackageList = null;
    target.pay_way = null;
    target.tv_title = null;
    target.tv_balance = null;
    target.btn_balance_log = null;

    // Detaching each listener drops that view's reference to the activity, and the fields are
    // cleared so unbind cannot reach them again.
    btnBalanceLogView.setOnClickListener(null);
    btnBalanceLogView = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    pkgSubmitView.setOnClickListener(null);
    pkgSubmitView = null;

    this.target = null;
  }
}
