/*
 * Wraps a single name string, with an empty constructor and one that sets the name.
 */
package com.torratix.xiaoshuo.bean;

/**
 * Entity mapped to table "KEY_WORD".
 */
public class KeyWord {

    private String name;

    public KeyWord() {
    }

    public KeyWord(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
