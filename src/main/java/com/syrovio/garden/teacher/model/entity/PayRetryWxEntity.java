/*
 * Wraps one PayWxParamEntity under body, and unlike PayWxEntity has no orderId.
 */
package com.syrovio.garden.teacher.model.entity;

public class PayRetryWxEntity {
    private PayWxParamEntity body;

    public PayWxParamEntity getBody() {
        return body;
    }

    public void setBody(PayWxParamEntity body) {
        this.body = body;
    }
}
