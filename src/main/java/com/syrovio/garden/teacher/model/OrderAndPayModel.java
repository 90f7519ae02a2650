/*
 * Places and manages orders. The purchase and free-add methods build JSON bodies with Gson and
 * send them as a UTF-8 JSON RequestBody. The cancel and repay methods pass the order id straight
 * through. Every method forwards the ApiService observable, the observer and the lifecycle subject
 * to RetrofitUtil.composeToSubscribe and keeps no state of its own.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.PayAliEntity;
import com.syrovio.garden.teacher.model.entity.PayWxEntity;
import com.syrovio.garden.teacher.model.entity.PayWxParamEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * model层
 */

public class OrderAndPayModel {

    private static class SingletonHolder{
        private static final OrderAndPayModel instance = new OrderAndPayModel();
    }

    public static OrderAndPayModel getInstance() {
        return SingletonHolder.instance;
    }

    //购买课程或歌剧(阿里)
    public void buyCourseOrOpern(int goodsId, int goodsType, int payMode, int userId, HttpBaseObserver<PayAliEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // All four ints become JSON numbers; for example, goodsId 5, goodsType 1, payMode 2 and
        // userId 9 give {"goodsId":5,"goodsType":1,"payMode":2,"userId":9}. payMode is sent as
        // given, and nothing here checks it against the chosen endpoint.
        JsonObject param = new JsonObject();
        param.addProperty("goodsId",goodsId);
        param.addProperty("goodsType",goodsType);
        param.addProperty("payMode",payMode);
        param.addProperty("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().buyCourseOrOpern(body),observer,lifecycleSubject);
    }
    //购买课程或歌剧(微信)
    public void buyCourseOrOpernByWx(int goodsId, int goodsType, int payMode, int userId, HttpBaseObserver<PayWxEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // Uses the same body as buyCourseOrOpern; only the endpoint and the result type
        // (PayWxEntity instead of PayAliEntity) differ.
        JsonObject param = new JsonObject();
        param.addProperty("goodsId",goodsId);
        param.addProperty("goodsType",goodsType);
        param.addProperty("payMode",payMode);
        param.addProperty("userId",userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().buyCourseOrOpernByWx(body),observer,lifecycleSubject);
    }
    //免费课程添加进库
    public void addCourseByFree(int courseId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // The body holds only courseId, as a JSON number.
        JsonObject param = new JsonObject();
        param.addProperty("courseId",courseId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addCourseByFree(body),observer,lifecycleSubject);
    }
    //取消未付款订单
    public void cancelOrder(int orderId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // orderId goes straight to the endpoint as an int, with no JSON body built.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancelOrder(orderId),observer,lifecycleSubject);
    }
    //未付款重新点击支付后获取支付宝加密信息
    public void repayOrder(int orderId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // repayOrder delivers a String while repayWxOrder delivers a PayWxParamEntity, so the two
        // repay paths hand different result types to their observers.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().repayOrder(orderId),observer,lifecycleSubject);
    }
    //未付款重新点击支付后获取微信加密信息
    public void repayWxOrder(int orderId, HttpBaseObserver<PayWxParamEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().repayWxOrder(orderId),observer,lifecycleSubject);
    }
}
