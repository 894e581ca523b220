/*
 * Binds the book detail screen's views from a root view into an activity's fields, wires two click
 * handlers, and undoes all of it in unbind. The constructor looks up each id in source, checking
 * the class where one is given, and stores the view in the target's package-visible fields. Views
 * that carry a click method are also kept in this binding's own fields. That lets unbind detach
 * their listeners after the target's references are gone. Build one binding per inflated layout
 * and call unbind once; a second call throws.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.MyListView;

public class BookDetailV2Activity_ViewBinding<T extends BookDetailV2Activity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listeners; comment_add has no field on the target,
     * so this is its sole reference.
     */
    private View lvCommentMoreView;
    private View commentAddView;

    /**
     * A missing id, or a view of the wrong class, throws an exception that quotes the description
     * string, so a layout change fails at bind time. A throw partway through leaves the fields
     * assigned before it set.
     */
    @UiThread
    public BookDetailV2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back,"field 'iv_back'", ImageView.class);
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target,"field 'swipe_target'", ScrollView.class);
        target.iv_book_icon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon,"field 'iv_book_icon'", SimpleDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name,"field 'tv_name'", TextView.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author,"field 'tv_author'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type,"field 'tv_type'", TextView.class);
        // ll_source, lv_chapter_progress, lv_comment_no and lv_comment_more are fetched as plain
        // View with no class check, so any view type under those ids satisfies them.
        target.ll_source = Utils.findRequiredView(source, R.id.ll_source,"field 'll_source'");
        target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source,"field 'tv_source'", TextView.class);
        target.tv_jieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao,"field 'tv_jieshao'", TextView.class);
        target.tv_jieshao2 = Utils.findRequiredViewAsType(source, R.id.tv_jieshao2,"field 'tv_jieshao2'", TextView.class);
        target.tv_chapter_number = Utils.findRequiredViewAsType(source, R.id.tv_chapter_number,"field 'tv_chapter_number'", TextView.class);
        // tv_show is checked as an ImageView, so the layout view under this id must be an image
        // view.
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show,"field 'tv_show'", ImageView.class);
        target.lv_chapter_progress = Utils.findRequiredView(source, R.id.lv_chapter_progress,"field 'lv_chapter_progress'");
        target.lv_chapter = Utils.findRequiredViewAsType(source, R.id.lv_chapter,"field 'lv_chapter'", MyListView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add,"field 'tv_add'", TextView.class);
        target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read,"field 'tv_read'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share,"field 'iv_share'", ImageView.class);
        target.book_detail_drawer = Utils.findRequiredViewAsType(source, R.id.book_detail_drawer,"field 'book_detail_drawer'", DrawerLayout.class);
        target.lv_source = Utils.findRequiredViewAsType(source, R.id.lv_source,"field 'lv_source'", ListView.class);
        target.lv_comment = Utils.findRequiredViewAsType(source, R.id.lv_comment,"field 'lv_comment'", ListView.class);
        target.lv_comment_no = Utils.findRequiredView(source, R.id.lv_comment_no,"field 'lv_comment_no'");
        View view;
        view = Utils.findRequiredView(source, R.id.lv_comment_more,"field 'lv_comment_more' and method 'lv_comment_more_click'");
        target.lv_comment_more = view;
        lvCommentMoreView = view;
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable post queued by the previous click, then forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lv_comment_more_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_add,"method 'comment_add_click'");
        commentAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment_add_click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check reject a second unbind before any
        // field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_back = null;
        target.swipe_target = null;
        target.iv_book_icon = null;
        target.tv_name = null;
        target.tv_author = null;
        target.tv_type = null;
        target.ll_source = null;
        target.tv_source = null;
        target.tv_jieshao = null;
        target.tv_jieshao2 = null;
        target.tv_chapter_number = null;
        target.tv_show = null;
        target.lv_chapter_progress = null;
        target.lv_chapter = null;
        target.tv_add = null;
        target.tv_read = null;
        target.iv_share = null;
        target.book_detail_drawer = null;
        target.lv_source = null;
        target.lv_comment = null;
        target.lv_comment_no = null;
        target.lv_comment_more = null;
        // Listeners are removed through the binding's own references, because the target's
        // lv_comment_more was just cleared and comment_add never had a target field.
        lvCommentMoreView.setOnClickListener(null);
        lvCommentMoreView = null;
        commentAddView.setOnClickListener(null);
        commentAddView = null;

        // Clearing target last makes any later unbind fail the guard above.
        this.target = null;
    }
}
