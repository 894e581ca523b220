package com.torratix.xiaoshuo.bean;

/**
 * An ad shown once in a dialog on the main screen: an image that opens link.
 */
public class HomeAd {

    private String id;
    private String image;
    private String link;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
