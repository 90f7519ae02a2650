// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.imsdk.v2;

/**
 * Outcome of an IM call that returns a value.
 */
public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
