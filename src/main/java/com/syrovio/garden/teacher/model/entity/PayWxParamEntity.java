package com.syrovio.garden.teacher.model.entity;

import lombok.Data;

/**
 * 微信支付参数（PayReq）
 */
@Data
public class PayWxParamEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packageName;
    private String sign;
}
