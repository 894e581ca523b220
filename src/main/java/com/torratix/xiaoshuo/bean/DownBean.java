/*
 * Pairs a string id with an int start, with a no-argument constructor and one that sets both.
 */
package com.torratix.xiaoshuo.bean;

/**
 * Entity mapped to table "DOWN_BEAN".
 */
public class DownBean {

    private String id;
    /**
     * Stays 0 when the no-argument constructor is used and setStart is not called.
     */
    private int start;

    public DownBean() {
    }

    public DownBean(String id, int start) {
        this.id = id;
        this.start = start;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
