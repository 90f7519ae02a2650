package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 微信支付结果事件：status 为 BaseResp.ErrCode
 */
@Data
public class ReturnWxPayResult {

    private int status;
}
