package com.torratix.xiaoshuo.bean;

@Deprecated
public class Site {
    public String desc;         //该网站描述信息
    public String id;           //站点id
    /**
     * Every field is kept as a string, including isoriginal and weight.
     */
    public String isoriginal;   //是否原创
    public String key;
    public String name;         //站点名称
    public String url;          //站点url
    public String weight;       //站点权重
}
