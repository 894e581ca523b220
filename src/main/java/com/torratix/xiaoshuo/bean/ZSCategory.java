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

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
