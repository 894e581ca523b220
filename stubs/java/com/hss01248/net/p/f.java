// Stand-in for the request callback of the unserved helper library com.hss01248.net (obfuscated p.f).
// Every method is called on the main looper by the request builder c.i.
package com.hss01248.net.p;

import java.util.List;

public abstract class f<T> {
    /** A JSON object body parsed into T; for an untyped request the raw body itself. */
    public abstract void onSuccess(T data, String response, boolean fromCache);

    /** A non-empty JSON array body parsed into a list of T. */
    public void onSuccessArr(List<T> data, String response, boolean fromCache) {
    }

    /** An empty JSON array body. */
    public void onEmpty() {
    }

    public void onError(String msg) {
    }
}
