/*
 * Connects AddFromSearchActivity's annotated fields to views in its layout and wires two buttons,
 * then clears it all on unbind. R.id.search_submit is both a field and a click target. It is found
 * once, cast to TextView and given a debounced listener that calls search_submit_click.
 * R.id.iv_back only gets a listener that calls iv_back_click. unbind nulls each field, removes
 * both listeners and can run only once.
 */
package com.torratix.xiaoshuo.activity.booklist;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torratix.xiaoshuo.R;

public class AddFromSearchActivity_ViewBinding<T extends AddFromSearchActivity> implements Unbinder {
  protected T target;

  /**
   * View for R.id.search_submit, kept so unbind can remove its listener.
   */
  private View view2131689645;

  /**
   * View for R.id.iv_back, kept for the same reason.
   */
  private View view2131689664;

  @UiThread
  public AddFromSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lv_data'", ListView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.search_keyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'search_keyword'", EditText.class);
    // One lookup serves both the field and the click binding; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.search_submit, "field 'search_submit' and method 'search_submit_click'");
    target.search_submit = Utils.castView(view, R.id.search_submit, "field 'search_submit'", TextView.class);
    view2131689645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_submit_click();
      }
    });
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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

    target.swipeToLoadLayout = null;
    target.lv_data = null;
    target.empty_view = null;
    target.search_keyword = null;
    target.search_submit = null;
    target.iv_share = null;
    target.tv_title = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // activity through the captured target.
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    // Clearing target makes any later unbind throw.
    this.target = null;
  }
}
