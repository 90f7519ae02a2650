package com.syrovio.garden.teacher.view.fragment.base;

/**
 * NetUtils 请求回调：code 为 HTTP 状态码
 */
public interface OnNetResultListener {

    void onSuccessListener(String response, int code);

    void onFailureListener(String errMsg);
}
