/*
 * Holds one user's account record: id, display name, avatar, score, level, balance, and the login
 * platform with its openid. It implements Serializable, so Java serialization can write it whole;
 * all eight fields are String or int, which serialize without further work.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "USER".
 */
public class User implements Serializable {

    private String userid;
    private String name;
    private String avatar;
    private int score;
    private int level;
    private int balance;
    private String platform;
    private String openid;

    /**
     * With this constructor the three int fields start at 0 and the five String fields at null
     * until setters fill them.
     */
    public User() {
    }

    /**
     * Takes all eight values in field declaration order, so a caller swapping two ints or two
     * Strings gets no compile error, only a wrong record.
     */
    public User(String userid, String name, String avatar, int score, int level, int balance, String platform, String openid) {
        this.userid = userid;
        this.name = name;
        this.avatar = avatar;
        this.score = score;
        this.level = level;
        this.balance = balance;
        this.platform = platform;
        this.openid = openid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getBalance() {
        return this.balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
