/*
 * Abstract callbacks for a paged practise search. Success carries the page and isLoadMore, and
 * failure carries an int code and message.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;

public interface ISearchPractiseView extends IBaseView {

    void getPractiseListSuccess(PractiseItemPageEntity practiseItemPageEntity, boolean isLoadMore);

    void getPractiseListFail(int code, String msg);
}
