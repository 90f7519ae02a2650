/*
 * Pages through a user's notices and marks single notices as read, using LoginModel for both
 * requests. Each method passes the model an HttpBaseObserver together with the view's lifecycle
 * subject. The observer maps the reply onto a success or fail method of the view, or onto
 * doReLogin. A code of "00001" is needed for success. The list request also requires a non-null
 * page, while the mark-read request does not check its payload.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.LoginModel;
import com.syrovio.garden.teacher.model.entity.NoticePageEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.INoticeView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 通知
 */
public class NoticePresenter extends BasePresenter<INoticeView> {


    private static final String TAG = NoticePresenter.class.getSimpleName();

    /**
     * Model used for both notice requests; set from LoginModel.getInstance() in the constructor.
     */
    private LoginModel mLoginModel;

    public NoticePresenter(INoticeView practiseTabView) {
        super(practiseTabView);
        mLoginModel = LoginModel.getInstance();
    }



    //通知列表
    public void getUserNoticeList(int userId,int pagenum,final boolean isFooter) {
        // userId and pagenum go to the model; isFooter is only captured by the observer.
        mLoginModel.getUserNoticeList(userId, pagenum, new HttpBaseObserver<NoticePageEntity>() {
            @Override
            public void onNext(String code, String msg, NoticePageEntity practiseTabEntity) {
                LogUtil.d(TAG, "onNext" + practiseTabEntity);
                if (mIView != null && code.equals("00001") && practiseTabEntity != null) {
                    // isFooter is echoed to the success callback unchanged, while
                    // getNoticeListFail receives no such flag.
                    mIView.getNoticeListSuccess(practiseTabEntity,isFooter);
                } else {
                    mIView.getNoticeListFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getNoticeListFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }




    //设为已读
    public void setNoticeRead(String noticeRecordId) {
        mLoginModel.setNoticeRead(noticeRecordId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String practiseTabEntity) {
                LogUtil.d(TAG, "onNext" + practiseTabEntity);
                // There is no payload null check here: code "00001" with a null String still
                // reaches setNoticeReadSuccess(null).
                if (mIView != null && code.equals("00001")) {
                    mIView.setNoticeReadSuccess(practiseTabEntity);
                } else {
                    // Any other code is reported with -100 and the server's message, and the
                    // observer's own code is used only in onError.
                    mIView.setNoticeReadFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.setNoticeReadFail(code, msg);
                }
            }
            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }










}
