/*
 * Sends one study-state update for a chapter through the shared BaseCourseModel and reports the
 * result to ICourseStudyStateView. The HttpBaseObserver treats a "00001" code with a non-null body
 * as success, sends every other server reply or error to updateStudyStateFail, and passes re-login
 * signals to doReLogin.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.BaseCourseModel;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseStudyStateView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 功能：课程学习状态
 */

public class CourseStudyStatePresenter extends BasePresenter<ICourseStudyStateView> {
    private static final String TAG = "CourseStudyStatePresenter";

    private BaseCourseModel mBaseCourseModel;

    public CourseStudyStatePresenter(ICourseStudyStateView iCourseStudyStateView) {
        super(iCourseStudyStateView);
        this.mBaseCourseModel = BaseCourseModel.getInstance();
    }

    /**
     * 设置课程学习状态
     */
    public void setCourseStudyState(int id, int chapterId, int state) {
        // id, chapterId and state reach the model unchanged, and the view's life subject travels
        // with the request.
        mBaseCourseModel.updateStudyState(id, chapterId, state, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String resultCode, String resultMsg, String entity) {
                LogUtil.d(TAG, "onNext" + entity);
                if (mIView != null && resultCode.equals("00001") && entity != null) {
                    mIView.updateStudyStateSuccess(entity);
                } else {
                    // The server's resultCode is not passed on here: the view always gets -100
                    // plus resultMsg. Codes from onError, by contrast, come through as they are.
                    mIView.updateStudyStateFail(-100, resultMsg);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if (mIView != null) {
                    mIView.updateStudyStateFail(errCode, errMsg);
                }
            }

            @Override
            public void onRelogin(String resultCode, String resultMsg) {
                //重新登录
                mIView.doReLogin(resultCode, resultMsg);
            }
        }, mIView.getLifeSubject());
    }
}
