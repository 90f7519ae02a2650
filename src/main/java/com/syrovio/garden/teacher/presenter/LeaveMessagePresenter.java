/*
 * Sends three leave-message reply requests to the LeaveMessageModel instance and routes each
 * result back to the LeaveMessageView: deleting replies, loading a message's details and adding a
 * reply. Each request supplies an anonymous HttpBaseObserver. Its onNext treats code "00001" as
 * success and reports any other code as a failure with -100 and the server message. Its onError
 * passes the numeric code through, and its onRelogin hands off to the view's doReLogin. The view's
 * life subject is read when a request is issued, so a view must be attached at that moment.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.LeaveMessageModel;
import com.syrovio.garden.teacher.model.entity.LeaveMessageReplyEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.LeaveMessageView;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.util.List;

public class LeaveMessagePresenter extends BasePresenter<LeaveMessageView> {

    private static final String TAG = "LeaveMessagePresenter";

    private LeaveMessageModel leaveMessageModel;

    /**
     * 构造方法，传入View的接口
     *
     * @param iView View的实现类
     */
    public LeaveMessagePresenter(LeaveMessageView iView) {
        super(iView);
        // The model comes from LeaveMessageModel.getInstance() rather than being built here.
        leaveMessageModel = LeaveMessageModel.getInstance();
    }

    /**
     * Sends every id in the list in a single request, and hands the server's string payload to the
     * view unchanged.
     */
    public void delReply(List<Integer> commentReplyIdList) {
        leaveMessageModel.delReply(commentReplyIdList, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String s) {
                LogUtil.d(TAG, "onNext" + s);
                // Success depends only on the code, so "00001" with a null payload still reaches
                // delReplySuccess.
                if (mIView != null && code.equals("00001")) {
                    mIView.delReplySuccess(s);
                } else if (mIView != null) {
                    // -100 tells the view the server answered with a non-success code, as opposed
                    // to the transport codes forwarded by onError.
                    mIView.delReplyFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "onError" + message);
                if (mIView != null) {
                    mIView.delReplyFail(code, message);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    public void getLeaveMessageDetails(String commentId) {
        leaveMessageModel.getLeaveMessageInfo(commentId, new HttpBaseObserver<LeaveMessageReplyEntity>() {
            @Override
            public void onNext(String code, String msg, LeaveMessageReplyEntity replyEntity) {
                LogUtil.d(TAG, "onNext" + replyEntity);
                // Success here also needs a non-null entity: code "00001" with no body becomes
                // getLeaveMessageDetailsFail(-100, msg).
                if (mIView != null && code.equals("00001") && replyEntity != null) {
                    mIView.getLeaveMessageDetailsSuccess(replyEntity);
                } else if (mIView != null) {
                    mIView.getLeaveMessageDetailsFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "onError" + message);
                if (mIView != null) {
                    mIView.getLeaveMessageDetailsFail(code, message);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * The comment id and the reply text go to the model as given, and the string payload goes to
     * the view on success.
     */
    public void addReply(String commentId, String commentContent) {
        leaveMessageModel.addReply(commentId, commentContent, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String s) {
                LogUtil.d(TAG, "onNext" + s);
                // For example, code "00003" with msg "x" ends in addReplyFail(-100, "x").
                if (mIView != null && code.equals("00001")) {
                    mIView.addReplySuccess(s);
                } else if (mIView != null) {
                    mIView.addReplyFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "onError" + message);
                if (mIView != null) {
                    mIView.addReplyFail(code, message);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
}
