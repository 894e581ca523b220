/*
 * Describes a book by id, name, author, category, intro and cover address. It is Serializable, so
 * it can be put into an Intent or Bundle. getCoverUri returns the same value as getCover.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

/**
 * Entity mapped to table "NOVEL". Its id is the id of the Book it describes.
 */
public class Novel implements Serializable {

    private String id;
    private String name;
    private String author;
    private String category;
    private String intro;
    private String cover;

    public Novel() {
    }

    /**
     * Sets all six fields in their declared order; no argument is checked.
     */
    public Novel(String id, String name, String author, String category, String intro, String cover) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.category = category;
        this.intro = intro;
        this.cover = cover;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /** The cover address as Fresco takes it. */
    public String getCoverUri() {
        // Returns cover unchanged, so it is null when no cover is set, and getCover and
        // getCoverUri always agree.
        return this.cover;
    }
}
