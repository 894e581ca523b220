package com.torratix.xiaoshuo.view.page;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Entity mapped to table "TXT_CHAPTER": one chapter as the reader shows it. sistId is the
 * chapter-directory URL of its source.
 */
public class TxtChapter implements Serializable {

    private String link;
    private String title;
    private String bookId;
    private String sistId;

    public TxtChapter() {
    }

    public TxtChapter(String link, String title, String bookId, String sistId) {
        this.link = link;
        this.title = title;
        this.bookId = bookId;
        this.sistId = sistId;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSistId() {
        return this.sistId;
    }

    public void setSistId(String sistId) {
        this.sistId = sistId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
