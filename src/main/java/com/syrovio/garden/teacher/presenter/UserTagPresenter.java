/*
 * Queries the LoginModel singleton for the user's group tags and for whether a phone number has a
 * password set, reporting to IUserTagView. Both methods follow the same observer pattern: only
 * "00001" counts as success, transport errors keep their own code, and relogin replies go to
 * doReLogin. The password check reports its failures through getUserTagFail, the same callback the
 * tag request uses.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.LoginModel;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IUserTagView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 标签
 */

public class UserTagPresenter extends BasePresenter<IUserTagView> {
    private static final String TAG = UserTagPresenter.class.getSimpleName();
    private LoginModel mLoginModel;

    public UserTagPresenter(IUserTagView iView) {
        super(iView);
        mLoginModel = LoginModel.getInstance();
    }

    public void getUserGroupTag() {
        mLoginModel.getUserGroupTag(new HttpBaseObserver<String[]>() {
            @Override
            public void onNext(String code, String message, String[] practiseTabEntity) {

                // String concatenation with an array appends the array's default toString, not the
                // tag values.
                LogUtil.d(TAG, "onNext" + practiseTabEntity);
                // A reply is rejected on any code other than "00001" or on a null array, using the
                // fixed code -100.
                if (mIView == null || !code.equals("00001") || practiseTabEntity == null) {
                    mIView.getUserTagFail(-100, message);
                    return;
                }
                    mIView.getUserTagSuccess(practiseTabEntity);
                } 
                @Override
                public void onError ( int code, String errMsg){
                    LogUtil.d(TAG, "onError" + errMsg);
                    if (mIView != null) {
                        mIView.getUserTagFail(code, errMsg);
                    }
                }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 是否设置密码
     */
    public void isSetPwd(String phone) {
        mLoginModel.isSetPwd(phone, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String response) {
                LogUtil.d(TAG, "onNext" + response);
                if (mIView == null || !code.equals("00001") || response == null) {
                    // new Integer(code) parses the code string as decimal, so "00002" reaches
                    // getUserTagFail as 2. Failures of this check arrive through the same callback
                    // as tag failures.
                    mIView.getUserTagFail( new Integer(code), message);
                    return;
                }
                mIView.getIsSetPwd(response);
            }

            @Override
            public void onError(int code, String errMsg) {
                // Unlike the other error handlers in both presenters, this one does not log before
                // forwarding.
                if(mIView != null) {
                    mIView.getUserTagFail(code, errMsg);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }
}
