/*
 * Holds one book's reading position: the book id, the sistid, a chapter index with its name, and
 * the page within that chapter. It has a no-argument constructor and one that sets every field.
 */
package com.torratix.xiaoshuo.bean;

/**
 * Entity mapped to table "BOOK_RECORD_BEAN".
 */
public class BookRecordBean {

    private String bookId;
    private String sistid;
    private int chapter;
    private String chapterName;
    /**
     * chapter and pagePos stay 0 when the no-argument constructor is used and nothing is set.
     */
    private int pagePos;

    public BookRecordBean() {
    }

    /**
     * Nothing is checked, so null ids and negative positions are stored exactly as given.
     */
    public BookRecordBean(String bookId, String sistid, int chapter, String chapterName, int pagePos) {
        this.bookId = bookId;
        this.sistid = sistid;
        this.chapter = chapter;
        this.chapterName = chapterName;
        this.pagePos = pagePos;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSistid() {
        return this.sistid;
    }

    public void setSistid(String sistid) {
        this.sistid = sistid;
    }

    public int getChapter() {
        return this.chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getPagePos() {
        return this.pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
