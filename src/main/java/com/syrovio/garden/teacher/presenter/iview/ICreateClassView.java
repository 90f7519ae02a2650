/*
 * Student list callbacks: success passes a BasePageBean of StudentEntity with an isLoadMore flag,
 * and both methods default to doing nothing.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.BasePageBean;

public interface ICreateClassView extends IBaseView {

    default void getStudentListSuccess(BasePageBean<StudentEntity> studentEntity, boolean isLoadMore) {
    }

    default void getStudentListFail(int code, String msg) {
    }
}
