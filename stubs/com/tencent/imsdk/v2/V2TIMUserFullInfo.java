// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the real SDK needs its native libraries and the vendor's cloud, so it cannot run here.
package com.tencent.imsdk.v2;

/**
 * The signed-in user's profile as sent with setSelfInfo.
 */
public class V2TIMUserFullInfo {

    private String nickname;
    private String faceUrl;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
