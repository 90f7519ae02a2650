/*
 * Fetches the main and the auxiliary course-type lists through RetrofitUtil.composeToSubscribe.
 * Neither call takes request parameters, and each delivers a BaseCourseTypeList to the observer.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.BaseCourseTypeList;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * 课程类别model
 */

public class CourseTypeModel {

    /**
     * The holder class is initialized only on the first getInstance call, so the shared instance
     * is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final CourseTypeModel instance = new CourseTypeModel();
    }

    public static CourseTypeModel getInstance() {
        return CourseTypeModel.SingletonHolder.instance;
    }

    /**
     * 课程类别副表
     *
     * @param baseDataObserver
     */
    public void getCourseTypeExtList(HttpBaseObserver<BaseCourseTypeList> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        // Both lists share the BaseCourseTypeList result type; only the ApiService endpoint
        // differs.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseTypeExtList(), baseDataObserver, lifecycle);
    }

    /**
     * 课程类别列表
     *
     * @param baseDataObserver
     */
    public void getCourseTypeList(HttpBaseObserver<BaseCourseTypeList> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseTypeList(), baseDataObserver, lifecycle);
    }
}
