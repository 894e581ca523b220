// Stand-in for BaseContract, the MVP base contract of the unserved helper library com.hss01248.net.
package com.hss01248.net.mvp;

public interface BaseContract {
    /** Base presenter. */
    interface BasePresenter<V> {
        void attachView(V view);

        void detachView();
    }

    /** Base view. */
    interface BaseView {
    }
}
