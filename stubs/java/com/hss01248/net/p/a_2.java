// Stand-in for the request factory of the unserved helper library com.hss01248.net (obfuscated p.a_2):
// requests go to the host given to init(), with paths relative to it.
package com.hss01248.net.p;

import android.content.Context;

import com.hss01248.net.c.i;

public class a_2 {
    static String host;

    public static void init(Context context, String serverHost) {
        host = serverHost;
    }

    /** A request whose callback gets the raw body as a String. */
    public static i<String> a(String path) {
        return new i<String>(host + path, null);
    }

    /** A request whose JSON body is parsed into type (a list of it for a JSON array). */
    public static <T> i<T> a(String path, Class<T> type) {
        return new i<T>(host + path, type);
    }
}
