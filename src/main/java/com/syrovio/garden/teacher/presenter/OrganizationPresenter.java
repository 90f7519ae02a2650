/*
 * Loads the organizations available for a user type and switches the current organization,
 * delegating both to the shared OrganizationModel singleton and reporting results to the
 * IOrganizationView. Each call passes a fresh HttpBaseObserver and the view's life subject to the
 * model. onNext accepts only code "00001" with a non-null payload, onError forwards its error
 * type, and onRelogin goes to doReLogin.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.OrganizationModel;
import com.syrovio.garden.teacher.model.entity.OrganEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IOrganizationView;
import com.syrovio.garden.teacher.util.log.LogUtil;

public class OrganizationPresenter extends BasePresenter<IOrganizationView> {

    private static final String TAG = OrganizationPresenter.class.getSimpleName();

    /**
     * Set once in the constructor from OrganizationModel.getInstance() and shared with any other
     * caller of getInstance.
     */
    private OrganizationModel mOrganzationModel;

    public OrganizationPresenter(IOrganizationView iView) {
        super(iView);

        mOrganzationModel = OrganizationModel.getInstance();
    }

    /**
     * 查询机构列表
     * @param userType
     */
    public void getOrganList(String userType) {
        mOrganzationModel.getOrganList(userType,new
                HttpBaseObserver<OrganEntity[]>() {
                    @Override
                    public void onNext(String code, String errorMsg,OrganEntity[] OrganEntities) {
                        LogUtil.d(TAG, "onNext" + OrganEntities);
                        if (mIView == null || !code.equals("00001") || OrganEntities ==null) {
                            // Unlike OrderAndPayPresenter, the failure type is the response code
                            // converted to an Integer rather than a fixed -100; for example,
                            // "00001" with no array reports type 1.
                            mIView.getOrganListFail(new Integer(code), errorMsg);
                            return;
                        }

                        mIView.getOrganListSuccess(OrganEntities);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            mIView.getOrganListFail(errType, errMessage);
                        }
                    }
                    @Override
                    public void onRelogin(String code, String errorMsg) {
                        mIView.doReLogin(code, errorMsg);
                    }

                }, mIView.getLifeSubject());
    }

    /**
     * 切换机构
     * @param organId
     */
    public void changeOrgan(String organId) {
        // The organization id is sent as a String, and the String result on success is passed to
        // changeOrganSuccess unchanged.
        mOrganzationModel.changeOrgan(organId, new
                HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String errorMsg,String msg) {
                        LogUtil.d(TAG, "onNext" + msg);
                        if (mIView == null || !code.equals("00001") || msg ==null) {
                            // As in getOrganList, the numeric value of code becomes the failure
                            // type, so leading zeros drop out in the conversion.
                            mIView.changeOrganFail(new Integer(code), errorMsg);
                            return;
                        }
                        mIView.changeOrganSuccess(msg);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            // Errors from the observer keep their own errType and reach
                            // changeOrganFail only when a view is attached.
                            mIView.changeOrganFail(errType, errMessage);
                        }
                    }
                    @Override
                    public void onRelogin(String code, String errorMsg) {
                        mIView.doReLogin(code, errorMsg);
                    }

                }, mIView.getLifeSubject());
    }

}
