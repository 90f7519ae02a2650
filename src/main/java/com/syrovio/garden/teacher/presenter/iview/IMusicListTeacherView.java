/*
 * Both methods are abstract: implementers must handle a PractiseMusicTeacherEntity array or a
 * failure with an int code and message.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;

public interface IMusicListTeacherView extends IBaseView {

    void getMusicListSuccess(PractiseMusicTeacherEntity[] list);

    void getMusicListFail(int code, String msg);
}
