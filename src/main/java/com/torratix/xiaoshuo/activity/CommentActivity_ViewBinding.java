/*
 * Binds the comment screen's views into CommentActivity and wires iv_back to backClick and
 * iv_comment to showComment. It keeps those two views so unbind can remove their listeners. The
 * share icon's listener is set by the activity itself, so it is not handled here.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torratix.xiaoshuo.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    protected T target;
    private View ivBackView;
    private View ivCommentView;

    @UiThread
    public CommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'tv_title'", TextView.class);
        View view;
        // iv_back is both a field and a click target, so it is found once as a plain View and kept
        // for unbind. It is then cast with castView, which throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back,"field 'iv_back' and method 'backClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back,"field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share,"field 'iv_share'", ImageView.class);
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view,"field 'empty_view'");
        target.iv_book_icon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon,"field 'iv_book_icon'", SimpleDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name,"field 'tv_name'", TextView.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author,"field 'tv_author'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout,"field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The list sits under swipe_target, the id SwipeToLoadLayout looks for as its scrolling
        // content, though the field is named lv_data.
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.swipe_target,"field 'lv_data'", ListView.class);
        // iv_comment has no field on the activity; ivCommentView is its only reference, used to
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_comment,"method 'showComment'");
        ivCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws; listeners are detached through the kept
        // views because the target's fields are already cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_back = null;
        target.iv_share = null;
        target.empty_view = null;
        target.iv_book_icon = null;
        target.tv_name = null;
        target.tv_author = null;
        target.swipeToLoadLayout = null;
        target.lv_data = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCommentView.setOnClickListener(null);
        ivCommentView = null;

        this.target = null;
    }
}
