/*
 * Connects AddFromBookshelveActivity's annotated fields to views in its layout and wires the back
 * button, then undoes it all on unbind. The constructor looks up each required view by id, casting
 * it to the field's type, and puts a debounced click listener on R.id.iv_back that calls
 * iv_back_click. unbind clears the fields and the listener and can run only once.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class AddFromBookshelveActivity_ViewBinding<T extends AddFromBookshelveActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the view found for R.id.iv_back so unbind can remove its click listener.
   */
  private View view2131689664;

  @UiThread
  public AddFromBookshelveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lv_data'", ListView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back_click'");
    view2131689664 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps call iv_back_click once.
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeToLoadLayout = null;
    target.lv_data = null;
    target.empty_view = null;
    target.iv_share = null;
    target.tv_title = null;

    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    this.target = null;
  }
}
