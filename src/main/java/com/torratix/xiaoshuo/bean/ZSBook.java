/*
 * Book record from a book-search API, filled by fastjson; the JSON keys novelid and cate are
 * routed to _id and majorCate through annotated setters. getCompleteCover turns a relative cover
 * path into a full address, and toBook copies the fields into a Book together with a nested Novel.
 */
package com.torratix.xiaoshuo.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.hss01248.net.util.StringUtils;

import java.io.Serializable;

/**
 * 搜源api 书籍
 */
public class ZSBook implements Serializable {
    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    private String majorCate;
    private String minorCate;
    private String lastChapter;
    private String siteid;
    /**
     * Plain int that defaults to 0; toBook does not copy it.
     */
    private int lastPosition;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMajorCate() {
        return majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public String getMinorCate() {
        return minorCate;
    }

    public void setMinorCate(String minorCate) {
        this.minorCate = minorCate;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    /**
     * A JSON key named novelid fills _id, so responses using either that key or _id set the same
     * id.
     */
    @JSONField(name = "novelid")
    public void setNovelid(String novelid) {
        this._id = novelid;
    }

    @JSONField(name = "cate")
    public void setCate(String cate) {
        this.majorCate = cate;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * An empty or null cover gives the empty string; a value starting with http, which includes
     * https, is returned unchanged; anything else is taken as a path and prefixed with the fixed
     * static host, so /a.jpg becomes that host followed by /a.jpg.
     */
    public  String getCompleteCover(){
        if (StringUtils.isEmpty(cover)) {
            return "";
        }
        if(cover.startsWith("http")){
            return cover;
        }
        return "http://statics.zhuishushenqi.com" + cover;
    }

    /**
     * Book and Novel both get _id as their id and the completed cover, so both hold full cover
     * addresses; siteid and lastChapter go only to Book.
     */
    public Book toBook(){
        Book book = new Book();
        book.setId(_id);
        book.setAuthor(author);
        book.setNovel_cover(getCompleteCover());
        book.setNovel_name(title);
        book.setSiteid(siteid);
        book.setLastChapter(lastChapter);
        book.setCategory(majorCate);
        book.setNovel_intro(shortIntro);

        Novel novel = new Novel();
        novel.setId(_id);
        novel.setName(title);
        novel.setIntro(shortIntro);
        novel.setCover(getCompleteCover());
        novel.setAuthor(author);
        novel.setCategory(majorCate);
        book.setNovel(novel);
        return book;
    }
}
