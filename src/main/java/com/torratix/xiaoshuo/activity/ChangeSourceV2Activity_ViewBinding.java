/*
 * Looks up the source picker's five views by id in a root view, checking each one's class, and
 * assigns them to the activity's fields; unbind clears them again.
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

public class ChangeSourceV2Activity_ViewBinding<T extends ChangeSourceV2Activity> implements Unbinder {
    protected T target;

    /**
     * A missing id, or a view of another class, fails here with an exception quoting the field
     * description.
     */
    @UiThread
    public ChangeSourceV2Activity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title,"field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back,"field 'iv_back'", ImageView.class);
        target.lv_source = Utils.findRequiredViewAsType(source, R.id.lv_source,"field 'lv_source'", ListView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num,"field 'tv_num'", TextView.class);
        target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all,"field 'll_all'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws; no listeners are set here, so clearing the
        // fields and target is the whole teardown.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_back = null;
        target.lv_source = null;
        target.tv_num = null;
        target.ll_all = null;

        this.target = null;
    }
}
