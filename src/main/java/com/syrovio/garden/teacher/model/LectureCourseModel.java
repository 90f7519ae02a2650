/*
 * Fetches lecture course data: a course-ware file's download address, the purchased course count
 * and the lecture list under one chapter. Each method takes an observable from RetrofitUtil's API
 * service and passes it, with the caller's observer and lifecycle subject, to
 * RetrofitUtil.composeToSubscribe. Results reach the caller only through the observer.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.CourseCountEntity;
import com.syrovio.garden.teacher.model.entity.CourseDetailsEntity;
import com.syrovio.garden.teacher.model.entity.WareFileEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * 讲座课程model层
 */

public class LectureCourseModel {

    /**
     * The JVM initializes this holder on the first getInstance call, and class initialization runs
     * once, so every caller shares one instance.
     */
    private static class SingletonHolder{
        private static final LectureCourseModel instance = new LectureCourseModel();
    }

    public static LectureCourseModel getInstance() {
        return SingletonHolder.instance;
    }

    //获取课程资料下载地址
    public void getWareFile(String wareId, HttpBaseObserver<WareFileEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWareFile(wareId),observer,lifecycleSubject);
    }

    //首页已购课程数量查询
    public void getCourseCount(HttpBaseObserver<CourseCountEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseCount(),observer,lifecycleSubject);
    }

    //查询某章下面的讲课列表
    public void getCourseDetails(int chapterId, HttpBaseObserver<CourseDetailsEntity> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // chapterId goes to the courseDetails endpoint as an int, with no range check here.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().courseDetails(chapterId),observer,lifecycleSubject);
    }
}
