// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.imsdk.v2;

/**
 * Outcome of an IM call.
 */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
