package com.torratix.xiaoshuo.bean;

/**
 * One book category of the category screen: its name, the readers' gender it is listed under and
 * its sub-type.
 */
public class TypeData {

    private String name;
    private String gender;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
