// Stand-in for RequestCallback, the request callback of the unserved helper library com.hss01248.net.
// Every method is called on the main looper by the RequestBuilder.
package com.hss01248.net.http;

import java.util.List;

public abstract class RequestCallback<T> {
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
