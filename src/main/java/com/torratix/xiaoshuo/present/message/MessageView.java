/*
 * Callbacks for showing message lists, showing more messages, and ending a load.
 */
package com.torratix.xiaoshuo.present.message;

import com.torratix.xiaoshuo.bean.UserMessage;

import java.util.List;

public interface MessageView {
    void showMessage(List<UserMessage> messages);
    void showMessageMore(List<UserMessage> messages);
    void onLoadComplete();
}
