/*
 * Pairs an int orderId with a single String payParam; unlike PayWxEntity, the payment parameters
 * arrive as one opaque string rather than a structured object.
 */
package com.syrovio.garden.teacher.model.entity;

public class PayAliEntity {
    /**
     * orderId : 0
     * payParam : string
     */
    private int orderId;
    private String payParam;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }
}
