package com.torratix.xiaoshuo.bean;

/**
 * An announcement shown in the shelf's banner.
 */
public class News {

    public String title;
}
