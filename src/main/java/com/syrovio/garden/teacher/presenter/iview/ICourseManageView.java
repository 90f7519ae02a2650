/*
 * Course management callbacks for detail, edit detail and the down operation, each a success and
 * failure pair with an empty default body.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.CourseManageDetailsEntity;
import com.syrovio.garden.teacher.model.entity.CourseManageEditEntity;

public interface ICourseManageView extends IBaseView {

    default void getCourseManageDetailSuccess(CourseManageDetailsEntity detailsEntity) {
    }

    default void getCourseManageDetailFail(int code, String msg) {
    }

    //课程编辑
    default void getCourseManageEditDetailSuccess(CourseManageEditEntity editEntity) {
    }

    default void getCourseManageEditDetailFail(int code, String msg) {
    }

    /**
     * Down success reports only a message string, not an entity.
     */
    default void getCourseDownSuccess(String msg) {
    }

    default void getCourseDownFail(int code, String msg) {
    }
}
