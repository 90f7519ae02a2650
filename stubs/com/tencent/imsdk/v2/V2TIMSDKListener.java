// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.imsdk.v2;

/**
 * Connection and profile events of the IM SDK. Every method does nothing unless overridden.
 */
public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
