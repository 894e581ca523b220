package com.torratix.xiaoshuo.present.callback;

public interface CallBackView {
    /**
     * Receives the result of a feedback submission as a short text.
     */
    void callback(String msg);
}
