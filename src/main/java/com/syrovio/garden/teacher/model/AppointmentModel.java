/*
 * Sends appointment detail and appointment status requests through
 * RetrofitUtil.composeToSubscribe, using a shared instance from getInstance. The detail request
 * passes the id straight to the ApiService method, while the status change sends a JSON body.
 * Results reach the caller only through the supplied observer, and the lifecycle subject is passed
 * along with each call.
 */
package com.syrovio.garden.teacher.model;

import android.text.TextUtils;

import com.syrovio.garden.teacher.model.entity.MakeAppointmentEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 预约model
 */

public class AppointmentModel {

    /**
     * The nested holder is initialized only when getInstance first reads it, so the instance is
     * created lazily and the JVM's class initialization builds it exactly once.
     */
    private static class SingletonHolder {
        private static final AppointmentModel instance = new AppointmentModel();
    }

    public static AppointmentModel getInstance() {
        return AppointmentModel.SingletonHolder.instance;
    }

    /**
     * 预约详情
     *
     * @param id
     * @param baseDataObserver
     * @param lifecycle
     */
    public void getMakeAppointmentDetails(String id, HttpBaseObserver<MakeAppointmentEntity.DetailBean> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMakeAppointmentDetails(id), baseDataObserver, lifecycle);
    }

    /**
     * 预约状态更改&点击审核
     *
     * @param id
     * @param status
     * @param msg
     * @param baseDataObserver
     * @param lifecycle
     */
    public void acceptAppointment(String id, int status, String msg, HttpBaseObserver<String> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("status", status);
        // A null or empty msg leaves appointmentRemark out of the body entirely instead of sending
        // an empty string.
        if (!TextUtils.isEmpty(msg))
            json.addProperty("appointmentRemark", msg);
        LogUtil.d("dev 更改预约状态入参" + json.toString());
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().acceptAppointment(body), baseDataObserver, lifecycle);
    }
}
