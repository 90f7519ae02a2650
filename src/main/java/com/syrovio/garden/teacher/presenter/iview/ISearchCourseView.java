/*
 * Abstract search callbacks: course list pages with isLoadMore, and hot search terms as a
 * SearchEntity array, each with its own failure.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.SearchEntity;

public interface ISearchCourseView extends IBaseView {

    void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isLoadMore);

    void getCourseCommonListFail(int code, String msg);

    void getHotSearchListSuccess(SearchEntity[] list);

    void getHotSearchListFail(int code, String msg);
}
