// Stand-in for Umeng Push (com.umeng.message): the real SDK needs native libraries and the vendor's push cloud, so it cannot run here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

/**
 * Entry point of the push SDK: one per app process, holding the device's tag manager.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public TagManager getTagManager() {
        return mTagManager;
    }
}
