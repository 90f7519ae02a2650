/*
 * Loads a course appointment's details and submits an accept decision for it on behalf of an
 * IAppointmentView. Both methods give AppointmentModel an anonymous HttpBaseObserver plus the
 * view's life subject. The observer turns the reply into a success or fail callback on the view,
 * passes errors through and forwards relogin requests to doReLogin. The two fail paths differ: a
 * details failure carries a fixed -100, while an accept failure carries the server code parsed as
 * an int.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.AppointmentModel;
import com.syrovio.garden.teacher.model.entity.MakeAppointmentEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IAppointmentView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 预约课程Presneter
 */
public class AppointmentPresenter extends BasePresenter<IAppointmentView> {
    private static final String TAG = AppointmentPresenter.class.getSimpleName();
    /**
     * Model instance from AppointmentModel.getInstance(), used by both requests.
     */
    private AppointmentModel appointmentModel = AppointmentModel.getInstance();

    public AppointmentPresenter(IAppointmentView view) {
        super(view);
    }

    /**
     * 获取预约课程详情
     */
    public void getMakeAppointmentDetails(String courseAppointmentId) {
        appointmentModel.getMakeAppointmentDetails(courseAppointmentId, new HttpBaseObserver<MakeAppointmentEntity.DetailBean>() {
            @Override
            public void onNext(String code, String message, MakeAppointmentEntity.DetailBean entity) {
                // Any rejected reply, whether its code differs or its entity is null, is reported
                // as -100 with the server message, so the server code itself never reaches the
                // view.
                if (mIView != null && code.equals("00001") && entity != null) {
                    mIView.getMakeAppointmentDetailsSuccess(entity);
                } else {
                    mIView.getMakeAppointmentDetailsFail(-100, message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.getMakeAppointmentDetailsFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                // Relogin requests skip the fail callback and go straight to doReLogin.
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     *课程预约
     */
    public void acceptAppointment(String courseAppointmentId, int acceptStatus, String memo) {
        // acceptStatus and memo go to the model unchanged together with the appointment id.
        appointmentModel.acceptAppointment(courseAppointmentId, acceptStatus, memo, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // Success needs code "00001" and non-null data. Otherwise Integer.parseInt turns
                // the code string into an int, so "00003" becomes 3, and a "00001" reply with null
                // data reaches acceptAppointmentFail as 1.
                if (mIView != null && code.equals("00001") && data != null) {
                    mIView.acceptAppointmentSuccess(data);
                } else {
                    mIView.acceptAppointmentFail(Integer.parseInt(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    // Observer errors keep their own errorType.
                    mIView.acceptAppointmentFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
}
