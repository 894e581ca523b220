// Stand-in for UMWeb of the Umeng share SDK (com.umeng.socialize), which no registry here serves: the page to
// share; as the stand-in shares nothing, it keeps nothing.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
