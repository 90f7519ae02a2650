/*
 * Issues course-management requests through RetrofitUtil.composeToSubscribe, using a shared
 * instance from getInstance. The two detail calls pass the course id straight to the ApiService
 * method, while taking a course down sends a JSON body. Every result reaches the caller only
 * through the supplied observer, and the lifecycle subject is passed along with each call.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.CourseManageDetailsEntity;
import com.syrovio.garden.teacher.model.entity.CourseManageEditEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 课程管理
 */

public class CourseManageModel {

    /**
     * The holder class is initialized only on the first getInstance call, so the shared instance
     * is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final CourseManageModel instance = new CourseManageModel();
    }

    public static CourseManageModel getInstance() {
        return CourseManageModel.SingletonHolder.instance;
    }
    /**
     * 课程管理详情
     *
     * @param id               课程ID
     * @param lifecycle
     */
    public void getCourseManageDetails(String id, HttpBaseObserver<CourseManageDetailsEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseManageDetails(id), baseDataObserver, lifecycle);
    }

    /**
     *课程编辑详情
     * @param id
     * @param baseDataObserver
     * @param lifecycle
     */
    public void getCourseManageEditDetails(String id, HttpBaseObserver<CourseManageEditEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseManageEditDetails(id), baseDataObserver, lifecycle);
    }


    /**
     * 课程下架
     * @param id
     * @param baseDataObserver
     * @param lifecycle
     */
    public void courseDown(String id, HttpBaseObserver<String> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        json.addProperty("reasonCourseId", id);
        // The reason is always sent as an empty string, so this method offers no way to pass a
        // takedown reason. The id goes out as a string and is not parsed.
        json.addProperty("reason", "");
        LogUtil.d("课程下架入参" + json.toString());
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().courseDown(body), baseDataObserver, lifecycle);
    }
}
