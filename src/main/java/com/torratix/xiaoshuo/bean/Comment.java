/*
 * A reader's comment on a book. Only like_num and zantime have setters, so a like can be shown on
 * a comment already loaded without fetching it again.
 */
package com.torratix.xiaoshuo.bean;

/**
 * A reader's comment on a book. zantime is when the current user liked it (seconds), 0 if not.
 */
public class Comment {

    private String id;
    private String user_name;
    private String user_avatar;
    private int user_level;
    private String content;
    private int like_num;
    private String createtime_human;
    private int zantime;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getContent() {
        return content;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getCreatetime_human() {
        return createtime_human;
    }

    /**
     * Setting 0 clears the like; like_num is a separate field and is not changed here.
     */
    public void setZantime(int zantime) {
        this.zantime = zantime;
    }

    public boolean isLiked() {
        // Any positive zantime counts as liked; 0, and any negative value, counts as not liked.
        return zantime > 0;
    }
}
