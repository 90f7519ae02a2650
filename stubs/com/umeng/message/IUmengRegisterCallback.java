// Stand-in for Umeng Push (com.umeng.message): the real SDK needs native libraries and the vendor's push cloud, so it cannot run here.
package com.umeng.message;

/**
 * Result of registering the device for push messages.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
