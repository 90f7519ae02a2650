/*
 * Success and failure callbacks for appointment details and accepting an appointment. All have
 * empty default bodies, so an implementer overrides only the ones it handles and any other call
 * does nothing.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.MakeAppointmentEntity;

public interface IAppointmentView extends IBaseView {

    default void getMakeAppointmentDetailsSuccess(MakeAppointmentEntity.DetailBean detailBean) {
    }

    default void getMakeAppointmentDetailsFail(int code, String msg) {
    }

    default void acceptAppointmentSuccess(String msg) {
    }

    default void acceptAppointmentFail(int code, String msg) {
    }

}
