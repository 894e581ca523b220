package com.torratix.xiaoshuo.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hss01248.net.mvp.BaseContract;

/**
 * Base for screens with a presenter. The presenter is made after onInitView (bindPresenter may
 * use what onInitView set up) and is detached when the screen is destroyed.
 */
public abstract class BaseRxActivity<P extends BaseContract.BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P bindPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
