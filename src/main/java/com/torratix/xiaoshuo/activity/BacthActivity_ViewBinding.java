/*
 * Connects BacthActivity's batch-screen layout to the activity's fields. The constructor looks up
 * every view by id in source and writes it straight into the target. unbind() clears those
 * references so the activity no longer holds its views. The activity may touch the fields only
 * between these two calls.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;

/**
 * Binds the batch screen's views; its clicks are set in onEvent.
 */
public class BacthActivity_ViewBinding<T extends BacthActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null here means the bindings were already
     * released.
     */
    protected T target;

    @UiThread
    public BacthActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view there is not of the given class,
        // so a layout mismatch fails at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        // mRecylerView is given a ListView, not a recycler view.
        target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecylerView'", ListView.class);
        target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
        target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
        target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
        target.ll_yf = Utils.findRequiredViewAsType(source, R.id.ll_yf, "field 'll_yf'", LinearLayout.class);
        target.ll_sm = Utils.findRequiredViewAsType(source, R.id.ll_sm, "field 'll_sm'", LinearLayout.class);
        target.tv_Sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_Sm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_cancel = null;
        target.mRecylerView = null;
        target.ll_all = null;
        target.tv_all = null;
        target.iv_all = null;
        target.ll_download = null;
        target.ll_delete = null;
        target.ll_yf = null;
        target.ll_sm = null;
        target.tv_Sm = null;

        // Cleared last, so any later call trips the check above.
        this.target = null;
    }
}
