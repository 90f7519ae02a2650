// Stand-in for Umeng U-Share (com.umeng.socialize): the real SDK needs the vendor's cloud and the WeChat/QQ apps, so it cannot run here.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image attached to a share, given by URL or by drawable resource.
 */
public class UMImage {

    String url;
    int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
