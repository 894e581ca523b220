package com.torratix.xiaoshuo.present;

import com.hss01248.net.mvp.BaseContract;

/**
 * Base presenter: holds the view between attachView and detachView, so work that finishes after
 * the screen is gone finds mView null.
 */
public class RxPresenter<V> implements BaseContract.BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
