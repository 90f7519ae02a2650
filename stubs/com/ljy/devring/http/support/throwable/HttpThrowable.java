package com.ljy.devring.http.support.throwable;

/**
 * 请求失败的原因，message 为可显示的描述
 */
public class HttpThrowable extends Exception {

    public String message;

    public HttpThrowable(String message, Throwable throwable) {
        super(message, throwable);
        this.message = message;
    }
}
