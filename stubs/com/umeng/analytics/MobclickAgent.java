// Stand-in for Umeng analytics (MobclickAgent): the served SDK's classes fail the JVM's bytecode verification under
// Robolectric, so page statistics are only recorded here in memory.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> sOpenPages = new ArrayList<>();

    public static synchronized void onPageStart(String page) {
        sOpenPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        sOpenPages.remove(page);
    }
}
