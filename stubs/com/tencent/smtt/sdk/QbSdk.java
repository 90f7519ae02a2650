// Stand-in for the Tencent TBS WebView SDK (com.tencent.smtt): its X5 core is a native download from the vendor, so it cannot run here.
package com.tencent.smtt.sdk;

/**
 * TBS WebView setup. Only the system WebView exists here.
 */
public class QbSdk {

    /**
     * Makes the app use the system WebView core, which is what it runs on already.
     */
    public static void forceSysWebView() {
    }
}
