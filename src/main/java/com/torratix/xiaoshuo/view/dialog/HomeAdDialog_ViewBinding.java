/*
 * Looks up HomeAdDialog's image and close icon in the inflated layout and assigns them to its
 * fields. It also routes close-icon clicks to ad_close_click, and unbind undoes all of this.
 */
package com.torratix.xiaoshuo.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;

public class HomeAdDialog_ViewBinding<T extends HomeAdDialog> implements Unbinder {
  protected T target;

  private View adCloseView;

  @UiThread
  public HomeAdDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.ad_image = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'ad_image'", SimpleDraweeView.class);
    View adCloseView;
    // The close view is fetched once as a plain View and cast to ImageView for the field. It is
    // also kept in adCloseView so unbind can detach the listener later.
    adCloseView = Utils.findRequiredView(source, R.id.ad_close, "field 'ad_close' and method 'ad_close_click'");
    target.ad_close = Utils.castView(adCloseView, R.id.ad_close, "field 'ad_close'", ImageView.class);
    this.adCloseView = adCloseView;
    // DebouncingOnClickListener suppresses clicks that arrive before the first one has been
    // handled, so a quick burst of taps calls ad_close_click once.
    adCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ad_close_click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ad_image = null;
    target.ad_close = null;

    // Removing the listener drops the view's reference to target through the anonymous listener.
    adCloseView.setOnClickListener(null);
    adCloseView = null;

    this.target = null;
  }
}
