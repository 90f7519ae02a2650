// Stand-in for Umeng U-Share (com.umeng.socialize): the real SDK needs the vendor's cloud and the WeChat/QQ apps, so it cannot run here.
package com.umeng.socialize;

/**
 * Options handed to {@link UMShareAPI#setShareConfig(UMShareConfig)}.
 */
public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    /**
     * When true, every getPlatformInfo call runs the platform authorization again.
     */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
