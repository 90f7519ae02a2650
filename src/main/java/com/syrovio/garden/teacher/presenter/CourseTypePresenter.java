/*
 * Loads two course-type lists from the shared CourseTypeModel, a plain one and an extended one,
 * and hands each to ICourseTypeView. Both requests follow the same pattern. A "00001" reply with a
 * non-null BaseCourseTypeList goes to the success callback, and any other server reply is reported
 * with -100 and the server message. Errors keep their own code but are forwarded only while a view
 * is attached, and re-login signals go to doReLogin. The presenter holds no per-request state, so
 * the two calls do not depend on each other.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.CourseTypeModel;
import com.syrovio.garden.teacher.model.entity.BaseCourseTypeList;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ICourseTypeView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 功能：课程类型数据
 */

public class CourseTypePresenter extends BasePresenter<ICourseTypeView> {
    private static final String TAG = "CourseTypePresenter";

    private CourseTypeModel mCourseTypeModel;

    public CourseTypePresenter(ICourseTypeView iCourseTypeView) {
        super(iCourseTypeView);
        this.mCourseTypeModel = CourseTypeModel.getInstance();
    }

    /**
     * Takes no parameters and reports through getCourseTypeListSuccess or getCourseTypeListFail.
     */
    public void getCourseTypeList() {
        mCourseTypeModel.getCourseTypeList(new HttpBaseObserver<BaseCourseTypeList>() {
            @Override
            public void onNext(String resultCode, String resultMsg, BaseCourseTypeList baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && resultCode.equals("00001") && baseCoursePageEntity != null) {
                    mIView.getCourseTypeListSuccess(baseCoursePageEntity);
                } else {
                    // The server's result code is dropped, so the view sees -100 and resultMsg for
                    // every non-success reply.
                    mIView.getCourseTypeListFail(-100, resultMsg);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if (mIView != null) {
                    mIView.getCourseTypeListFail(errCode, errMsg);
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
     * Same steps as getCourseTypeList, but it asks the model for the extended list and reports
     * through the Ext callbacks. Both lists arrive as BaseCourseTypeList.
     */
    public void getCourseTypeExtList() {
        mCourseTypeModel.getCourseTypeExtList(new HttpBaseObserver<BaseCourseTypeList>() {
            @Override
            public void onNext(String resultCode, String resultMsg, BaseCourseTypeList baseCourseDetailEntity) {
                LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                if (mIView != null && resultCode.equals("00001") && baseCourseDetailEntity != null) {
                    mIView.getCourseTypeExtListSuccess(baseCourseDetailEntity);
                } else {
                    mIView.getCourseTypeExtListFail(-100, resultMsg);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if (mIView != null) {
                    mIView.getCourseTypeExtListFail(errCode, errMsg);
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
