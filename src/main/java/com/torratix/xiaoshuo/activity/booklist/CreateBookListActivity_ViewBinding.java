/*
 * Connects CreateBookListActivity's four view fields to views under source and wires the submit
 * and back views to tv_submit_click and iv_back_click. Missing or wrongly typed views throw with a
 * message naming the field or method. unbind clears the fields and both listeners, then nulls
 * target, so it may run only once.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

public class CreateBookListActivity_ViewBinding<T extends CreateBookListActivity> implements Unbinder {
  protected T target;

  /**
   * view2131689689 holds the submit view and view2131689664 the back view; both are kept only so
   * unbind can detach their listeners.
   */
  private View view2131689689;

  private View view2131689664;

  @UiThread
  public CreateBookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The submit view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'tv_submit_click'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view2131689689 = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap does not start
    // CreateBookList2Activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_submit_click();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a second call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_title = null;
    target.et_content = null;
    target.tv_submit = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    this.target = null;
  }
}
