/*
 * Callbacks for setting and updating a password, editing the phone and editing user role info.
 * Each success passes a String and each failure an int code and message, all with empty defaults.
 */
package com.syrovio.garden.teacher.presenter.iview;

public interface ILoginPwdView extends IBaseView {

    default void setPwdSuccess(String msg) {
    }

    default void setPwdFail(int code, String msg) {
    }

    default void updatePwdSuccess(String msg) {
    }

    default void updatePwdFail(int code, String msg) {
    }

    default void editPhoneSuccess(String data) {
    }

    default void editPhoneFail(int code, String msg) {
    }

    default void editUserRoleInfoSuccess(String data) {
    }

    default void editUserRoleInfoFail(int code, String msg) {
    }
}
