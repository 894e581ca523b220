/*
 * Holds one source site's scraping rule: the site's identity and weight, URL templates for a
 * book's info page and chapter-list page, per-field rules for book details and chapters, and an
 * enabled flag. Instances are Serializable, so a whole rule can be passed along in one piece.
 * getNovelId turns the two URL templates into regular expressions and uses them to pull a numeric
 * book id from a page URL, trying the info template first. getSiteHost reads the host part of
 * siteurl.
 */
package com.torratix.xiaoshuo.bean;

import android.net.Uri;

import com.hss01248.net.util.StringUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SiteRule implements Serializable {
    private String id;//序号
    private String name;//站点规则名称，规则出处，如智能生成站点规则，手工配置站点规则，站点规则编号-作者，站点规则编号-站点名称，站点规则编号-作者-站点名称。
    private String siteid;//采集源站ID
    private String sitename;//采集源站名称
    /**
     * Base address of the source site; getSiteHost parses its host from this value.
     */
    private String siteurl;
    private String siteweight;//采集源站权重
    private String url_info;//书籍信息页URL规则
    private String url_dir;//书籍章节页URL规则
    
    private String info_novelname;//采集源站内该书书名
    private String info_author;//采集源站内该书作者
    private String info_category;//采集源站内该书分类
    private String info_intro;//采集源站内该书简介
    private String info_cover;//采集源站内该书封面,适用于图文站点
    private String info_isover;//采集源站内该书完结状态
    private String dir_chapterid;//该书章节序号
    private String dir_chaptername;//该书各章节名称
    private String dir_chapterurl;//该书各章节URL
    private String chapter_content;
	/**
	 * Starts as true, so a rule made with the no-arg constructor keeps state true until
	 * setState(false) is called.
	 */
	private boolean state = true;//该站点状态
    public SiteRule(){}
    /**
     * Copies each argument into the field of the same name with no checks, so null strings are
     * stored as given.
     */
    public SiteRule(String id,String name,
    		String siteid,String sitename,String siteurl,String siteweight,
    		String url_info,String url_dir,
    		String info_novelname,String info_author,String info_category,String info_intro,
    		String info_cover,String info_isover,
    		String dir_chapterid,String dir_chaptername,String dir_chapterurl,
    		String chapter_content,
    		boolean state) {
        this.id = id;
        this.name = name;
        this.siteid = siteid;
        this.sitename = sitename;
        this.siteurl = siteurl;
        this.siteweight = siteweight;
        this.url_info = url_info;
        this.url_dir = url_dir;
        this.info_novelname = info_novelname;
        this.info_author = info_author;
        this.info_category = info_category;
        this.info_intro = info_intro;
        this.info_cover = info_cover;
        this.info_isover = info_isover;
        this.dir_chapterid = dir_chapterid;
        this.dir_chaptername = dir_chaptername;
        this.dir_chapterurl = dir_chapterurl;
        this.chapter_content = chapter_content;
        this.state = state;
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
    public String getSiteid() {
        return this.siteid;
    }
    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
    public String getSitename() {
        return this.sitename;
    }
    public void setSitename(String sitename) {
        this.sitename = sitename;
    }
    public String getSiteweight() {
        return this.siteweight;
    }
    public void setSiteweight(String siteweight) {
        this.siteweight = siteweight;
    }
    public String getUrl_info() {
        return this.url_info;
    }
    public void setUrl_info(String url_info) {
        this.url_info = url_info;
    }
    public String getUrl_dir() {
        return this.url_dir;
    }
    public void setUrl_dir(String url_dir) {
        this.url_dir = url_dir;
    }
    public String getInfo_novelname() {
        return this.info_novelname;
    }
    public void setInfo_novelname(String info_novelname) {
        this.info_novelname = info_novelname;
    }
    public String getInfo_author() {
        return this.info_author;
    }
    public void setInfo_author(String info_author) {
        this.info_author = info_author;
    }
    public String getInfo_category() {
        return this.info_category;
    }
    public void setInfo_category(String info_category) {
        this.info_category = info_category;
    }
    public String getInfo_intro() {
        return this.info_intro;
    }
    public void setInfo_intro(String info_intro) {
        this.info_intro = info_intro;
    }
    public String getInfo_cover() {
        return this.info_cover;
    }
    public void setInfo_cover(String info_cover) {
        this.info_cover = info_cover;
    }
    public String getInfo_isover() {
        return this.info_isover;
    }
    public void setInfo_isover(String info_isover) {
        this.info_isover = info_isover;
    }
    public String getDir_chapterid() {
        return this.dir_chapterid;
    }
    public void setDir_chapterid(String dir_chapterid) {
        this.dir_chapterid = dir_chapterid;
    }
    public String getDir_chaptername() {
        return this.dir_chaptername;
    }
    public void setDir_chaptername(String dir_chaptername) {
        this.dir_chaptername = dir_chaptername;
    }
    public String getDir_chapterurl() {
        return this.dir_chapterurl;
    }
    public void setDir_chapterurl(String dir_chapterurl) {
        this.dir_chapterurl = dir_chapterurl;
    }
    public String getChapter_content() {
        return this.chapter_content;
    }
    public void setChapter_content(String chapter_content) {
        this.chapter_content = chapter_content;
    }
	public String getSiteurl() {
		return siteurl;
	}
	public void setSiteurl(String siteurl) {
		this.siteurl = siteurl;
	}
	/**
	 * Returns the host of siteurl; Uri.getHost gives null when siteurl has no authority part, and
	 * if parsing throws, the stack trace is printed and the empty string is returned.
	 */
	public String getSiteHost(){
        String siteHost = "";
        try{
            Uri uri = Uri.parse(siteurl);
            siteHost = uri.getHost();
        }catch (Exception e){
            e.printStackTrace();
        }
        return siteHost;
    }

    /**
     * 获取小说ID
     * @param url
     * @return
     */
    public String getNovelId(String url){
        // Tries url_info first and url_dir only when that finds nothing; url, and each template
        // that is reached, must be non-null. Returns the empty string if neither template matches.
        String novelid = "";
        // Both the URL and the templates lose their scheme, so a template written with http still
        // matches a page fetched over https.
        url = url.replace("http://", "").replace("https://", "");
        // novelid is still empty at this point, so this branch always runs.
        if (StringUtils.isEmpty(novelid)) {
			// The template text is quoted, so a "?" or "." in it matches itself.
			String regx_url_info = Pattern.quote(url_info.replace("http://", "").replace("https://", ""))
					.replace("[subnovelid]", "\\E\\d+\\Q")
					.replace("[novelid]", "\\E(\\d+)\\Q");
			Pattern p = Pattern.compile(regx_url_info);
			Matcher m = p.matcher(url);
			// find searches anywhere in the URL, so extra text before or after the templated part,
			// such as a query string, does not prevent a match.
			if (m.find()) {
				// A template without [novelid] has no capture group, so the whole matched text is
				// returned instead of just the digits.
				int gc = m.groupCount();
				if (gc > 0) {
					novelid = m.group(1);
				} else {
					novelid = m.group();
				}
			}
		}
        // Falls back to the chapter-list template, built the same way, for URLs that point at a
        // book's directory page.
        if (StringUtils.isEmpty(novelid)) {
			String regx_url_dir = Pattern.quote(url_dir.replace("http://", "").replace("https://", ""))
					.replace("[subnovelid]", "\\E\\d+\\Q")
					.replace("[novelid]", "\\E(\\d+)\\Q");
			Pattern p = Pattern.compile(regx_url_dir);
			Matcher m = p.matcher(url);
			if (m.find()) {
				int gc = m.groupCount();
				if (gc > 0) {
					novelid = m.group(1);
				} else {
					novelid = m.group();
				}
			}
		}
        return novelid;
    }
    public boolean getState() {
        return this.state;
    }
    public void setState(boolean state) {
        this.state = state;
    }
}
