/*
 * Declares eight abstract callbacks an account screen must implement: a success and a failure each
 * for account info, SMS, phone binding and unbindThird, where every failure gets an int code and a
 * message.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.AccountInfoEntity;

public interface IAccountView extends IBaseView {

    void getAccountInfoSuccess(AccountInfoEntity accountInfoEntity);

    void getAccountInfoFail(int code, String msg);

    void getSmsSuccess(String msg);

    void getSmsFail(int code, String msg);

    void bindPhoneSuccess(String msg);

    void bindPhoneFail(int code, String msg);

    void unbindThirdSuccess(String msg);

    void unbindThirdFail(int code, String msg);

}
