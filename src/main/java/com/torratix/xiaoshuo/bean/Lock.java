/*
 * Holds a password string and an open flag, with an empty constructor and one that sets both. open
 * is a primitive boolean, so it reads false until it is set.
 */
package com.torratix.xiaoshuo.bean;

/**
 * Entity mapped to table "LOCK".
 */
public class Lock {

    /**
     * Stays null when the no-argument constructor is used and setPassword is not called.
     */
    private String password;
    private boolean open;

    public Lock() {
    }

    public Lock(String password, boolean open) {
        this.password = password;
        this.open = open;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
