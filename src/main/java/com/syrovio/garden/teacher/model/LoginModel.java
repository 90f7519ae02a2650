/*
 * Sends account, login, push-token, third-party binding and notice requests. Each method either
 * passes its arguments straight to an ApiService call, or first builds a JSON object with Gson and
 * serializes it into an OkHttp RequestBody. Either way, the resulting observable, the caller's
 * observer and the lifecycle subject go to RetrofitUtil.composeToSubscribe. No field is kept
 * besides the singleton, so the caller decides the order of calls, and results arrive only through
 * the observer.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.AccountInfoEntity;
import com.syrovio.garden.teacher.model.entity.MineInfoEntity;
import com.syrovio.garden.teacher.model.entity.NoticePageEntity;
import com.syrovio.garden.teacher.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;


public class LoginModel {

    /**
     * Lazy holder: the instance is created when getInstance first touches this class, and only
     * once per process.
     */
    private static class SingletonHolder {
        private static final LoginModel instance = new LoginModel();
    }

    public static LoginModel getInstance() {
        return SingletonHolder.instance;
    }

    //注销
    public void cancellation(String userPhone, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The body is one-field JSON; for example, userPhone "138" gives {"userPhone":"138"}, and
        // that same string is logged and then sent.
        JsonObject param = new JsonObject();
        param.addProperty("userPhone", userPhone);
        LogUtil.d("注销入参" + param.toString());
        // The media type carries charset=utf-8, so OkHttp encodes the JSON string as UTF-8 bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancellation(body), observer, lifecycleSubject);
    }

    //是否注销
    public void iSCancellation(HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().iSCancellation(), observer, lifecycleSubject);
    }

    //退出登录 删除推送消息的token
    public void delDeviceToken(String userId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().delDeviceToken(userId), observer, lifecycleSubject);
    }

    //保存友盟推送消息的token
    public void saveDeviceToken(String userId, String deviceToken, int type, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // type is added as a number and the other two as strings, so userId "7", deviceToken "t"
        // and type 1 serialize to {"userId":"7","deviceToken":"t","type":1}. The whole object,
        // token included, is written to the debug log before sending.
        JsonObject param = new JsonObject();
        param.addProperty("userId", userId);
        param.addProperty("deviceToken", deviceToken);
        param.addProperty("type", type);
        LogUtil.d("保存友盟推送token入参" + param.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveDeviceToken(body), observer, lifecycleSubject);
    }

    //获取验证码.
    public void getVerificationSms(String phoneNumber, String code, String type, String userTyper, String checking, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The five strings are forwarded in the order received, and empty or null values are not
        // checked here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().verificationSms(phoneNumber, code, type, userTyper, checking), observer, lifecycleSubject);
    }

    //个人中心
    public void getMineInfo(HttpBaseObserver<MineInfoEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMineInfo(), observer, lifecycleSubject);
    }

    //登陆
    public void login(String loginType, String username, String code, String userType, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The service call's argument order differs from this method's: userType moves ahead of
        // username and code, and a constant true is appended. A new parameter must be placed to
        // match the ApiService signature, not this one.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().login(loginType, userType, username, code, true), observer, lifecycleSubject);
    }

    //发送验证码.
    public void getSmsCode(String phoneNumber, String type, String userTyper, String checking, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSmsCode(phoneNumber, type, userTyper, checking), observer, lifecycleSubject);
    }

    //刷新Token
    public void refreshToken(HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().refreshToken(), observer, lifecycleSubject);
    }

    //退出登录
    public void logout(HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().logout(), observer, lifecycleSubject);
    }

    //获取用户信息
    public void getUserInfo(HttpBaseObserver<UserInfoEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getUserInfo(), observer, lifecycleSubject);
    }

    //按角色获取登录用户信息（2 学生，3 老师）
    public void getLoginRoleInfo(String roleType, HttpBaseObserver<UserInfoEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // roleType must be non-null, since equals is called on it. "2" requests the student info
        // and "3" the teacher info. Any other value sends no request, so the observer is never
        // notified.
        if (roleType.equals("2")) {
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginStudentInfo(), observer, lifecycleSubject);
        } else if (roleType.equals("3")) {
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginTeacherInfo(), observer, lifecycleSubject);
        }
    }

    //是否绑定手机号
    public void isBindPhone(HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The observable is typed HttpBaseResult<String>, while the observer is typed on String
        // alone.
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().isBindPhone();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    //检验微信 qq登陆状态
    public void checkThirdState(String regType, ThirdLoginResultEntity thirdLoginResultEntity, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // regType is parsed into an Integer before the call, so a non-numeric value throws
        // NumberFormatException here and no request is made. thirdLoginResultEntity must be
        // non-null.
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().checkThirdState(thirdLoginResultEntity.getOpenid(),
                new Integer(regType), thirdLoginResultEntity.getUnionid());
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    //绑定手机号
    public void bindPhone(String code, String phoneNumber, String type, String userType, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject param = new JsonObject();
        param.addProperty("code", code);
        // isRealSend is the string "0", not the number 0, because addProperty is given a String.
        param.addProperty("isRealSend", "0");
        param.addProperty("phoneNumber", phoneNumber);
        param.addProperty("type", type);
        param.addProperty("userType", userType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().bindPhone(body);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }


    //登陆时是否设置过密码
    public void isSetPwd(String phone, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().idSetPwd(body);
        // The phone is logged after the observable is built but before composeToSubscribe is
        // called, so the log line appears even if the request later fails.
        LogUtil.d("判断设置密码入参" + phone);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    //查询用户标签
    public void getUserGroupTag(HttpBaseObserver<String[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<String[]>> observable = RetrofitUtil.getApiService().getUserGroupTag();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    //查询消息列表
    public void getUserNoticeList(int userId, int pageindex, HttpBaseObserver<NoticePageEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Only pageindex and userId vary between calls; 10, 2 and "create_time" are fixed, so
        // every page is requested with the same values for them.
        Observable<HttpBaseResult<NoticePageEntity>> observable = RetrofitUtil.getApiService().getUserNoticeList(pageindex, 10,2,userId, "create_time");
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }


    //消息已读
    public void setNoticeRead(String noticeRecordId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().setNoticeRead(noticeRecordId);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    //获取第三方账号
    public void getAccountInfo(HttpBaseObserver<AccountInfoEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getAccountInfo(), observer, lifecycleSubject);
    }

    ///绑定第三方账号
    public void bindThirdAccount(String code, String phoneNumber, String type, String userType, String regType,
                                 ThirdLoginResultEntity thirdLoginResultEntity, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The verification fields form a nested object under "verificationCode", giving
        // {"verificationCode":{"code":..,"isRealSend":"0",..},"openId":..,"regType":..,..}. The
        // openId, unionId, icon URL and nick name come from thirdLoginResultEntity, which must be
        // non-null.
        JsonObject param = new JsonObject();
        param.addProperty("code", code);
        param.addProperty("isRealSend", "0");
        param.addProperty("phoneNumber", phoneNumber);
        param.addProperty("type", type);
        param.addProperty("userType", userType);

        JsonObject body = new JsonObject();
        body.add("verificationCode", param);
        body.addProperty("openId", thirdLoginResultEntity.getOpenid());
        // Unlike in checkThirdState, regType is sent here as a JSON string and is not parsed into
        // a number.
        body.addProperty("regType", regType);
        body.addProperty("unionId", thirdLoginResultEntity.getUnionid());
        body.addProperty("userIconUrl", thirdLoginResultEntity.getIconurl());
        body.addProperty("userNickName", thirdLoginResultEntity.getName());


        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().bindThird(body1);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    //解绑第三方账号
    public void unbindThirdAccount(int userRegType, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // userRegType goes to the endpoint as an int, with no JSON body.
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().unbindThirdAccount(userRegType);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    //使用第三方注册 + 绑定第三方账号
    public void registerThirdAccount(String code, String phoneNumber, String type, String userType, String regType,
                                     ThirdLoginResultEntity thirdLoginResultEntity, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Builds the same nested body as bindThirdAccount; only the endpoint differs
        // (registerThird instead of bindThird). A field added to one body is not added to the
        // other.
        JsonObject param = new JsonObject();
        param.addProperty("code", code);
        param.addProperty("isRealSend", "0");
        param.addProperty("phoneNumber", phoneNumber);
        param.addProperty("type", type);
        param.addProperty("userType", userType);

        JsonObject body = new JsonObject();
        body.add("verificationCode", param);
        body.addProperty("openId", thirdLoginResultEntity.getOpenid());
        body.addProperty("regType", regType);
        body.addProperty("unionId", thirdLoginResultEntity.getUnionid());
        body.addProperty("userIconUrl", thirdLoginResultEntity.getIconurl());
        body.addProperty("userNickName", thirdLoginResultEntity.getName());

        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().registerThird(body1);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }
}
