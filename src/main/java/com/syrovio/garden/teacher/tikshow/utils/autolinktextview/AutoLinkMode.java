package com.syrovio.garden.teacher.tikshow.utils.autolinktextview;

/**
 * 自动识别的链接种类，AutoLinkOnClickListener 回调时带出（代码中没有用到具体的种类）
 */
public enum AutoLinkMode {
}
