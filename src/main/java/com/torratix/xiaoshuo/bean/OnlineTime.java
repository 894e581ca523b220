/*
 * Records one span of reading by one user of one book, with start and end times in seconds. The
 * span covers endTime minus startTime seconds; for example, 1700 and 2300 give 600. There is an
 * empty constructor and one that sets every field.
 */
package com.torratix.xiaoshuo.bean;

/**
 * Entity mapped to table "ONLINE_TIME": one reading session of a book, in seconds since the
 * epoch, kept until it is uploaded.
 */
public class OnlineTime {

    /**
     * A boxed Long, unlike the two times, so it can be null.
     */
    private Long id;
    private String user_id;
    private String book;
    private long startTime;
    private long endTime;

    public OnlineTime() {
    }

    /**
     * Nothing checks that endTime is not before startTime, so a reversed pair is stored as given.
     */
    public OnlineTime(Long id, String user_id, String book, long startTime, long endTime) {
        this.id = id;
        this.user_id = user_id;
        this.book = book;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBook() {
        return this.book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
