/*
 * Lecture callbacks for course details, course count and ware file loads. Each is a success and
 * failure pair with an empty default body, so an implementer overrides only what it displays.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.CourseCountEntity;
import com.syrovio.garden.teacher.model.entity.CourseDetailsEntity;
import com.syrovio.garden.teacher.model.entity.WareFileEntity;

public interface ILectureView extends IBaseView {

    default void getCourseDetailsSuccess(CourseDetailsEntity courseDetailsEntity) {
    }

    default void getCourseDetailsFail(int code, String msg) {
    }

    default void getCourseCountSuccess(CourseCountEntity courseCountEntity) {
    }

    default void getCourseCountFail(int code, String msg) {
    }


    default void getWareFileSuccess(WareFileEntity wareFileEntity) {
    }

    default void getWareFileFail(int code, String msg) {
    }
}
