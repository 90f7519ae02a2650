/*
 * Sends phone-number and password changes. Each method builds a flat JSON object with Gson and
 * wraps it in a UTF-8 JSON RequestBody. It then passes the matching ApiService observable, the
 * observer and the lifecycle subject to RetrofitUtil.composeToSubscribe. Nothing is stored between
 * calls.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPwdModel {

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so every caller
     * gets the same instance.
     */
    private static class SingletonHolder {
        private static final LoginPwdModel instance = new LoginPwdModel();
    }

    public static LoginPwdModel getInstance() {
        return SingletonHolder.instance;
    }

    //修改手机号
    public void editPhone(String phone, String password, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject param = new JsonObject();
        param.addProperty("password", password);
        param.addProperty("phone", phone);
        // Only the phone is logged; the password goes into the body but not into the log.
        LogUtil.d("修改手机号入参" + phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().editPhone(body), observer, lifecycleSubject);
    }

    //修改密码
    public void updateLoginPwd(String phone, String oldPassWord, String newPassWord, String enNewPassWord, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        // This key is "OldPassWord" with a capital O, unlike "newPassWord". JSON keys are
        // case-sensitive, so this exact spelling is what reaches the server.
        param.addProperty("OldPassWord", oldPassWord);
        param.addProperty("newPassWord", newPassWord);
        param.addProperty("enNewPassWord", enNewPassWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        // updateLoginPwd and setLoginPwd both call the setLoginPwd endpoint. The update body
        // differs only in carrying the old password.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().setLoginPwd(body), observer, lifecycleSubject);
    }

    //设置密码
    public void setLoginPwd(String phone,String newPassWord, String enNewPassWord, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("newPassWord", newPassWord);
        param.addProperty("enNewPassWord", enNewPassWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().setLoginPwd(body), observer, lifecycleSubject);
    }

    //忘记密码
    public void forgetLoginPwd(String phone, String newPassWord, String enNewPassWord, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("newPassWord", newPassWord);
        param.addProperty("enNewPassWord", enNewPassWord);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString());
        // The body has the same three keys as setLoginPwd's, but it goes to the forgetLoginPwd
        // endpoint.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().forgetLoginPwd(body), observer, lifecycleSubject);
    }
}
