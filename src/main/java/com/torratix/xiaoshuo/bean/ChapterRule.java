package com.torratix.xiaoshuo.bean;

/**
 * Chapter rule passed to SplashView.getRule; nothing reads its content.
 */
public class ChapterRule {
}
