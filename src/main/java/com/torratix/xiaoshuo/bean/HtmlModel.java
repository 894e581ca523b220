/*
 * Deprecated holder for one page result: title, URL, a secondary URL, body content, novel name and
 * two flags, with getShowSuburl turning the secondary URL into a short host label for display.
 */
package com.torratix.xiaoshuo.bean;

@Deprecated
public class HtmlModel {
    private String title ;

    private boolean novel ;

    private boolean rec ;

    private String url ;

    private String suburl ;

    private String content ;

    private String novel_name ;


    public boolean getNovel() {
        return this.novel;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }
    public boolean getRec() {
        return this.rec;
    }

    public void setRec(boolean rec) {
        this.rec = rec;
    }

    public String getShowSuburl() {
        if (suburl==null){
            return "";
        }
        String s = suburl.replace("http://","").replace("https://","");
        return s.split("/")[0];
    }

    public String getSuburl() {
        return suburl;
    }

    public void setSuburl(String suburl) {
        this.suburl = suburl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNovel_name() {
        return novel_name;
    }
    public void setNovel_name(String novel_name) {
        this.novel_name = novel_name;
    }

    @Override
    public String toString() {
        // Covers every field except novel_name.
        return "HtmlModel{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", suburl='" + suburl + '\'' +
                ", content='" + content + '\'' +
                ", rec=" + rec +
                ", novel=" + novel +
                '}';
    }

}
