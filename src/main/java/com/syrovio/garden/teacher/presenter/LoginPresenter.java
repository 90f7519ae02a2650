/*
 * Sends account requests to the shared LoginModel and reports each response to the view through a
 * success or fail callback. The requests cover cancellation, push device tokens, SMS codes, login,
 * user and role info, token refresh, logout and third-party phone binding. Each public method
 * wraps its call in an anonymous HttpBaseObserver with three hooks. onNext sends response code
 * "00001" (for some calls only with a non-null payload) to the success method; any other code
 * string is parsed to an int for the fail method. onError forwards the observer's error type and
 * message, and onRelogin goes to doReLogin in every method but registerThirdAccount.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.LoginModel;
import com.syrovio.garden.teacher.model.entity.MineInfoEntity;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ILoginView;
import com.syrovio.garden.teacher.util.log.LogUtil;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Log tag is the class's simple name, so every LogUtil.d call here is labelled
     * "LoginPresenter".
     */
    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Set once in the constructor from LoginModel.getInstance(); every request in this class goes
     * through this one reference.
     */
    private LoginModel mLoginModel;


    /**
     * The view goes to BasePresenter; the callbacks below reach it through the inherited mIView.
     */
    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
        mLoginModel = LoginModel.getInstance();
    }

    /**
     * 注销
     * @param userPhone
     */
    public void cancellation(String userPhone){
        // mIView.getLifeSubject() is evaluated here, when the method is called, so a view must be
        // attached before any request in this class is started.
        mLoginModel.cancellation(userPhone,new HttpBaseObserver<String>(){
            @Override
            public void onNext(String code, String errorMsg,String res) {
                //请求成功
                LogUtil.d(TAG, "onNext"+res);
                // Success needs a view, the code "00001" and a non-null payload; a "00001"
                // response whose res is null still takes the else branch and reaches
                // cancellationFail as code 1.
                if (mIView != null && code.equals("00001") && res != null){
                    mIView.cancellationSuccess(res);
                }else {
                    // The response code string is parsed as a decimal int, so "00023" reaches the
                    // view as 23 and its leading zeros are dropped.
                    mIView.cancellationFail(Integer.parseInt(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    // Transport errors skip the response-code check and pass the observer's own
                    // int error type straight through.
                    mIView.cancellationFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                // The string code is passed through unparsed, unlike the fail callbacks, which
                // take an int.
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 判断是否注销
     */
    public void isCancellation(){
        // Takes no arguments; same routing as cancellation, but results go to the isCancellation
        // callbacks.
        mLoginModel.iSCancellation(new HttpBaseObserver<String>(){
            @Override
            public void onNext(String code, String errorMsg,String res) {
                //请求成功
                LogUtil.d(TAG, "onNext"+res);
                if (mIView != null && code.equals("00001") && res != null){
                    mIView.isCancellationSuccess(res);
                }else {
                    mIView.isCancellationFail(Integer.parseInt(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.isCancellationFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 推送token保存
     * @param userId
     * @param deviceToken
     * @param type
     */
    public void saveDeviceToken(String userId,String deviceToken,int type){
        // userId, deviceToken and the int type go to the model unchanged; unlike most methods
        // here, onNext writes no log on this path.
        mLoginModel.saveDeviceToken(userId,deviceToken,type,new HttpBaseObserver<String>(){
            @Override
            public void onNext(String code, String errorMsg,String res) {
                //请求成功
                if (mIView != null && code.equals("00001") && res != null){
                    mIView.saveDeviceTokenSuccess(res);
                }else {
                    // new Integer(code) parses the same way as Integer.parseInt and is unboxed to
                    // int for the callback, so "00001" with a null res arrives as 1.
                    mIView.saveDeviceTokenFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.saveDeviceTokenFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 设备token删除
     * @param userId
     */
    public void delDeviceToken(String userId){
        // Same success rule as saveDeviceToken: "00001" plus a non-null payload, otherwise
        // delDeviceTokenFail with the parsed code.
        mLoginModel.delDeviceToken(userId,new HttpBaseObserver<String>(){
            @Override
            public void onNext(String code, String errorMsg,String res) {
                //请求成功
                LogUtil.d(TAG, "onNext"+res);
                if (mIView != null && code.equals("00001") && res != null){
                    mIView.delDeviceTokenSuccess(res);
                }else {
                    mIView.delDeviceTokenFail(Integer.parseInt(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.delDeviceTokenFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }



    /**
     * 获取验证码
     * @param phoneNumber
     * @param type
     * @param userType
     */
    public void getVerificationSms(String phoneNumber, String code, String type,String userType,String checking){
        // The parameter named code is sent to the model, but inside onNext below the name code
        // means the server's response code, which shadows it.
        mLoginModel.getVerificationSms(phoneNumber,code,type,userType,checking,new HttpBaseObserver<String>(){
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d(TAG, "onNext"+msg);
                // Unlike the token and cancellation calls, success here ignores the payload, so a
                // null msg still reaches getVerificationSmsSuccess.
                if (mIView != null && code.equals("00001")){
                    mIView.getVerificationSmsSuccess(msg);
                }else {
                    mIView.getVerificationSmsFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.getVerificationSmsFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 获取我的信息
     */
    public void mineInfo(){
        // The payload is typed as MineInfoEntity and handed to mineInfoSuccess as received on
        // "00001", null or not.
        mLoginModel.getMineInfo(new HttpBaseObserver<MineInfoEntity>(){
            @Override
            public void onNext(String code, String errorMsg,MineInfoEntity msg) {
                //请求成功
                if (mIView != null && code.equals("00001")){
                    mIView.mineInfoSuccess(msg);
                }else {
                    mIView.mineInfoFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.mineInfoFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 登录
     *
     * @param loginType
     * @param username
     * @param code
     */
    public void login(String loginType, String username, String code, String userType) {
        // The outer code argument goes to the model; inside onNext, code is the response code.
        // loginType is captured by the observer and returned with the result, so the view learns
        // which login type succeeded.
        mLoginModel.login(loginType, username, code, userType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg,String loginEntity) {
                //请求成功
                LogUtil.d(TAG, "onNext");
                // Login needs a non-null payload as well as "00001"; otherwise loginFail gets the
                // parsed code, for example 1 when the payload is null.
                if (mIView != null && code.equals("00001") && loginEntity != null){
                    mIView.loginSuccess(loginEntity, loginType);
                }else {
                    mIView.loginFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.loginFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber
     * @param type
     * @param userType
     */
    public void getSmsCode(String phoneNumber, String type, String userType, String checking) {
        // Works like getVerificationSms without the code argument, reporting through the getSms
        // callbacks; the payload is not checked for null.
        mLoginModel.getSmsCode(phoneNumber, type, userType,checking, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d(TAG, "onNext"+msg);
                if (mIView != null && code.equals("00001")){
                    mIView.getSmsSuccess(msg);
                }else {
                    mIView.getSmsFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.getSmsFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 获取登录角色信息
     * @param userType
     */
    public void getLoginRoleInfo(String userType){
        // The UserInfoEntity payload is logged by string concatenation, which prints its
        // toString() or "null".
        mLoginModel.getLoginRoleInfo(userType,new HttpBaseObserver<UserInfoEntity>(){
            @Override
            public void onNext(String code, String errorMsg, UserInfoEntity msg) {
                //请求成功
                LogUtil.d(TAG, "onNext"+msg);
                if (mIView != null && code.equals("00001")){
                    mIView.getUserRoleInfoSuccess(msg);
                }else {
                    mIView.getUserRoleInfoFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.getUserRoleInfoFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }


    /**
     * 登录token 刷新
     */
   public void refreshToken(){
       // onNext logs only the word "onNext", not the refreshed value; success does not check the
       // payload.
       mLoginModel.refreshToken(new HttpBaseObserver<String>(){
           @Override
           public void onNext(String code, String errorMsg, String msg) {
               //请求成功
               LogUtil.d(TAG, "onNext");
               if (mIView != null && code.equals("00001")){
                   mIView.refreshTokenSuccess(msg);
               }else {
                   mIView.refreshTokenFail(new Integer(code), errorMsg);
               }
           }

           @Override
           public void onError(int errType, String errMessage) {
               LogUtil.d(TAG, "onError"+errMessage);
               //失败、异常的回调
               if (mIView != null){
                   mIView.refreshTokenFail(errType, errMessage);
               }
           }

           @Override
           public void onRelogin(String code, String errorMsg){
               mIView.doReLogin(code, errorMsg);
           }
       },mIView.getLifeSubject());
   }

    /**
     * 注销
     */
    public void logout() {
        // No arguments are passed; "00001" goes to logoutSuccess with the message, any other code
        // to logoutFail as an int.
        mLoginModel.logout(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d(TAG, "onNext"+msg);
                if (mIView != null && code.equals("00001")){
                    mIView.logoutSuccess(msg);
                }else {
                    mIView.logoutFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.logoutFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 查询第三方账号是否已绑定手机号
     * @param regType
     */
    public void checkThirdState(String regType, ThirdLoginResultEntity entity) {
        // regType and entity are captured and passed back to isBindPhoneSuccess with the server's
        // message, so the view gets back the same values it passed in.
        mLoginModel.checkThirdState(regType,entity, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d(TAG, "onNext"+msg);
                if (mIView != null && code.equals("00001")){
                    mIView.isBindPhoneSuccess(msg, regType,entity);
                }else {
                    mIView.isBindPhoneFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    mIView.isBindPhoneFail(errType, errMessage);
                }
            }
            @Override
            public void onRelogin(String code, String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * 绑定手机号
     * @param code
     * @param phoneNumber
     * @param type
     */
    public void registerThirdAccount(String code, String phoneNumber,String type,String userType,String regType,ThirdLoginResultEntity entity) {
        // As in getVerificationSms, the outer code argument is shadowed inside onNext by the
        // response code.
        mLoginModel.registerThirdAccount(code, phoneNumber,type,userType,regType,entity, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                //请求成功
                LogUtil.d(TAG, "onNext"+msg);
                if (mIView != null && code.equals("00001")){
                    mIView.bindPhoneSuccess(msg);
                }else {
                    mIView.bindPhoneFail(new Integer(code), errorMsg);
                }
            }
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError"+errMessage);
                //失败、异常的回调
                if (mIView != null){
                    // The observer's errType is discarded; any transport error reaches
                    // bindPhoneFail with the fixed value -500.
                    mIView.bindPhoneFail(-500, errMessage);
                }
            }

            // Relogin responses produce no view callback here, unlike every other request in this
            // class.
            @Override
            public void onRelogin(String code, String errorMsg){

            }
        },mIView.getLifeSubject());
    }
}
