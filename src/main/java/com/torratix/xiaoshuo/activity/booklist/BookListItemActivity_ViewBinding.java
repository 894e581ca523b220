/*
 * Connects BookListItemActivity's seven view fields to views found under source and wires the back
 * view to iv_back_click. Each lookup throws with a message naming the field or method when the
 * view is missing or has the wrong type. The constructor must run before the activity touches
 * those fields, and unbind can be called only once, because it clears target and a second call
 * throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;

public class BookListItemActivity_ViewBinding<T extends BookListItemActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can remove its listener; the activity keeps no field for
   * it.
   */
  private View view2131689664;

  @UiThread
  public BookListItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.book_title = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'book_title'", TextView.class);
    target.book_desc = Utils.findRequiredViewAsType(source, R.id.book_desc, "field 'book_desc'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'lv_data'", ListView.class);
    target.menu_user_avatar = Utils.findRequiredViewAsType(source, R.id.menu_user_avatar, "field 'menu_user_avatar'", SimpleDraweeView.class);
    target.menu_user_nickname = Utils.findRequiredViewAsType(source, R.id.menu_user_nickname, "field 'menu_user_nickname'", TextView.class);
    // The back view is looked up only to attach a click handler, so it is stored here rather than
    // on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back_click'");
    view2131689664 = view;
    // Butterknife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls iv_back_click only once.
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
    // target is nulled at the end of the first unbind, so this check turns a repeated call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity holds no view references after unbind.
    target.iv_share = null;
    target.tv_title = null;
    target.book_title = null;
    target.book_desc = null;
    target.lv_data = null;
    target.menu_user_avatar = null;
    target.menu_user_nickname = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    this.target = null;
  }
}
