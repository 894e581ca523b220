package com.torratix.xiaoshuo.bean;

/**
 * Envelope of every answer of the app's API: {"code":0,"msg":"ok","data":...}; code 0 means
 * success.
 */
public class HttpResponse<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccessful() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
