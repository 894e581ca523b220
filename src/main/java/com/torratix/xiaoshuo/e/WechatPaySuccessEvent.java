package com.torratix.xiaoshuo.e;

/**
 * Posted on the EventBus once a WeChat payment has succeeded.
 */
public class WechatPaySuccessEvent {
}
