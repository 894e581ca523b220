package com.torratix.xiaoshuo.view;

/**
 * Type of the guide field that BookDetailV2Activity declares; nothing builds a guide yet.
 */
public class GuideHelper {
}
