/*
 * Looks up every view the reading screen uses in the inflated source hierarchy, checks its type,
 * and stores it in the matching field of the ReadV2Activity target. Two of them, iv_report and
 * iv_comment, also get click listeners that call target.report() and target.commentClick(). Those
 * two are kept in their own fields so the listeners can be removed later. unbind() reverses all of
 * this: it nulls every target field, removes both listeners and drops the target, and a second
 * call throws. The constructor must run once after the layout exists, and unbind once when the
 * views are no longer needed.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.ProgressWebView;

/**
 * Generic in T so a binding built for a subclass of ReadV2Activity still sees the subclass type;
 * every field it assigns is written directly, so none of them can be private in the activity.
 */
public class ReadV2Activity_ViewBinding<T extends ReadV2Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), then null; unbind() reads that null as the sign
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * The iv_report view, held as a plain View only so unbind() can detach the click listener set on
   * it.
   */
  private View view2131689748;

  /**
   * Same role as view2131689748, for the iv_comment view.
   */
  private View view2131689690;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view is not of
   * the given class, and the quoted text names the field in that message. Lookups run in order, so
   * the first failing view stops binding and the fields after it stay unset.
   */
  @UiThread
  public ReadV2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener.
    View view;
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", LinearLayout.class);
    target.read_ll_bottom_menu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'read_ll_bottom_menu'", LinearLayout.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.activity_read = Utils.findRequiredViewAsType(source, R.id.activity_read, "field 'activity_read'", RelativeLayout.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webiew, "field 'webView'", ProgressWebView.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.ll_set = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'll_set'", LinearLayout.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dir_name = Utils.findRequiredViewAsType(source, R.id.tv_dir_name, "field 'tv_dir_name'", TextView.class);
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.read_tv_category = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'read_tv_category'", LinearLayout.class);
    target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'll_source'", LinearLayout.class);
    // mLvCategory is filled from the id read_iv_category, so the layout must keep a ListView under
    // that id or the type check fails at runtime.
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tv_jieshao'", TextView.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.mTvNightMode, "field 'mTvNightMode'", TextView.class);
    target.iv_model = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'iv_model'", ImageView.class);
    target.iv_dir = Utils.findRequiredViewAsType(source, R.id.iv_dir, "field 'iv_dir'", ImageView.class);
    target.iv_source = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'iv_source'", ImageView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.tv_dir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tv_dir'", TextView.class);
    target.tv_source1 = Utils.findRequiredViewAsType(source, R.id.tv_source1, "field 'tv_source1'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_web = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tv_web'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.ll_refhresh_tag = Utils.findRequiredViewAsType(source, R.id.ll_refresh_tag, "field 'll_refhresh_tag'", LinearLayout.class);
    target.ll_speek = Utils.findRequiredViewAsType(source, R.id.ll_speek, "field 'll_speek'", LinearLayout.class);
    target.sb_read_speek = Utils.findRequiredViewAsType(source, R.id.sb_read_speek, "field 'sb_read_speek'", SeekBar.class);
    target.sb_read_voicer = Utils.findRequiredViewAsType(source, R.id.sb_read_voicer, "field 'sb_read_voicer'", RadioGroup.class);
    // Looked up as a plain View and cast separately, because the same object is both stored in
    // iv_report and given a listener; the text names the field and the method, so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'iv_report' and method 'report'");
    target.iv_report = Utils.castView(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
    // Kept here so unbind() can still reach the view after target.iv_report has been set to null.
    view2131689748 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not run report() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the listener, not
        // this.target, so it stays set even after unbind() clears the field; only removing the
        // listener in unbind() stops this call.
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'iv_comment' and method 'commentClick'");
    target.iv_comment = Utils.castView(view, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    view2131689690 = view;
    // Same setup as for iv_report: debounced clicks on iv_comment call target.commentClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    target.iv_mode_exchange = Utils.findRequiredViewAsType(source, R.id.iv_mode_exchange, "field 'iv_mode_exchange'", ImageView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    target.tv_voicer_more = Utils.findRequiredViewAsType(source, R.id.tv_voicer_more, "field 'tv_voicer_more'", TextView.class);
    target.ivProgressbar = Utils.findRequiredViewAsType(source, R.id.ivProgressbar, "field 'ivProgressbar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing, which exposes double unbinding at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds no view references, and any later code in it that
    // reads these fields gets null.
    target.mDlSlide = null;
    target.flReadWidget = null;
    target.mAblTopMenu = null;
    target.read_ll_bottom_menu = null;
    target.rl_error = null;
    target.iv_back = null;
    target.activity_read = null;
    target.ll_webview = null;
    target.webView = null;
    target.ll_screen = null;
    target.ll_set = null;
    target.tv_refresh = null;
    target.tv_change = null;
    target.tv_title = null;
    target.ll_top = null;
    target.tv_name = null;
    target.tv_dir_name = null;
    target.tv_pre = null;
    target.tv_next = null;
    target.mSbChapterProgress = null;
    target.read_tv_category = null;
    target.ll_source = null;
    target.mLvCategory = null;
    target.tv_jieshao = null;
    target.ll_model = null;
    target.mTvNightMode = null;
    target.iv_model = null;
    target.iv_dir = null;
    target.iv_source = null;
    target.iv_screen = null;
    target.iv_down = null;
    target.iv_set = null;
    target.tv_dir = null;
    target.tv_source1 = null;
    target.tv_screen = null;
    target.tv_down = null;
    target.tv_set = null;
    target.iv_left = null;
    target.iv_play = null;
    target.ll_download = null;
    target.tv_url = null;
    target.tv_web = null;
    target.tv_back = null;
    target.title = null;
    target.iv_menu = null;
    target.ll_order = null;
    target.tv_order = null;
    target.ll_refhresh_tag = null;
    target.ll_speek = null;
    target.sb_read_speek = null;
    target.sb_read_voicer = null;
    target.iv_report = null;
    target.iv_comment = null;
    target.iv_mode_exchange = null;
    target.tv_exit = null;
    target.tv_voicer_more = null;
    target.ivProgressbar = null;

    // The listeners are removed because each anonymous listener holds the target, and the views
    // would otherwise keep the activity reachable.
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;

    // Cleared last; the check at the top reads this, so each step above runs at most once per
    // binding.
    this.target = null;
  }
}
