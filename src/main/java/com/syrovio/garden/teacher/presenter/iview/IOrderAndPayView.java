/*
 * Abstract callbacks for buying a course or opern, repaying and cancelling orders, and adding a
 * course for free; implementers must define all of them. Both buy successes return the openType
 * int along with the payment entity.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.entity.PayAliEntity;
import com.syrovio.garden.teacher.model.entity.PayWxEntity;
import com.syrovio.garden.teacher.model.entity.PayWxParamEntity;

public interface IOrderAndPayView extends IBaseView {

    /**
     * 支付宝支付
     */
    void buyCourseOrOpernSuccess(PayAliEntity payAliEntity,int openType);

    /**
     * Both buy paths share this one failure callback, because the Wx success has no failure of its
     * own.
     */
    void buyCourseOrOpernFail(int code, String msg);

    /**
     * 微信支付
     */
    void buyCourseOrOpernByWxSuccess(PayWxEntity payAliEntity, int openType);

    void repayOrderSuccess(String orderNo);

    void repayOrderFail(int code, String msg);

    /**
     * The Wx repay success has no paired failure method in this interface.
     */
    void repayWxOrderSuccess(PayWxParamEntity payWxParamEntity);

    void cancelOrderSuccess(String orderNo);

    void cancelOrderFail(int code, String msg);

    void addCourseByFreeSuccess(String msg);

    void addCourseByFreeFail(int code, String msg);

}
