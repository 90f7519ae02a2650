/*
 * Drives account operations for a view implementing IAccountView: fetching account info,
 * requesting an SMS code, binding a phone number after a third-party login and unbinding a
 * third-party account. Each public method calls one LoginModel method, passing an anonymous
 * HttpBaseObserver and the view's life subject. The observer then routes the reply back to the
 * view. onNext sends code "00001" to the matching success callback, with non-null data required
 * where checked, and sends anything else to the fail callback. onError reports an error from the
 * observer, and onRelogin hands the code and message to doReLogin.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.LoginModel;
import com.syrovio.garden.teacher.model.entity.AccountInfoEntity;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IAccountView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 账号相关Presneter
 */
public class AccountPresenter extends BasePresenter<IAccountView> {
    private static final String TAG = AccountPresenter.class.getSimpleName();
    /**
     * Model instance from LoginModel.getInstance(), taken when the presenter is created; every
     * request in this class goes through it.
     */
    private LoginModel mLoginModel = LoginModel.getInstance();

    /**
     * Passes the view to BasePresenter; the callbacks below report through the inherited mIView
     * field.
     */
    public AccountPresenter(IAccountView view) {
        super(view);
    }

    /**
     * 获取账户信息
     */
    public void getAccountInfo() {
        // The observer and the view's life subject are both handed to the model. Because mIView is
        // read here at call time, the view must already be set when the request starts.
        mLoginModel.getAccountInfo(new HttpBaseObserver<AccountInfoEntity>() {
            // Success needs all three checks. For example, code "00001" with a null entity still
            // lands in getAccountInfoFail, which receives 1 as the numeric code.
            @Override
            public void onNext(String code, String message, AccountInfoEntity loginEntity) {
                LogUtil.d(TAG, "onNext" + loginEntity);
                if (mIView != null && code.equals("00001") && loginEntity != null) {
                    mIView.getAccountInfoSuccess(loginEntity);
                } else {
                    // new Integer(code) parses the server's code string, so "00002" reaches the
                    // view as 2; leading zeros are dropped.
                    mIView.getAccountInfoFail(new Integer(code), message);
                }
            }

            // Errors reported by the observer pass its own errorType through unchanged.
            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.getAccountInfoFail(errorType, errorMessage);
                }
            }

            // A relogin signal is forwarded with its code and message, and no fail callback is
            // made for it.
            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号
     * @param userType    用户类型
     */
    public void getSmsCode(String phoneNumber, String type,String userType,String checking){
        mLoginModel.getSmsCode(phoneNumber,type,userType,checking, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // Unlike getAccountInfo, success here does not check data for null, so any "00001"
                // reply reaches getSmsSuccess.
                if (mIView != null && code.equals("00001")) {
                    mIView.getSmsSuccess(data);
                } else {
                    mIView.getSmsFail(new Integer(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.getSmsFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 第三方登录后绑定手机号
     *
     * @param phoneCode
     * @param phoneNumber
     * @param type
     * @param userType
     * @param regType
     * @param params
     */
    public void bindThirdAccount(String phoneCode, String phoneNumber, String type, String userType, String regType, ThirdLoginResultEntity params) {
        mLoginModel.bindThirdAccount(phoneCode, phoneNumber, type, userType, regType, params, new HttpBaseObserver<String>() {
            // Success again needs only code "00001". A rejected reply is reported with its code
            // parsed to an int, so "00003" arrives as 3.
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && code.equals("00001")) {
                    mIView.bindPhoneSuccess(data);
                } else {
                    mIView.bindPhoneFail(new Integer(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    // Observer errors are reported with a fixed -500 rather than errorType, so the
                    // view sees the same number for every error kind.
                    mIView.bindPhoneFail(-500,errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 解绑第三方登录账号
     * @param regType
     */
    public void unbindThirdAccount(int regType) {
        // regType is passed to the model as an int here, while bindThirdAccount takes it as a
        // String.
        mLoginModel.unbindThirdAccount(regType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && code.equals("00001")) {
                    mIView.unbindThirdSuccess(data);
                } else {
                    mIView.unbindThirdFail(new Integer(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    // As in bindThirdAccount, errors are reported with the fixed -500 and
                    // errorType is not forwarded.
                    mIView.unbindThirdFail(-500,errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


}
