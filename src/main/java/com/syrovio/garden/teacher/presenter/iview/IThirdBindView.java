/*
 * Abstract callbacks to check whether a phone is bound and to bind one; the check reports its
 * answer as a String value.
 */
package com.syrovio.garden.teacher.presenter.iview;

public interface IThirdBindView extends IBaseView {

    void isBindPhoneSuccess(String value);

    void isBindPhoneFail(int code, String msg);

    void bindPhoneSuccess(String msg);

    void bindPhoneFail(int code, String msg);
}
