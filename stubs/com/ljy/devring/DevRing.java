package com.ljy.devring;

import com.ljy.devring.http.HttpManager;

/**
 * 入口：网络请求管理
 */
public class DevRing {

    private static final HttpManager HTTP_MANAGER = new HttpManager();

    public static HttpManager httpManager() {
        return HTTP_MANAGER;
    }
}
