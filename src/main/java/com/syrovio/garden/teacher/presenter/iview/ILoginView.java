/*
 * Callbacks for login and session upkeep: login, SMS codes, phone binding checks, logout, mine
 * info, token refresh, user role info, saving and deleting the device token, and cancellation. All
 * are empty defaults, so each screen overrides only the steps it triggers.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.MineInfoEntity;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;

public interface ILoginView extends IBaseView {

    /**
     * Success hands back both the token and the loginType string it belongs to.
     */
    default void loginSuccess(String token, String loginType) {
    }

    default void loginFail(int code, String msg) {
    }

    default void getVerificationSmsSuccess(String msg) {
    }

    default void getVerificationSmsFail(int code, String msg) {
    }

    /**
     * Besides the result value, success carries the login type and a ThirdLoginResultEntity, so
     * follow-up steps get them without a separate lookup.
     */
    default void isBindPhoneSuccess(String value, String mLoginType, ThirdLoginResultEntity entity) {
    }

    default void isBindPhoneFail(int code, String msg) {
    }

    /**
     * getSms and getVerificationSms are separate pairs with identical shapes; overriding one does
     * not catch calls to the other.
     */
    default void getSmsSuccess(String msg) {
    }

    default void getSmsFail(int code, String msg) {
    }

    default void bindPhoneSuccess(String msg) {
    }

    default void bindPhoneFail(int code, String msg) {
    }

    default void logoutSuccess(String msg) {
    }

    default void logoutFail(int code, String msg) {
    }

    default void mineInfoSuccess(MineInfoEntity userEntity) {
    }

    default void mineInfoFail(int code, String msg) {
    }

    default void refreshTokenSuccess(String msg) {
    }

    default void refreshTokenFail(int code, String msg) {
    }

    default void getUserRoleInfoSuccess(UserInfoEntity list) {
    }

    default void getUserRoleInfoFail(int code, String msg) {
    }

    default void saveDeviceTokenSuccess(String msg) {
    }

    default void saveDeviceTokenFail(int code, String msg) {
    }

    default void delDeviceTokenSuccess(String msg) {
    }

    default void delDeviceTokenFail(int code, String msg) {
    }

    default void cancellationSuccess(String msg) {
    }

    default void cancellationFail(int code, String msg) {
    }

    /**
     * isCancellation is its own pair, apart from cancellation; overriding one does not cover the
     * other.
     */
    default void isCancellationSuccess(String msg) {
    }

    default void isCancellationFail(int code, String msg) {
    }
}
