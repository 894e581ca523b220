/*
 * Holds one user message record of four Strings: an id, a title, a short summary and a link.
 */
package com.torratix.xiaoshuo.bean;

/**
 * Entity mapped to table "USER_MESSAGE".
 */
public class UserMessage {

    private String id;
    private String title;
    private String summary;
    private String link;

    public UserMessage() {
    }

    /**
     * Arguments follow field declaration order; all four are Strings, so swapped arguments still
     * compile.
     */
    public UserMessage(String id, String title, String summary, String link) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.link = link;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
