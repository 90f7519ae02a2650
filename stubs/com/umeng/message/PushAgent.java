// Stand-in for Umeng Push (com.umeng.message): the real SDK needs native libraries and the vendor's push cloud, so it cannot run here.
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

/**
 * Entry point of the push SDK: one per app process, holding the device's tag manager.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();
    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /** Registers the device: its token is derived from the app and the device id, as the push cloud would issue one. */
    public void register(IUmengRegisterCallback callback) {
        String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes((mContext.getPackageName() + "/" + deviceId).getBytes()).toString().replace("-", "");
        callback.onSuccess(token);
    }

    public TagManager getTagManager() {
        return mTagManager;
    }
}
