/*
 * Wraps a single id and is Serializable, so it can be put into an Intent or Bundle.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "LAST".
 */
public class Last implements Serializable {

    private String id;

    public Last() {
    }

    public Last(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
