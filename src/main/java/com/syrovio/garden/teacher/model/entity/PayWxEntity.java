/*
 * Pairs an int orderId, 0 when unset, with a structured PayWxParamEntity; the getter returns the
 * stored object itself, so edits to it show through.
 */
package com.syrovio.garden.teacher.model.entity;

public class PayWxEntity {
    /**
     * orderId : 0
     */
    private int orderId;
    private PayWxParamEntity payParam;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public PayWxParamEntity getPayParam() {
        return payParam;
    }

    public void setPayParam(PayWxParamEntity payParam) {
        this.payParam = payParam;
    }
}
