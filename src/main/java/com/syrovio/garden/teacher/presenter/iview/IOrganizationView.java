/*
 * Organisation list and change callbacks with empty defaults; the list arrives as an OrganEntity
 * array and a change reports only a message.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.OrganEntity;

public interface IOrganizationView extends IBaseView {

    default void getOrganListSuccess(OrganEntity[] list) {
    }

    default void getOrganListFail(int code, String msg) {
    }

    default void changeOrganSuccess(String msg) {
    }

    default void changeOrganFail(int code, String msg) {
    }
}
