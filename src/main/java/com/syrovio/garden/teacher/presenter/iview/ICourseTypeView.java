/*
 * Abstract callbacks for two course type list loads, plain and Ext. Both deliver the same
 * BaseCourseTypeList type, so only the method that fires tells the results apart.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.BaseCourseTypeList;

public interface ICourseTypeView extends IBaseView {

    void getCourseTypeListSuccess(BaseCourseTypeList list);

    void getCourseTypeListFail(int code, String msg);

    void getCourseTypeExtListSuccess(BaseCourseTypeList list);

    void getCourseTypeExtListFail(int code, String msg);

}
