package com.syrovio.garden.teacher.txplayer.kit;

/**
 * 播放器全局配置（进程内单例）
 */
public class SuperPlayerGlobalConfig {

    private static SuperPlayerGlobalConfig sInstance;

    public static SuperPlayerGlobalConfig getInstance() {
        if (sInstance == null) {
            sInstance = new SuperPlayerGlobalConfig();
        }
        return sInstance;
    }

    /**
     * 是否允许切到悬浮窗播放
     */
    public boolean enableFloatWindow = true;

    /**
     * 悬浮窗的位置和大小（像素），默认左上角 810x540
     */
    public TXRect floatViewRect = new TXRect(0, 0, 810, 540);

    /**
     * 缓存个数
     */
    public int maxCacheItem;

    /**
     * 是否启用硬件加速解码
     */
    public boolean enableHWAcceleration;

    /**
     * 画面填充模式
     */
    public int renderMode;

    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;

        public TXRect() {
        }

        TXRect(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
