// Stand-in for HttpUtil, the request factory of the unserved helper library com.hss01248.net:
// requests go to the host given to init(), with paths relative to it.
package com.hss01248.net.http;

import android.content.Context;

public class HttpUtil {
    static String host;

    public static void init(Context context, String serverHost) {
        host = serverHost;
    }

    /** A request whose callback gets the raw body as a String. */
    public static RequestBuilder<String> request(String path) {
        return new RequestBuilder<String>(host + path, null);
    }

    /** A request whose JSON body is parsed into type (a list of it for a JSON array). */
    public static <T> RequestBuilder<T> request(String path, Class<T> type) {
        return new RequestBuilder<T>(host + path, type);
    }
}
