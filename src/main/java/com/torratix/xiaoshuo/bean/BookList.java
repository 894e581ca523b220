package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * A book list (书单) and the user who made it.
 */
public class BookList implements Serializable {

    private String id;
    private String name;
    private String content;
    private User user;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public User getUser() {
        return user;
    }
}
