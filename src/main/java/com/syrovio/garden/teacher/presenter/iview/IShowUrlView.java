/*
 * Abstract success and failure callbacks; success hands over a raw fastjson JSONObject.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.alibaba.fastjson.JSONObject;

public interface IShowUrlView extends IBaseView {

    void getShowUrlSuccess(JSONObject jsonObject);

    void getShowUrlFail(int code, String msg);
}
