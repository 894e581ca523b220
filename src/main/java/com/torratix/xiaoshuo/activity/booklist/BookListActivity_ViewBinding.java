package com.torratix.xiaoshuo.activity.booklist;

import android.support.annotation.an;
import android.support.annotation.i;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.torratix.xiaoshuo.R;

/**
 * Binds the book list screen's views and back button, and releases them in unbind.
 */
public class BookListActivity_ViewBinding<T extends BookListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131689664;

  @an
  public BookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_right = e_2.b(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_title = e_2.b(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTabLayout = e_2.b(source, R.id.booklist_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = e_2.b(source, R.id.booklist_vp, "field 'mViewPager'", ViewPager.class);
    view = e_2.a(source, R.id.iv_back, "method 'iv_back_click'");
    view2131689664 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.iv_back_click();
      }
    });
  }

  @Override
  @i
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the bindings are cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and the listener lets the activity be released with its views.
    target.tv_right = null;
    target.tv_title = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    this.target = null;
  }
}
