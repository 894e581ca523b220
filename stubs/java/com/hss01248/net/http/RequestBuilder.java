// Stand-in for RequestBuilder, the request builder of the unserved helper library com.hss01248.net:
// a GET with the collected parameters URL-encoded in the query, sent off the main thread; the body is
// handed to the callback on the main looper (parsed with fastjson when a type was given).
package com.hss01248.net.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects query parameters in insertion order; getAsync then runs the GET on a new thread and
 * posts exactly one callback call to the main looper: onError for any exception, including a
 * non-200 status or a parse error, or else onSuccess, onSuccessArr or onEmpty as chosen by answer.
 */
public class RequestBuilder<T> {
    private final String url;
    private final Class<T> type;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private RequestCallback<T> callback;

    public RequestBuilder(String url, Class<T> type) {
        this.url = url;
        this.type = type;
    }

    public RequestBuilder<T> addParam(String key, String value) {
        // A repeated key replaces its earlier value but keeps its first position.
        params.put(key, value);
        return this;
    }

    /** Cache mode; this stand-in always asks the server. */
    public RequestBuilder<T> setCacheMode(int cacheMode) {
        return this;
    }

    public RequestBuilder<T> callback(RequestCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /** Sends the request. */
    public void getAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    result = answer(get());
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.toString());
                        }
                    };
                }
                new Handler(Looper.getMainLooper()).post(result);
            }
        }).start();
    }

    private String get() throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&")
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Parses the body (with fastjson when a type was given) into the callback call to make. */
    private Runnable answer(final String body) {
        if (type == null) {
            return new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    callback.onSuccess((T) body, body, false);
                }
            };
        }
        if (body.trim().startsWith("[")) {
            final List<T> list = JSON.parseArray(body, type);
            return new Runnable() {
                @Override
                public void run() {
                    if (list.isEmpty()) {
                        callback.onEmpty();
                    } else {
                        callback.onSuccessArr(list, body, false);
                    }
                }
            };
        }
        final T data = JSON.parseObject(body, type);
        return new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data, body, false);
            }
        };
    }
}
