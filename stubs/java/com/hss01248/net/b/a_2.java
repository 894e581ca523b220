// Stand-in for the MVP base contract of the unserved helper library com.hss01248.net (obfuscated b.a_2).
package com.hss01248.net.b;

public interface a_2 {
    /** Base presenter. */
    interface a_3<V> {
        void attachView(V view);

        void detachView();
    }

    /** Base view. */
    interface b_2 {
    }
}
