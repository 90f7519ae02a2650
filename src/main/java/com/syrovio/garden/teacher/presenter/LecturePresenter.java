/*
 * Fetches courseware data through the LectureCourseModel instance and reports each outcome to the
 * ILectureView: a ware file by id, the course's page count and one chapter's details. Each request
 * wraps its callbacks in an anonymous HttpBaseObserver. onNext forwards the entity only when the
 * code is "00001" and the entity is non-null, onError forwards the numeric code and message, and
 * onRelogin defers to the view's doReLogin. Failure codes differ by request: getWareFile reports
 * -100 for a non-success reply, while the count and details requests turn the server's code string
 * into an Integer. The view's life subject is read when each request starts.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.LectureCourseModel;
import com.syrovio.garden.teacher.model.entity.CourseCountEntity;
import com.syrovio.garden.teacher.model.entity.CourseDetailsEntity;
import com.syrovio.garden.teacher.model.entity.WareFileEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ILectureView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 课件讲解接口
 */
public class LecturePresenter extends BasePresenter<ILectureView> {

    /**
     * Evaluates to "LecturePresenter", the tag used for every log line here.
     */
    private static final String TAG = LecturePresenter.class.getSimpleName();

    private LectureCourseModel lectureCourseModel;

    /**
     * 构造方法，传入View的接口
     *
     * @param iView View的实现类
     */
    public LecturePresenter(ILectureView iView) {
        super(iView);
        lectureCourseModel = LectureCourseModel.getInstance();
    }

    /**
     * Unlike the other two requests, onNext here writes nothing to the log, so only errors leave a
     * trace.
     */
    public void getWareFile(String id) {
        lectureCourseModel.getWareFile(id, new HttpBaseObserver<WareFileEntity>() {
            @Override
            public void onNext(String code, String msg, WareFileEntity wareFileEntity) {
                // For example, "00001" with a null entity, or any other code, ends in
                // getWareFileFail(-100, msg).
                if (mIView != null && code.equals("00001") && wareFileEntity != null) {
                    mIView.getWareFileSuccess(wareFileEntity);
                } else if (mIView != null) {
                    mIView.getWareFileFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "onError" + message);
                if (mIView != null) {
                    mIView.getWareFileFail(code, message);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取课程的讲解页码
     */
    public void getCourseCount() {
        lectureCourseModel.getCourseCount(new HttpBaseObserver<CourseCountEntity>() {
            @Override
            public void onNext(String code, String msg, CourseCountEntity courseCountEntity) {
                LogUtil.d(TAG, "onNext" + courseCountEntity);
                if (mIView != null && code.equals("00001") && courseCountEntity != null) {
                    mIView.getCourseCountSuccess(courseCountEntity);
                } else if (mIView != null) {
                    // The server's code string is parsed as a number, so "00002" reaches the view
                    // as 2. "00001" with a null entity arrives as 1.
                    mIView.getCourseCountFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "onError" + message);
                if (mIView != null) {
                    mIView.getCourseCountFail(code, message);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取章节的讲解详情
     */
    public void getCourseDetails(int chapterId) {
        // The int chapter id is handed to the model unchanged.
        lectureCourseModel.getCourseDetails(chapterId, new HttpBaseObserver<CourseDetailsEntity>() {
            @Override
            public void onNext(String code, String msg, CourseDetailsEntity courseDetailsEntity) {
                LogUtil.d(TAG, "onNext" + courseDetailsEntity);
                if (mIView != null && code.equals("00001") && courseDetailsEntity != null) {
                    mIView.getCourseDetailsSuccess(courseDetailsEntity);
                } else if (mIView != null) {
                    // Uses the same parsing as the count request, so the view receives the
                    // server's own code rather than -100.
                    mIView.getCourseDetailsFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "onError" + message);
                if (mIView != null) {
                    mIView.getCourseDetailsFail(code, message);
                }
            }

            // No view callback here checks mIView first, unlike onNext and onError.
            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
}
