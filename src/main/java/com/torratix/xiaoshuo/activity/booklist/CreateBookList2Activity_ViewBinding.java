/*
 * Connects CreateBookList2Activity's seven view fields to views under source and wires three click
 * targets: the bookshelf and search add views and the back view, each calling the activity's
 * matching click method. unbind clears the fields, removes the three listeners and then clears
 * target, so a second unbind throws.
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

import com.torratix.xiaoshuo.R;

public class CreateBookList2Activity_ViewBinding<T extends CreateBookList2Activity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds a view that got a click listener, kept so that unbind can
   * remove it.
   */
  private View view2131689664;

  private View view2131689690;

  private View view2131689691;

  @UiThread
  public CreateBookList2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
    // A view that is both a field and a click target is looked up once, then castView checks it is
    // a TextView. The description names both the field and the method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_add_from_bookshelve, "field 'tv_add_from_bookshelve' and method 'tv_add_from_bookshelve_click'");
    target.tv_add_from_bookshelve = Utils.castView(view, R.id.tv_add_from_bookshelve, "field 'tv_add_from_bookshelve'", TextView.class);
    view2131689690 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_from_bookshelve_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_from_search, "field 'tv_add_from_search' and method 'tv_add_from_search_click'");
    target.tv_add_from_search = Utils.castView(view, R.id.tv_add_from_search, "field 'tv_add_from_search'", TextView.class);
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_from_search_click();
      }
    });
    // Lookups are independent of one another, so binding lv_data after the click wiring changes
    // nothing.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_share = null;
    target.tv_title = null;
    target.et_title = null;
    target.et_content = null;
    target.tv_add_from_bookshelve = null;
    target.tv_add_from_search = null;
    target.lv_data = null;

    // findRequiredView throws rather than return null, so each stored view is non-null here
    // whenever the constructor finished.
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    this.target = null;
  }
}
