/*
 * Backs the teacher's course management screen with three server calls through the shared
 * CourseManageModel: load a course's management details, load its edit details, and take a course
 * down. Each call wraps the reply in an HttpBaseObserver and passes mIView.getLifeSubject() to the
 * model with it. The observer's onNext, onError and onRelogin map onto the view's matching
 * success, fail and doReLogin callbacks. The presenter keeps no state between calls other than the
 * model reference.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.CourseManageModel;
import com.syrovio.garden.teacher.model.entity.CourseManageDetailsEntity;
import com.syrovio.garden.teacher.model.entity.CourseManageEditEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseManageView;
import com.syrovio.garden.teacher.util.log.LogUtil;

public class CourseManagePresenter extends BasePresenter<ICourseManageView> {
    private static final String TAG = CourseManagePresenter.class.getSimpleName();

    private CourseManageModel courseManageModel;

    /**
     * The view goes to BasePresenter first, which provides the mIView used by every callback
     * below; only then is the model fetched.
     */
    public CourseManagePresenter(ICourseManageView iCourseManageView) {
        super(iCourseManageView);
        this.courseManageModel = CourseManageModel.getInstance();
    }

    /**
     * 获取课程管理列表详情
     */
    public void getCourseManageDetails(String courseId) {
        // Requests the management details of courseId and reports the reply to the view through
        // getCourseManageDetailSuccess or getCourseManageDetailFail.
        courseManageModel.getCourseManageDetails(courseId, new HttpBaseObserver<CourseManageDetailsEntity>() {
            @Override
            public void onNext(String resultCode, String resultMsg, CourseManageDetailsEntity courseCountEntity) {
                LogUtil.d(TAG, "onNext" + courseCountEntity);
                // Success needs three things: a view is still attached, the result code is exactly
                // "00001", and the entity is non-null. Any other reply goes to the fail callback
                // with the code turned into an int, so a code "00002" reaches the view as 2.
                if (mIView != null && resultCode.equals("00001") && courseCountEntity != null) {
                    mIView.getCourseManageDetailSuccess(courseCountEntity);
                } else {
                    mIView.getCourseManageDetailFail(new Integer(resultCode), resultMsg);
                }
            }

            // Request failures arrive here with an int code already set, and they are forwarded
            // only while a view is attached.
            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if (mIView != null) {
                    mIView.getCourseManageDetailFail(errCode, errMsg);
                }
            }

            // The re-login signal goes straight to the view with the raw code and message, and no
            // presenter state changes.
            @Override
            public void onRelogin(String resultCode, String resultMsg) {
                //重新登录
                mIView.doReLogin(resultCode, resultMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取课程编辑详情
     */
    public void getCourseManageEditDetails(String courseId) {
        // Follows the same flow as getCourseManageDetails but loads the edit details of courseId.
        // It reports through the edit-detail callbacks using the same three-part success test.
        courseManageModel.getCourseManageEditDetails(courseId, new HttpBaseObserver<CourseManageEditEntity>() {
            @Override
            public void onNext(String resultCode, String resultMsg, CourseManageEditEntity courseCountEntity) {
                LogUtil.d(TAG, "onNext" + courseCountEntity);
                if (mIView != null && resultCode.equals("00001") && courseCountEntity != null) {
                    mIView.getCourseManageEditDetailSuccess(courseCountEntity);
                } else {
                    mIView.getCourseManageEditDetailFail(new Integer(resultCode), resultMsg);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if (mIView != null) {
                    mIView.getCourseManageEditDetailFail(errCode, errMsg);
                }
            }

            @Override
            public void onRelogin(String resultCode, String resultMsg) {
                //重新登录
                mIView.doReLogin(resultCode, resultMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 课程下架
     */
    public void courseDown(String reasonCourseId) {
        // Here success needs only a "00001" code, with no null check on the String payload, which
        // goes to the view as given. Other codes go through Integer.parseInt, so "00003" reaches
        // getCourseDownFail as 3.
        courseManageModel.courseDown(reasonCourseId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String resultCode, String resultMsg, String payCourseDownEntity) {
                LogUtil.d(TAG, "onNext" + payCourseDownEntity);
                if (mIView != null && resultCode.equals("00001")) {
                    mIView.getCourseDownSuccess(payCourseDownEntity);
                } else {
                    mIView.getCourseDownFail(Integer.parseInt(resultCode), resultMsg);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if (mIView != null) {
                    mIView.getCourseDownFail(errCode, errMsg);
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
