// Stand-in for Umeng U-Share (com.umeng.socialize): the real SDK needs the vendor's cloud and the WeChat/QQ apps, so it cannot run here.
package com.umeng.socialize.media;

/**
 * A web page to share: its link, title, thumbnail and description.
 */
public class UMWeb {

    String url;
    String title;
    UMImage thumb;
    String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
