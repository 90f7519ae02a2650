// Stand-in for Umeng U-Share (com.umeng.socialize): the real SDK needs the vendor's cloud and the WeChat/QQ apps, so it cannot run here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-in through a social platform. No platform app or vendor server is reached: the
 * authorization always succeeds and reports a user whose values are made from the platform name
 * (for example uid "weixin_uid"), never a real account.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig mConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        mConfig = config;
    }

    /**
     * Reports onStart, then onComplete with the user's data, on the main thread after the call
     * returns, as the platform's answer would arrive.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                // 2: the "get user info" action
                listener.onComplete(platform, 2, userData(platform));
            }
        });
    }

    /**
     * The platform apps never start here, so there is no authorization result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> userData(SHARE_MEDIA platform) {
        String p = platform.name().toLowerCase(Locale.ROOT);
        String token = p + "_access_token";
        String icon = "https://example.com/" + p + "/avatar.png";
        Map<String, String> data = new HashMap<>();
        data.put("uid", p + "_uid");
        data.put("openid", p + "_openid");
        data.put("unionid", p + "_unionid");
        data.put("name", p + "_user");
        data.put("screen_name", p + "_user");
        data.put("gender", "男");
        data.put("iconurl", icon);
        data.put("profile_image_url", icon);
        data.put("accessToken", token);
        data.put("access_token", token);
        data.put("expires_in", "7200");
        data.put("expiration", String.valueOf(System.currentTimeMillis() + 7200 * 1000L));
        data.put("city", p + "_city");
        data.put("province", p + "_province");
        data.put("country", p + "_country");
        data.put("language", "zh_CN");
        return data;
    }
}
