/*
 * Binds SetLockActivity's back button, title, lock pattern view and warning text by id into the
 * activity's fields. unbind() clears them, and it can run only once.
 */
package com.torratix.xiaoshuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.view.lock.CustomLockView;

/**
 * Binds the lock setup screen's views; its listeners are set in onEvent.
 */
public class SetLockActivity_ViewBinding<T extends SetLockActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetLockActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // cl must be a CustomLockView; the lookup throws on any other class.
        target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CustomLockView.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back = null;
        target.tv_title = null;
        target.cl = null;
        target.tvWarn = null;

        // From here on a repeat unbind() fails the check above.
        this.target = null;
    }
}
