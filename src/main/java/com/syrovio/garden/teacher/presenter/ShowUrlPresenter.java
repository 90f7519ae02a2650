/*
 * Fetches a JSON object of URLs through ShowUrlModel and passes it to the attached IShowUrlView.
 * It uses a plain HttpObserver that delivers the body without a response code, so only a null
 * check on the body separates success from failure.
 */
package com.syrovio.garden.teacher.presenter;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.teacher.model.ShowUrlModel;
import com.syrovio.garden.teacher.model.net.HttpObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IShowUrlView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 获取各种URL的数据
 *
 */
public class ShowUrlPresenter extends BasePresenter<IShowUrlView> {

    private static final String TAG = ShowUrlPresenter.class.getSimpleName();

    private ShowUrlModel mShowUrlModel;

    public ShowUrlPresenter(IShowUrlView iView) {
        super(iView);
        mShowUrlModel = ShowUrlModel.getInstance();
    }

    /**
     * 获取展示URL列表
     */
    public void getShowUrlList() {
        mShowUrlModel.getShowUrlList(new HttpObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject, String errorMsg) {
                LogUtil.d(TAG, "onNext" + jsonObject);
                // With no code to inspect, any non-null JSON object counts as success. A null body
                // reports failure with error type 100.
                if (mIView != null && jsonObject != null){
                    mIView.getShowUrlSuccess(jsonObject);
                }else {
                    mIView.getShowUrlFail(100, "errorMsg");
                }
            }
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getShowUrlFail(errType, errMessage);
                }
            }
        }, mIView.getLifeSubject());
    }
}
