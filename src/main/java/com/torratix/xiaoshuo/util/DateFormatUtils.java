/*
 * Static helpers with no shared state: a URL-encoded query string from a map, a millisecond time
 * in a date pattern, and a string resource read through the application instance.
 */
package com.torratix.xiaoshuo.util;

import com.torratix.xiaoshuo.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {

    /**
     * "k=v&k=v" with URL-encoded (UTF-8) keys and values, as X5ProgressWebView.toQueryString
     * builds it.
     */
    public static String mapToString(Map<String, String> data) {
        StringBuilder queryString = new StringBuilder();
        try {
            for (Map.Entry<String, String> pair : data.entrySet()) {
                // The separator goes before each pair after the first, so {a=1, b=2} gives
                // "a=1&b=2" in the map's iteration order, and an empty map gives "".
                if (queryString.length() > 0) {
                    queryString.append('&');
                }
                queryString.append(URLEncoder.encode(pair.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported on every Java platform, so the checked exception is only
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return queryString.toString();
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }
}
