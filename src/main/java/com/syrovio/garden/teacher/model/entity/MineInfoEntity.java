/*
 * Carries three values through plain setters and getters, with no checks or derived state, and
 * implements Serializable so an instance can go through Java object serialization.
 */
package com.syrovio.garden.teacher.model.entity;

import java.io.Serializable;

public class MineInfoEntity implements Serializable {
    /**
     * customerService : string
     * myNotice : 0
     * organizationName : string
     */
    private String customerService;
    /**
     * A primitive int, so it reads 0 when never set rather than null as the two String fields do.
     */
    private int myNotice;
    private String organizationName;

    public void setCustomerService(final String customerService) {
        this.customerService = customerService;
    }

    public void setMyNotice(final int myNotice) {
        this.myNotice = myNotice;
    }

    public void setOrganizationName(final String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getMyNotice() {
        return myNotice;
    }

    public String getCustomerService() {
        return customerService;
    }
}
