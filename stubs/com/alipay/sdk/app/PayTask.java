package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝 SDK PayTask 的替身（stand-in）：真实的 SDK 要拉起支付宝 App 或它的网页收银台并等用户付款，
 * 这里都没有。payV2 立即返回“用户中途取消”（resultStatus 6001），也就是没有付款。
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
