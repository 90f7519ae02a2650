/*
 * Issues the teacher home screen's network requests. Each method except downloadFile builds its
 * input, takes the call from RetrofitUtil.getApiService and passes it, with the caller's observer
 * and lifecycle subject, to RetrofitUtil.composeToSubscribe. Results therefore reach the caller
 * only through that observer, typed to the expected response. The class keeps no state, and
 * callers share one instance obtained from getInstance.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.model.entity.HomeTotalEntity;
import com.syrovio.garden.teacher.model.entity.LiveInfoEntity;
import com.syrovio.garden.teacher.model.net.ApiService;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.JsonObject;
import com.ljy.devring.DevRing;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc  : 首页model
 */

public class HomeModel {

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only on
     * the first getInstance call and only once.
     */
    private static class SingletonHolder {
        private static final HomeModel instance = new HomeModel();
    }

    public static HomeModel getInstance() {
        return HomeModel.SingletonHolder.instance;
    }

    /**
     * 查询首页列表目录
     */
    public void getHomeList(String catalogType, HttpBaseObserver<HomeTotalEntity> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        JsonObject json = new JsonObject();
        // catalogType arrives as text but is sent as a JSON number, so "3" gives
        // {"catalogType":3}. A non-numeric or null string throws NumberFormatException here,
        // before any request is built.
        json.addProperty("catalogType", new Integer(catalogType));
        LogUtil.d("dev首页数据入参" + json.toString());
        // The body is posted as a JSON document with an explicit UTF-8 content type rather than as
        // form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getHomeList(body),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取未读消息
     */
    public void getUnreadNoticeCount(HttpBaseObserver<String> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getUnreadNoticeCount(),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取老师艺考模块
     */
    public void getHomeYc(String homePageType, HttpBaseObserver<HomeMenuStuEntity> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The module type is passed through as given. getHomeYcHW below has the same shape but
        // reaches a different ApiService method.
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getHomeYc(homePageType),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取老师艺考模块
     */
    public void getHomeYcHW(String homePageType, HttpBaseObserver<HomeMenuStuEntity> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getHomeYcHW(homePageType),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取直播列表
     */
    public void getLiveList(HttpBaseObserver<LiveInfoEntity[]> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getLiveList(),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取app版本信息
     */
    public void getAppVersionInfo(HttpBaseObserver<AppVersionInfoEntity> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getAppVersionInfo(4),
                httpBaseObserver,
                mLifecycleSubject);
    }
    /**
     * 下载文件
     * @param url
     * @return
     */
    public Observable downloadFile(String url) {
        // Unlike the other methods, this goes through DevRing's HTTP manager and returns the
        // Observable unsubscribed. Nothing is fetched until the caller subscribes, and no
        // lifecycle subject is attached here.
        return DevRing.httpManager().getService(ApiService.class).downloadFile(url);
    }

    /**
     * 课程精华课  切换toggle  (每页2条)
     *
     * @param courseType
     * @param courseTypeExt
     * @param catalogType
     */
    public void getCourseCommonList(int courseType, int courseTypeExt, String catalogType, int pageNum, HttpBaseObserver<BaseCoursePageEntity> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        JsonObject json = new JsonObject();
        json.addProperty("catalogType", new Integer(catalogType));
        // Zero or negative courseType and courseTypeExt mean no filter: the keys are left out of
        // the body rather than sent as 0. For courseType 0, courseTypeExt 3, catalogType "1" and
        // pageNum 2, the body is
        // {"catalogType":1,"courseTypeExt":3,"sortBy":1,"pageNum":2,"pageSize":2}.
        if (courseType > 0) {
            json.addProperty("courseType", courseType);
        }
        if (courseTypeExt > 0) {
            json.addProperty("courseTypeExt", courseTypeExt);
        }
        // Sort order and page size are fixed, so paging only moves through pageNum, at two items
        // per page.
        json.addProperty("sortBy", 1);
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", 2);
        LogUtil.d("dev 课程切换入参" + json.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getCourseCommonList(body),
                httpBaseObserver,
                mLifecycleSubject);
    }
}
