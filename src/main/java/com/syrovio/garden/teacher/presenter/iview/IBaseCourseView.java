/*
 * Success and failure callbacks for course detail, the common and mine lists, look history
 * deletion, collecting, cancelling a collect and interested-people updates. Every method is an
 * empty default, so a view overrides just the results it shows, and a call to any callback it
 * leaves alone is dropped without error.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;

public interface IBaseCourseView extends IBaseView {

    default void getCourseDetailSuccess(BaseCourseDetailEntity list) {
    }

    default void getCourseDetailFail(int code, String msg) {
    }

    /**
     * A list page arrives together with isLoadMore, so one callback can serve both a first load
     * and a follow-on load; getCourseMineListSuccess has the same shape.
     */
    default void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isLoadMore) {
    }

    default void getCourseCommonListFail(int code, String msg) {
    }

    default void getCourseMineListSuccess(BaseCoursePageEntity list, boolean isLoadMore) {
    }

    default void getCourseMineListFail(int code, String msg) {
    }

    default void delLookHistorySuccess(String msg) {
    }

    default void delLookHistoryFail(int code, String msg) {
    }


    default void addCollectSuccess(String msg) {
    }

    default void addCollectFail(int code, String msg) {
    }


    default void cancelCollectSuccess(String msg) {
    }

    default void cancelCollectFail(int code, String msg) {
    }


    default void updateInterestedPeopleSuccess(String msg) {
    }

    default void updateInterestedPeopleFail(int code, String msg) {
    }

}
