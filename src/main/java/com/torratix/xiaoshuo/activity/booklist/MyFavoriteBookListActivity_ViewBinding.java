/*
 * Looks up the favorites screen's views by id and stores them in the activity's fields. It also
 * attaches a debounced click listener that calls iv_back_click. unbind clears those fields and
 * detaches the listener, and refuses a second call.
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

public class MyFavoriteBookListActivity_ViewBinding<T extends MyFavoriteBookListActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is held only so that unbind can remove its listener.
   */
  private View iv_back;

  @UiThread
  public MyFavoriteBookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // expected class.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lv_data'", ListView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back_click'");
    iv_back = view;
    // Debouncing drops rapid repeat taps, so finish is requested once per burst of clicks.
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
    // target is nulled at the end of unbind, so calling unbind again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_share = null;
    target.tv_title = null;
    target.swipeToLoadLayout = null;
    target.lv_data = null;
    target.empty_view = null;

    // Clearing the listener stops the view from keeping a path back to the activity after
    // unbinding.
    iv_back.setOnClickListener(null);
    iv_back = null;

    this.target = null;
  }
}
