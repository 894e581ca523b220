/*
 * Holds one book entry read from JSON by Gson and converts it into a Novel for the rest of the
 * app. The fields novel_name and novel_intro are filled from the keys novel_title and
 * novel_shortIntro. Every string field starts as an empty string rather than null, so an entry
 * missing a key still reads as empty. toString writes the item back to JSON using the same key
 * names.
 */
package com.torratix.xiaoshuo.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookListItem implements Serializable {
    private String novel_id = "";
    private String novel_author = "";
    @SerializedName(value = "novel_title")
    private String novel_name = "";
    private String novel_cover = "";
    private String novel_category = "";
    @SerializedName(value = "novel_shortIntro")
    private String novel_intro = "";
    private String comment = "";

    public String getNovel_id() {
        return novel_id;
    }

    public void setNovel_id(String novel_id) {
        this.novel_id = novel_id;
    }

    public String getNovel_author() {
        return novel_author;
    }

    public void setNovel_author(String novel_author) {
        this.novel_author = novel_author;
    }

    public String getNovel_name() {
        return novel_name;
    }

    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    public String getNovel_cover() {
        return novel_cover;
    }

    public void setNovel_cover(String novel_cover) {
        this.novel_cover = novel_cover;
    }

    public String getNovel_intro() {
        return novel_intro;
    }

    public void setNovel_intro(String novel_intro) {
        this.novel_intro = novel_intro;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNovel_category() {
        return novel_category;
    }

    public void setNovel_category(String novel_category) {
        this.novel_category = novel_category;
    }

    @Override
    public String toString() {
        // Each call builds a new Gson, and the output uses the serialized names, so novel_name
        // appears under novel_title.
        return new Gson().toJson(this);
    }

    /**
     * Copies six of the seven fields into a fresh Novel; comment is not copied, so code working
     * from the Novel will not see it.
     */
    public Novel toNovel() {
        Novel novel = new Novel();
        novel.setAuthor(this.novel_author);
        novel.setCategory(this.novel_category);
        novel.setName(this.novel_name);
        novel.setIntro(this.novel_intro);
        novel.setId(this.novel_id);
        novel.setCover(this.novel_cover);
        return novel;
    }
}
