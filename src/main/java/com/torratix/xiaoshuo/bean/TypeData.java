package com.torratix.xiaoshuo.bean;

import java.util.List;

/**
 * One group of book categories (for example by readers' gender): its title and the category
 * names listed under it.
 */
public class TypeData {

    private String title;
    private List<String> categories;

    public String getTitle() {
        return title;
    }

    public List<String> getCategories() {
        return categories;
    }
}
