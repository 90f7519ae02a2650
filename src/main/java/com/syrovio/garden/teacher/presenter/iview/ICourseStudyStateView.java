/*
 * Both callbacks are abstract, so implementers must handle success and failure of a study state
 * update.
 */
package com.syrovio.garden.teacher.presenter.iview;

public interface ICourseStudyStateView extends IBaseView {

    void updateStudyStateSuccess(String msg);

    void updateStudyStateFail(int code, String msg);
}
