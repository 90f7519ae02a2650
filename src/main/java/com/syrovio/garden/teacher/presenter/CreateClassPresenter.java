/*
 * Fetches one page of students for a search text and page number through the shared
 * CreateClassModel and passes it to ICreateClassView. One HttpBaseObserver maps the reply onto the
 * view's student-list success and fail callbacks and its re-login handler.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.CreateClassModel;
import com.syrovio.garden.teacher.model.StudentEntity;
import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ICreateClassView;
import com.syrovio.garden.teacher.util.log.LogUtil;

public class CreateClassPresenter extends BasePresenter<ICreateClassView> {
    private static final String TAG = "CreateClassPresenter";

    private CreateClassModel createClassModel;

    public CreateClassPresenter(ICreateClassView iCreateClassView) {
        super(iCreateClassView);
        this.createClassModel = CreateClassModel.getInstance();
    }

    /**
     * 获取学生列表
     */
    public void getStudentList(String searchText, int pageNum, boolean isFooter) {
        // Only searchText and pageNum go to the model. The observer keeps isFooter and returns it
        // unchanged with the page in getStudentListSuccess, so the view gets back the flag it
        // sent.
        createClassModel.getStudentList(searchText, pageNum, new HttpBaseObserver<BasePageBean<StudentEntity>>() {
            @Override
            public void onNext(String resultCode, String resultMsg, BasePageBean<StudentEntity> studentEntityBasePageBean) {
                LogUtil.d(TAG, "onNext" + studentEntityBasePageBean);
                if (mIView != null && resultCode.equals("00001") && studentEntityBasePageBean != null) {
                    mIView.getStudentListSuccess(studentEntityBasePageBean, isFooter);
                } else {
                    // Non-success replies lose the server's code: the view gets -100 and
                    // resultMsg.
                    mIView.getStudentListFail(-100, resultMsg);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.d(TAG, "onError" + errMsg);
                if (mIView != null) {
                    mIView.getStudentListFail(errCode, errMsg);
                }
            }

            @Override
            public void onRelogin(String resultCode, String resultMsg) {
                //重新登录
                mIView.doReLogin(resultCode, resultMsg);
            }
        }, mIView.getLifeSubject());
    }
}
