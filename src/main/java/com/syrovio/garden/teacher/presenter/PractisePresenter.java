/*
 * Loads practise content for a view at three levels: the root list, the nodes under a root id, and
 * pages of items under a node, plus the detail of one item. Each request goes through
 * PractiseModel with a new anonymous HttpBaseObserver and the view's getLifeSubject() value, so
 * mIView must be set when a method is called. The caller supplies the ids that select nodes, items
 * and details. Replies come back through paired success and fail callbacks on IPractiseView:
 * server rejections as -100 with the server message, local errors with their own reason, and
 * relogin signals through doReLogin.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.PractiseModel;
import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IPractiseView;
import com.syrovio.garden.teacher.util.log.LogUtil;

public class PractisePresenter extends BasePresenter<IPractiseView> {

    /**
     * Log tag used by every handler in this presenter.
     */
    private static final String TAG = PractisePresenter.class.getSimpleName();
    private PractiseModel mPractiseModel = PractiseModel.getInstance();

    public PractisePresenter(IPractiseView iPractiseView) {
        super(iPractiseView);
    }

    /**
     * Requests the top-level list, which takes no parameters.
     */
    public void getPractiseRootList() {
        mPractiseModel.getPractiseRootList(new HttpBaseObserver<PractiseRootEntity[]>() {
            @Override
            public void onNext(String code, String msg, PractiseRootEntity[] practiseTabEntity) {
                // String concatenation with an array prints the array's type and identity hash,
                // not its elements.
                LogUtil.d(TAG, "onNext" + practiseTabEntity);
                // Success needs "00001" and a non-null array, so an empty array is still delivered
                // as success.
                if (mIView != null && code.equals("00001") && practiseTabEntity != null) {
                    mIView.getPractiseRootSuccess(practiseTabEntity);
                } else {
                    mIView.getPractiseRootFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseRootFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                  mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * rootId is passed to the model as given; the resulting node array goes to
     * getPractiseNodeSuccess.
     */
    public void getPractiseNodeList(int rootId) {
        mPractiseModel.getPractiseNodeList(rootId, new HttpBaseObserver<PractiseNodeEntity[]>() {
            @Override
            public void onNext(String code, String msg, PractiseNodeEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && code.equals("00001") && practiseItemEntity != null) {
                    mIView.getPractiseNodeSuccess(practiseItemEntity);
                } else {
                    mIView.getPractiseNodeFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseNodeFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * page and nodeId go to the model. refresh stays local: it is captured by the observer and
     * passed back with the page entity.
     */
    public void getPractiseItemList(int page, int nodeId,final boolean refresh) {
        mPractiseModel.getPractiseItemList(page, nodeId, new HttpBaseObserver<PractiseItemPageEntity>() {
            @Override
            public void onNext(String code, String msg, PractiseItemPageEntity practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && code.equals("00001") && practiseItemEntity != null) {
                    mIView.getPractiseItemSuccess(practiseItemEntity,refresh);
                } else {
                    mIView.getPractiseItemFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseItemFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * Fetches one item by its string id.
     */
    public void getPractiseItemDetail(String itemId) {
        mPractiseModel.getPractiseItemDetail(itemId, new HttpBaseObserver<PractiseItemEntity>() {
            @Override
            public void onNext(String code, String msg, PractiseItemEntity practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                // Only the code is checked here, so a "00001" reply with a null entity reaches
                // getPractiseItemDetailSuccess.
                if (mIView != null && code.equals("00001")) {
                    mIView.getPractiseItemDetailSuccess(practiseItemEntity);
                } else {
                    mIView.getPractiseItemDetailFail(-100, msg);
                }
            }

            @Override
            public void onError(int localReason, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPractiseItemDetailFail(localReason, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code,msg);
            }
        }, mIView.getLifeSubject());
    }
}
