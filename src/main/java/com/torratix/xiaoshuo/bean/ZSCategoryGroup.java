package com.torratix.xiaoshuo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of rankings: its title and the rankings on it.
 */
public class ZSCategoryGroup implements Serializable {

    private String name;
    private List<ZSCategory> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ZSCategory> getData() {
        return data;
    }

    public void setData(List<ZSCategory> data) {
        this.data = data;
    }
}
