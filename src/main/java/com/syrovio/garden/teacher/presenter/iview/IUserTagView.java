/*
 * User tags arrive as a String array, and getIsSetPwd is an optional default with no failure
 * counterpart.
 */
package com.syrovio.garden.teacher.presenter.iview;

public interface IUserTagView extends IBaseView {

    void getUserTagSuccess(String[] tags);

    void getUserTagFail(int code, String msg);

   default void getIsSetPwd(String result){}
}
