// Stand-in for Umeng Push (com.umeng.message): the real SDK needs native libraries and the vendor's push cloud, so it cannot run here.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The device's push tags. They are kept in memory for the life of the app process; every call
 * succeeds and answers at once.
 */
public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    private final Set<String> mTags = new LinkedHashSet<>();

    public void addTags(TCallBack callBack, String... tags) {
        synchronized (mTags) {
            mTags.addAll(Arrays.asList(tags));
        }
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        synchronized (mTags) {
            mTags.removeAll(Arrays.asList(tags));
        }
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void getTags(TagListCallBack callBack) {
        List<String> tags;
        synchronized (mTags) {
            tags = new ArrayList<>(mTags);
        }
        callBack.onMessage(true, tags);
    }
}
