package com.torratix.xiaoshuo.view.page;

/**
 * A chapter as the reader uses it. A net chapter has a link and the source's siteid (sistId); a
 * chapter of a local TXT has the file's path as bookId and its text's character range
 * (start inclusive, end exclusive) in the decoded file.
 */
public class TxtChapter {

    private Long id;
    private String bookId;
    private String title;
    private String link;
    private String sistId;
    private long start;
    private long end;

    public TxtChapter(Long id, String bookId, String title, String link, String sistId, long start, long end) {
        this.id = id;
        this.bookId = bookId;
        this.title = title;
        this.link = link;
        this.sistId = sistId;
        this.start = start;
        this.end = end;
    }

    public TxtChapter() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSistId() {
        return sistId;
    }

    public void setSistId(String sistId) {
        this.sistId = sistId;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "TxtChapter{bookId='" + bookId + "', title='" + title + "', link='" + link
                + "', sistId='" + sistId + "', start=" + start + ", end=" + end + "}";
    }
}
