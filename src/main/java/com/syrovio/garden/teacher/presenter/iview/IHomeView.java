/*
 * Home screen callbacks for home info, the live list, two HomeMenuStuEntity loads, the common
 * course list, unread count, app version and download progress. Every method is an empty default,
 * so a home view overrides only what it renders and anything else is dropped.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.teacher.model.entity.HomeTotalEntity;
import com.syrovio.garden.teacher.model.entity.LiveInfoEntity;
import com.ljy.devring.http.support.body.ProgressInfo;

public interface IHomeView extends IBaseView {

    default void getHomeInfoSuccess(HomeTotalEntity homeTotalEntity) {
    }

    default void getHomeInfoFail(int code, String msg) {
    }

    default void getLiveListSuccess(LiveInfoEntity[] list) {
    }

    default void getLiveListFail(int code, String msg) {
    }

    default void getHomeYcHWSuccess(HomeMenuStuEntity homeTotalEntity) {
    }

    default void getHomeYcHWFail(int code, String msg) {
    }

    /**
     * getHomeYc and getHomeYcHW deliver the same HomeMenuStuEntity type, so only the method that
     * fires distinguishes the two results.
     */
    default void getHomeYcSuccess(HomeMenuStuEntity homeTotalEntity) {
    }

    default void getHomeYcFail(int code, String msg) {
    }

    default void getCourseCommonListSuccess(BaseCoursePageEntity basePage, boolean isLoadMore) {
    }

    default void getCourseCommonListFail(int code, String msg) {
    }

    /**
     * The unread count arrives as a String, so any numeric use needs parsing.
     */
    default void getUnreadCountSuccess(String count) {
    }

    default void getUnreadCountFail(int code, String msg) {
    }

    default void getAppVersionSuccess(AppVersionInfoEntity homeTotalEntity) {
    }

    default void getAppVersionFail(int code, String msg) {
    }

    /**
     * These three download callbacks match IDownView's signatures but have empty defaults here;
     * failure passes a long id and error text instead of an int code.
     */
    default void onDownloading(ProgressInfo progressInfo) {
    }

    default void onDownloadSuccess(String data) {
    }

    default void onDownloadFail(long id, String errMsg) {
    }

}
