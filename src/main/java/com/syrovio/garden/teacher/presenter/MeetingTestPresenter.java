/*
 * Loads live-course (meeting) data for a teacher view: the course list, one course's detail, a
 * signature string and room creation, lookup and teardown. Each public method hands the model a
 * request plus an HttpBaseObserver and the view's lifecycle subject. The observer's three
 * callbacks then route the outcome to the view. A reply counts as success only when its code
 * string equals "00001" and its payload is non-null. Anything else goes to the matching fail
 * method with -100. Transport errors go to the same fail method with the observer's own code, and
 * re-login signals go to doReLogin.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.MeetingTestModel;
import com.syrovio.garden.teacher.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.teacher.model.entity.MeetingTestEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IMeetingTestView;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.blankj.utilcode.util.LogUtils;

public class MeetingTestPresenter extends BasePresenter<IMeetingTestView> {

    private static final String TAG = MeetingTestPresenter.class.getSimpleName();
    /**
     * Model behind every request in this presenter; set once in the constructor from
     * MeetingTestModel.getInstance() and not reassigned in this class.
     */
    private MeetingTestModel mMeetingTestModel;

    /**
     * mIView, which every callback below reads, is the BasePresenter field for the view passed to
     * super here.
     */
    public MeetingTestPresenter(IMeetingTestView courseDetailView) {
        super(courseDetailView);
        mMeetingTestModel = MeetingTestModel.getInstance();
    }

    /**
     * 课程列表接口
     *
     */
    public void getMeetingList() {
        // mIView.getLifeSubject() is evaluated while the request is built, so the view must
        // already be set when this method is called.
        mMeetingTestModel.getMeetingList(new HttpBaseObserver<MeetingTestEntity[]>() {
            @Override
            public void onNext(String code, String msg, MeetingTestEntity[] meetingTestEntities) {
                LogUtil.d(TAG, "onNext" + meetingTestEntities);
                // Example: a reply with code "00001" and a null array fails the payload check, so
                // the view gets getMeetingListFail(-100, msg) rather than a success with null.
                if (mIView != null && code.equals("00001") && meetingTestEntities != null) {
                    mIView.getMeetingListSuccess(meetingTestEntities);
                } else {
                    // -100 is a fixed code for replies that arrived but were not accepted, keeping
                    // them apart from the codes onError passes through.
                    mIView.getMeetingListFail(-100, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                // Unlike onNext, the code reported here is the observer's own error code, not
                // -100.
                if (mIView != null) {
                    mIView.getMeetingListFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                // Re-login requests skip the success/fail pair and go straight to the view with
                // the server's code and message.
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }



    /**
     * 课程详情接口
     *
     */
    public void getMeetingDetail(String classId,String courseId,final String mLessonName) {
        // Only classId and courseId go to the model; mLessonName stays in this method and is
        // captured by the observer so it can be handed back with the result.
        mMeetingTestModel.getMeetingDetail(classId,courseId,new HttpBaseObserver<MeetingTestDetailEntity>() {
            @Override
            public void onNext(String code, String msg, MeetingTestDetailEntity meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && code.equals("00001") && meetingTestDetailEntity != null) {
                    // Lesson name and courseId are echoed back unchanged, so the view receives
                    // them together with the detail they belong to.
                    mIView.getMeetingDetailSuccess(meetingTestDetailEntity,mLessonName,courseId);
                } else {
                    mIView.getMeetingDetailFail(-100, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getMeetingDetailFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 腾讯直播课 -- Sign
     */
    public void getTxSign(String courseId) {
        // The payload for this request is a plain String, and it is forwarded to the view as-is.
        mMeetingTestModel.getTxSign(courseId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && code.equals("00001") && meetingTestDetailEntity != null) {
                    mIView.getTxSignSuccess(meetingTestDetailEntity);
                } else {
                    mIView.getTxSignFail(-100, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getTxSignFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     *  直播课 -- 创建房间
     */
    public void createMeetingRoom(String courseId,final String className) {
        // className is not sent to the model; the observer keeps it so the success callback can
        // pair it with the room result.
        mMeetingTestModel.createMeetingRoom(courseId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String meetingTestDetailEntity) {
                // These three lines log the payload, message and code without a tag, in addition
                // to the tagged log below.
                LogUtil.i("meetingTestDetailEntity" + meetingTestDetailEntity);
                LogUtil.i("meetingTestDetailEntity" + msg);
                LogUtil.i("meetingTestDetailEntity" + code);
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && code.equals("00001") && meetingTestDetailEntity != null) {
                    // className is passed on only on success; createMeetingRoomFail receives just
                    // a code and message.
                    mIView.createMeetingRoomSuccess(meetingTestDetailEntity,className);
                    LogUtils.i("mClassName" + className);
                } else {
                    mIView.createMeetingRoomFail(-100, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.createMeetingRoomFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     *  直播课 -- 查询房间信息
     */
    public void getMeetingRoom(String courseId) {
        // Same acceptance rule as the other requests: code "00001" plus a non-null String payload,
        // else getMeetingRoomFail(-100, msg).
        mMeetingTestModel.getMeetingRoom(courseId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && code.equals("00001") && meetingTestDetailEntity != null) {
                    mIView.getMeetingRoomSuccess(meetingTestDetailEntity);
                } else {
                    mIView.getMeetingRoomFail(-100, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getMeetingRoomFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     *  直播课 -- 销毁房间
     */
    public void destroyMeetingRoom(String courseId) {
        // A teardown reply with code "00001" but a null payload is still reported as
        // destroyMeetingRoomFail(-100, msg).
        mMeetingTestModel.destroyMeetingRoom(courseId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && code.equals("00001") && meetingTestDetailEntity != null) {
                    mIView.destroyMeetingRoomSuccess(meetingTestDetailEntity);
                } else {
                    mIView.destroyMeetingRoomFail(-100, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.destroyMeetingRoomFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


}
