/*
 * Serializable record of one site a novel can be read from: the novel's id there, its name and
 * URL, the site's id, name and weight, and an optional chapter list.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;
import java.util.List;

public class SourceBean implements Serializable {

    public String id;
    public String time;
    public String oid;//小说id

    public String siteid;
    public String name;//小说名
    public String url;//网址
    public String sitename;
    public String siteweight = "";

    /**
     * siteweight and the chapter list are left out of this text.
     */
    @Override
    public String toString() {
        return "SourceBean{" +
                "id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", oid='" + oid + '\'' +
                ", siteid='" + siteid + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", sitename='" + sitename + '\'' +
                '}';
    }

    public List<BookChapterBean> mBookChapterBeanList;


}
