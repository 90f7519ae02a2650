/*
 * Sends phone-number and login-password changes to the shared LoginPwdModel and reports each
 * response through ILoginPwdView callbacks. Each method wraps its call in an HttpBaseObserver.
 * Response code "00001" goes to the success callback with the message, other codes are parsed to
 * an int for the fail callback, transport errors forward their type and message, and relogin
 * responses go to doReLogin. No success check here looks at the payload, and editPhone is the only
 * method whose onNext writes no log.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.LoginPwdModel;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ILoginPwdView;
import com.syrovio.garden.teacher.util.log.LogUtil;

public class LoginPwdPresenter extends BasePresenter<ILoginPwdView> {

    /**
     * Set once in the constructor from LoginPwdModel.getInstance() and used by all four requests.
     */
    private LoginPwdModel loginPwdModel;


    public LoginPwdPresenter(ILoginPwdView ILoginPwdView) {
        super(ILoginPwdView);
        loginPwdModel = LoginPwdModel.getInstance();
    }

    /**
     * 修改手机号
     * @param phone
     * @param password
     */
    public void editPhone(String phone, String password){
        // Phone and password go to the model unchanged; mIView.getLifeSubject() is read at call
        // time, so a view must be attached first.
        loginPwdModel.editPhone(phone,password, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                if (mIView != null && code.equals("00001")){
                    mIView.editPhoneSuccess(msg);
                }else {
                    mIView.editPhoneFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                //失败、异常的回调
                if (mIView != null){
                    mIView.editPhoneFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 修改登录密码
     * @param phone
     * @param OldPassWord
     * @param newPassWord
     * @param enNewPassWord
     */
    public void updateLoginPwd(String phone, String OldPassWord, String newPassWord, String enNewPassWord) {
        // This presenter does not compare newPassWord with enNewPassWord; both go to the model as
        // given, along with the old password.
        loginPwdModel.updateLoginPwd(phone, OldPassWord, newPassWord, enNewPassWord, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d("xyz设置登录密码返回", msg);
                if (mIView != null && code.equals("00001")){
                    mIView.updatePwdSuccess(msg);
                }else {
                    // The code string is parsed as decimal, so a response code of "00002" reaches
                    // updatePwdFail as 2.
                    mIView.updatePwdFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                //失败、异常的回调
                if (mIView != null){
                    mIView.updatePwdFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 设置登录密码
     * @param phone
     * @param newPassWord
     * @param enNewPassWord
     */
    public void setLoginPwd(String phone, String newPassWord, String enNewPassWord) {
        // Unlike updateLoginPwd, no old password is sent; results go to the setPwd callbacks.
        loginPwdModel.setLoginPwd(phone, newPassWord, enNewPassWord, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d("xyz设置登录密码返回", msg);
                if (mIView != null && code.equals("00001")){
                    mIView.setPwdSuccess(msg);
                }else {
                    mIView.setPwdFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                //失败、异常的回调
                if (mIView != null){
                    mIView.setPwdFail(errType, errMessage);
                }
            }
            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 忘记登录密码
     * @param phone
     * @param newPassWord
     * @param enNewPassWord
     */
    public void forgetLoginPwd(String phone, String newPassWord, String enNewPassWord) {
        // Reports through the same setPwdSuccess and setPwdFail callbacks as setLoginPwd, so the
        // view cannot tell from the callback which request finished; only the log tag differs.
        loginPwdModel.forgetLoginPwd(phone, newPassWord, enNewPassWord, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d("xyz忘记登录密码返回", msg);
                if (mIView != null && code.equals("00001")){
                    mIView.setPwdSuccess(msg);
                }else {
                    mIView.setPwdFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                //失败、异常的回调
                if (mIView != null){
                    // Transport errors forward the observer's own error type, not a parsed
                    // response code.
                    mIView.setPwdFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
