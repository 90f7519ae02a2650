package com.syrovio.garden.teacher.txtrtclive.model;

/**
 * 直播间组件的参数
 */
public class TRTCLiveRoomDef {

    /**
     * 登录配置：观众是否优先走 CDN 及 CDN 播放域名
     */
    public static class TRTCLiveRoomConfig {
        public boolean useCDNFirst;
        public String cdnPlayDomain;

        public TRTCLiveRoomConfig(boolean useCDNFirst, String cdnPlayDomain) {
            this.useCDNFirst = useCDNFirst;
            this.cdnPlayDomain = cdnPlayDomain;
        }
    }

    /**
     * 创建直播间的参数：房间名和封面
     */
    public static class TRTCCreateRoomParam {
        public String roomName;
        public String coverUrl;
    }
}
