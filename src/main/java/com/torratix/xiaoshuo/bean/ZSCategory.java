package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * One ranking: its name and the key that loads its books.
 */
public class ZSCategory implements Serializable {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
