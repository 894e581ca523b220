/*
 * Holds one chapter of a book at one source, with a constructor for the stored columns and plain
 * accessors. convertTxtChapter turns a bean into the reader's TxtChapter, carrying over book id,
 * name, url and siteid. The list form maps each bean, in order, into a list presized to the input.
 * toString renders the bean as JSON through Gson.
 */
package com.torratix.xiaoshuo.bean;

import com.google.gson.Gson;
import com.torratix.xiaoshuo.view.page.TxtChapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "BOOK_CHAPTER_BEAN": one chapter of a book at one source. id and url are
 * the chapter URL; siteid is the chapter-directory URL of the source.
 */
public class BookChapterBean implements Serializable {

    private String id;
    private String url;
    private String name;
    private String taskName;
    private String bookId;
    private boolean unreadble;
    private String siteid;
    private String time;
    /**
     * Chapter number as scraped; not a column. The database keeps chapters in the order they
     * were saved instead.
     */
    private long order;

    public BookChapterBean() {
    }

    /**
     * Takes the stored columns only; order stays 0 until setOrder is called.
     */
    public BookChapterBean(String id, String url, String name, String taskName, String bookId, boolean unreadble, String siteid, String time) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.taskName = taskName;
        this.bookId = bookId;
        this.unreadble = unreadble;
        this.siteid = siteid;
        this.time = time;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean getUnreadble() {
        return this.unreadble;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }

    public String getSiteid() {
        return this.siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getOrder() {
        return this.order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public static TxtChapter convertTxtChapter(BookChapterBean bean) {
        // Passes null as the first argument and 0 for the last two, so taskName, unreadble, time
        // and order do not reach the TxtChapter.
        return new TxtChapter(null, bean.getBookId(), bean.getName(), bean.getUrl(), bean.getSiteid(), 0, 0);
    }

    public static List<TxtChapter> convertTxtChapter(List<BookChapterBean> beans) {
        // An empty input gives an empty result; a null input throws NullPointerException at
        // beans.size().
        List<TxtChapter> chapters = new ArrayList<>(beans.size());
        for (BookChapterBean bean : beans) {
            chapters.add(convertTxtChapter(bean));
        }
        return chapters;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call; by Gson's default settings, null fields are left out of
        // the JSON and order is always written, for example "order":0.
        return new Gson().toJson(this);
    }
}
