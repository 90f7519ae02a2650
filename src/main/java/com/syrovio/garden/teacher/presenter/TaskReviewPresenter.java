/*
 * Drives a homework review screen: fetching review details, adding and deleting teacher comments,
 * creating a review task and uploading a picture, each through the shared TaskReviewModel. Every
 * method builds an anonymous HttpBaseObserver that turns the response into the view's success or
 * failure callback. Types from onError are kept, while responses whose code is not "00001" use
 * -100. Re-login requests are forwarded to doReLogin. Each call reads mIView.getLifeSubject() when
 * it starts, so the view must be attached first.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.TaskReviewModel;
import com.syrovio.garden.teacher.model.entity.TaskReViewDetailsEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.TaskReviewView;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.io.File;
import java.util.List;

/**
 * model层和view层的桥梁
 *
 */
public class TaskReviewPresenter extends BasePresenter<TaskReviewView> {

    private static final String TAG = TaskReviewPresenter.class.getSimpleName();

    /**
     * Fetched once in the constructor; every request method goes through this instance.
     */
    private TaskReviewModel taskReviewModel;

    public TaskReviewPresenter(TaskReviewView iView) {
        super(iView);
        taskReviewModel = TaskReviewModel.getInstance();
    }

    /**
     * 获取作业点评详情
     */
    public void getTaskReviewDetails(String id) {
        taskReviewModel.getTaskReviewDetails(id, new HttpBaseObserver<TaskReViewDetailsEntity>() {
            @Override
            public void onNext(String code, String errorMsg, TaskReViewDetailsEntity entity) {
                LogUtil.d(TAG, "onNext" + entity);
                // The detail entity must be non-null as well as the code matching. A matching code
                // with a null body is reported as failure with error type -100.
                if (mIView != null && code.equals("00001") && entity != null) {
                    mIView.getTaskReviewDetailsSuccess(entity);
                } else {
                    mIView.getTaskReviewDetailsFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getTaskReviewDetailsFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code,String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }



    /**
     * 添加评论
     *
     * @param taskId 作业ID
     * @param studentId 学员ID
     * @param teacherComment 老师评论
     * @param commonIdList 常用评论ID
     */
    public void addReview(String taskId, String studentId, String teacherComment, List<Integer> commonIdList) {
        // commonIdList is passed through exactly as given; this presenter does not check it for
        // null or empty.
        taskReviewModel.addReView(taskId, studentId, teacherComment, commonIdList, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // Unlike the details request, success here needs only the matching code. The data
                // string may be null and is passed to addReviewSuccess as is.
                if (mIView != null && code.equals("00001")) {
                    mIView.addReviewSuccess(data);
                } else {
                    mIView.addReviewFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.addReviewFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code,String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 删除老师评语
     *
     * @param commonIdList 常用评论ID
     */
    public void delReview(List<Integer> commonIdList) {
        taskReviewModel.delReView(commonIdList, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // Same rule as addReview: a matching code is enough, whatever data holds.
                if (mIView != null && code.equals("00001")) {
                    mIView.delReviewSuccess(data);
                } else {
                    mIView.delReviewFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.delReviewFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code,String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取评论ID
     */
    public void createReviewTask(String time) {
        // The time argument is never sent to the model. The observer captures it and returns it
        // beside the new Integer id in createReviewTaskSuccess, so the view gets back the value it
        // started the request with.
        taskReviewModel.createTask(new HttpBaseObserver<Integer>() {
            @Override
            public void onNext(String code, String errorMsg, Integer data) {
                // Only the code is checked, so the Integer id may reach the success callback as
                // null.
                if (mIView != null && code.equals("00001")) {
                    mIView.createReviewTaskSuccess(data, time);
                } else {
                    mIView.createReviewTaskFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.createReviewTaskFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code,String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 上传图片
     * @param file 图片文件
     * @param taskId 作业视频ID
     */
    public void uploadPicture1(File file, String taskId) {
        // The model method takes taskId before file, the reverse of this method's parameter order,
        // so the arguments are swapped here when passed on.
        taskReviewModel.uploadAvaterPicture1(taskId, file, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // A matching code with a null string is treated as failure. uploadImageSuccess
                // therefore only ever receives non-null data.
                if (mIView != null && code.equals("00001") && data != null) {
                    mIView.uploadImageSuccess(data);
                } else {
                    mIView.uploadImageFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.uploadImageFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String code,String errorMsg){
                // Re-login is forwarded to the view with the code and message as received.
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

}
