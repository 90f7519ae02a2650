/*
 * Turns the order and payment screen's requests into calls on the shared OrderAndPayModel
 * singleton and routes each reply back to the IOrderAndPayView held by BasePresenter. Every public
 * method passes its arguments, a fresh HttpBaseObserver and the view's life subject to the model
 * method of the same name. The observer's onNext treats a reply as success only when the code is
 * "00001", and for most calls also only when a payload is present. Any other reply is reported as
 * a failure with type -100, errors from onError keep their own type, and re-login signals go to
 * doReLogin. Alipay and WeChat order creation share one failure callback, as do Alipay and WeChat
 * repayment.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.OrderAndPayModel;
import com.syrovio.garden.teacher.model.entity.PayAliEntity;
import com.syrovio.garden.teacher.model.entity.PayWxEntity;
import com.syrovio.garden.teacher.model.entity.PayWxParamEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IOrderAndPayView;
import com.syrovio.garden.teacher.util.log.LogUtil;

public class OrderAndPayPresenter extends BasePresenter<IOrderAndPayView> {

    private static final String TAG = OrderAndPayPresenter.class.getSimpleName();
    /**
     * Set once in the constructor from OrderAndPayModel.getInstance(), so this presenter works on
     * the same model object as every other caller of getInstance.
     */
    private OrderAndPayModel mOrderAndPayModel;

    public OrderAndPayPresenter(IOrderAndPayView iView) {
        super(iView);

        mOrderAndPayModel = OrderAndPayModel.getInstance();
    }

    /**
     * 生成订单支付宝
     * @param goodsId
     * @param goodsType
     * @param payMode 成功时回传给界面
     * @param userId
     */
    public void buyCourseOrOpern(int goodsId, int goodsType, int payMode, int userId) {
        // payMode is forwarded to the model call and also captured by the anonymous observer,
        // which is how onNext can still reach it when the asynchronous reply arrives.
        mOrderAndPayModel.buyCourseOrOpern(goodsId, goodsType, payMode, userId, new
                HttpBaseObserver<PayAliEntity>() {
                    @Override
                    public void onNext(String code, String errorMsg,PayAliEntity baseCourseDetailEntity) {
                        LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                        // A reply with a different code, or with "00001" but no PayAliEntity, goes
                        // to buyCourseOrOpernFail with the fixed type -100 and the server's
                        // errorMsg, which keeps these rejections apart from the error types that
                        // onError passes through.
                        if (mIView == null || !code.equals("00001") || baseCourseDetailEntity == null) {
                            mIView.buyCourseOrOpernFail(-100, errorMsg);
                            return;
                        }
                        mIView.buyCourseOrOpernSuccess(baseCourseDetailEntity,payMode);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        // Errors reported through onError reach the view with their own errType
                        // rather than -100, and only when a view is attached.
                        if (mIView != null) {
                            mIView.buyCourseOrOpernFail(errType, errMessage);
                        }
                    }
                    @Override
                    public void onRelogin(String success, String errorMsg) {
                        // A re-login signal bypasses both the success and failure callbacks of
                        // this request and hands its two strings straight to doReLogin.
                        mIView.doReLogin(success, errorMsg);
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * 生成订单微信支付
     * @param goodsId
     * @param goodsType
     * @param payMode 成功时回传给界面
     * @param userId
     */
    public void buyCourseOrOpernByWx(int goodsId, int goodsType, int payMode, int userId) {
        // Same flow as buyCourseOrOpern, but through the model's WeChat order method and with a
        // PayWxEntity payload.
        mOrderAndPayModel.buyCourseOrOpernByWx(goodsId, goodsType, payMode, userId, new
                HttpBaseObserver<PayWxEntity>() {
                    @Override
                    public void onNext(String code, String errorMsg,PayWxEntity baseCourseDetailEntity) {
                        LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                        if (mIView == null || !code.equals("00001") || baseCourseDetailEntity == null) {
                            // Failures reuse buyCourseOrOpernFail from the Alipay path, so the
                            // view cannot tell from this callback which payment route failed; only
                            // success has a WeChat-specific callback.
                            mIView.buyCourseOrOpernFail(-100, errorMsg);
                            return;
                        }
                        mIView.buyCourseOrOpernByWxSuccess(baseCourseDetailEntity,payMode);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            mIView.buyCourseOrOpernFail(errType, errMessage);
                        }
                    }
                    @Override
                    public void onRelogin(String success, String errorMsg) {
                        mIView.doReLogin(success, errorMsg);
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * 生成订单免费课程调用添加课程接口
     */
    public void addCourseByFree(int courseId) {
        // Free courses skip payment entirely: only the course id is sent, and the result arrives
        // as a plain String.
        mOrderAndPayModel.addCourseByFree(courseId,new
                HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String baseHttpEntity,String baseCourseDetailEntity) {
                        LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                        // Here the second onNext argument carries the message text, and the
                        // payload is not checked for null, so code "00001" with a null string
                        // still reaches addCourseByFreeSuccess.
                        if (mIView == null || !code.equals("00001")) {
                            mIView.addCourseByFreeFail(-100, baseHttpEntity);
                            return;
                        }
                        mIView.addCourseByFreeSuccess(baseCourseDetailEntity);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            mIView.addCourseByFreeFail(errType, errMessage);
                        }
                    }

                    @Override
                    public void onRelogin(String success, String errorMsg) {
                        mIView.doReLogin(success, errorMsg);
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * 取消订单
     * @param orderId 订单号
     */
    public void cancelOrder(int orderId) {
        mOrderAndPayModel.cancelOrder(orderId,new
                HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String errorMsg,String baseCourseDetailEntity) {
                        LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                        // Success needs both code "00001" and a non-null result string; for
                        // example, "00001" with a null body is reported as cancelOrderFail with
                        // -100.
                        if (mIView == null || !code.equals("00001") || baseCourseDetailEntity ==null) {
                            mIView.cancelOrderFail(-100, errorMsg);
                            return;
                        }
                        mIView.cancelOrderSuccess(baseCourseDetailEntity);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            mIView.cancelOrderFail(errType, errMessage);
                        }
                    }
                    @Override
                    public void onRelogin(String success, String errorMsg) {
                        mIView.doReLogin(success, errorMsg);
                    }
                }, mIView.getLifeSubject());
    }

    /**
     * 支付宝订单重新支付
     * @param orderId
     */
    public void repayOrder(int orderId) {
        // Retries payment on an existing Alipay order by id; the String payload on success is
        // handed to repayOrderSuccess unchanged.
        mOrderAndPayModel.repayOrder(orderId,new
                HttpBaseObserver<String>() {
                    @Override
                    public void onNext(String code, String errorMsg,String baseCourseDetailEntity) {
                        LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                        if (mIView == null || !code.equals("00001") || baseCourseDetailEntity ==null) {
                            mIView.repayOrderFail(-100, errorMsg);
                            return;
                        }
                        mIView.repayOrderSuccess(baseCourseDetailEntity);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            mIView.repayOrderFail(errType, errMessage);
                        }
                    }
                    @Override
                    public void onRelogin(String success, String errorMsg) {
                        mIView.doReLogin(success, errorMsg);
                    }
                }, mIView.getLifeSubject());
    }


    /**
     * 微信订单重新支付
     * @param orderId
     */
    public void repayWxOrder(int orderId) {
        // WeChat repayment differs from repayOrder only in its payload, a PayWxParamEntity
        // delivered to repayWxOrderSuccess.
        mOrderAndPayModel.repayWxOrder(orderId,new
                HttpBaseObserver<PayWxParamEntity>() {
                    @Override
                    public void onNext(String code, String errorMsg,PayWxParamEntity baseCourseDetailEntity) {
                        LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                        if (mIView == null || !code.equals("00001") || baseCourseDetailEntity ==null) {
                            // Failures on this path reuse repayOrderFail, the same callback as the
                            // Alipay repay, so both repay routes report errors identically.
                            mIView.repayOrderFail(-100, errorMsg);
                            return;
                        }
                        mIView.repayWxOrderSuccess(baseCourseDetailEntity);
                    }

                    @Override
                    public void onError(int errType, String errMessage) {
                        LogUtil.d(TAG, "onError" + errMessage);
                        if (mIView != null) {
                            // Errors from the observer are routed the same way, to repayOrderFail
                            // and only when a view is attached.
                            mIView.repayOrderFail(errType, errMessage);
                        }
                    }
                    @Override
                    public void onRelogin(String success, String errorMsg) {
                        mIView.doReLogin(success, errorMsg);
                    }
                }, mIView.getLifeSubject());
    }


}
