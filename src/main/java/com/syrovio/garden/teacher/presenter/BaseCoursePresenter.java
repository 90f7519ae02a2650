/*
 * Runs course-related requests for an IBaseCourseView: marking interest, deleting viewing history,
 * adding and cancelling favourites, loading several paged course lists and loading one course's
 * detail. Every method passes BaseCourseModel an anonymous HttpBaseObserver and the view's life
 * subject. The observer maps the reply onto a success or fail callback of the view, forwards
 * errors and hands relogin requests to doReLogin. Write operations report failures with the server
 * code parsed as an int, while list and detail loads report a fixed -100. Three different list
 * requests share the getCourseCommonList callbacks.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.BaseCourseModel;
import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.IBaseCourseView;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.util.List;

/**
 * 课程相关Presenter
 */
public class BaseCoursePresenter extends BasePresenter<IBaseCourseView> {
    private static final String TAG = BaseCoursePresenter.class.getSimpleName();
    /**
     * Model instance from BaseCourseModel.getInstance(), shared by every request of this
     * presenter.
     */
    private BaseCourseModel mBaseCourseModel = BaseCourseModel.getInstance();


    /**
     * Passes the view to BasePresenter; all callbacks below go through the inherited mIView.
     */
    public BaseCoursePresenter(IBaseCourseView view) {
        super(view);
    }

    /**
     * 更新感兴趣的人数
     *
     * @param interestedId
     * @param interestedType
     */
    public void updateInterestedPeople(String interestedId, String interestedType) {
        mBaseCourseModel.updateInterestedPeople(interestedId, interestedType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // Success needs code "00001" and non-null data. Otherwise the code is parsed with
                // Integer.parseInt, so "00001" with null data reaches updateInterestedPeopleFail
                // as 1.
                if (mIView != null && code.equals("00001") && data != null) {
                    mIView.updateInterestedPeopleSuccess(data);
                } else {
                    mIView.updateInterestedPeopleFail(Integer.parseInt(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                // Errors from the observer keep its own errorType, unlike the fixed -500 used for
                // third-party account binding.
                if (mIView != null) {
                    mIView.updateInterestedPeopleFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                // Relogin requests skip the fail callback and go straight to doReLogin with the
                // server's code and message.
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 删除用户浏览历史
     *
     * @param listIds
     */
    public void delLookHistory(List<Integer> listIds) {
        // The whole id list goes to the model in one request, so a failure is reported once for
        // the batch.
        mBaseCourseModel.delLookHistory(listIds, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && code.equals("00001") && data != null) {
                    // The success callback receives the response code, not data, so the view gets
                    // "00001" here. Data is only checked for null and logged.
                    mIView.delLookHistorySuccess(code);
                } else {
                    mIView.delLookHistoryFail(Integer.parseInt(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.delLookHistoryFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 添加收藏
     *
     * @param collectionId
     * @param collectionType
     */
    public void addCollect(String collectionId, String collectionType) {
        mBaseCourseModel.addCollect(collectionId, collectionType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // Data must be non-null for success. A rejected reply has its code parsed, so
                // "00002" reaches addCollectFail as 2.
                if (mIView != null && code.equals("00001") && data != null) {
                    mIView.addCollectSuccess(data);
                } else {
                    mIView.addCollectFail(Integer.parseInt(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.addCollectFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 取消收藏
     *
     * @param collectionId
     * @param collectionType
     */
    public void cancelCollect(String collectionId, String collectionType) {
        mBaseCourseModel.cancelCollect(collectionId, collectionType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                // Same rule as addCollect: the success callback gets data, and failures get the
                // parsed code.
                if (mIView != null && code.equals("00001") && data != null) {
                    mIView.cancelCollectSuccess(data);
                } else {
                    mIView.cancelCollectFail(Integer.parseInt(code), message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.cancelCollectFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取我的课程列表
     *
     * @param instrumentCode
     * @param pageNum
     * @param isFooter       是否加载更多
     */
    public void getCourseMineList(String instrumentCode, int status, int pageNum, boolean isFooter) {
        // status and pageNum are sent to the model. isFooter is not sent; it is captured by the
        // observer and returned with the page, so the view can tell a load-more page (true) from a
        // first load.
        mBaseCourseModel.getCourseMineList(instrumentCode, status, pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String code, String message, BaseCoursePageEntity baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && code.equals("00001") && baseCoursePageEntity != null) {
                    mIView.getCourseMineListSuccess(baseCoursePageEntity, isFooter);
                } else {
                    // All rejections become -100 with the server message, so a code such as
                    // "00005" is not passed on.
                    mIView.getCourseMineListFail(-100, message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.getCourseMineListFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取相关课程列表
     *
     * @param type           课程类型
     * @param existentType
     * @param instrumentCode
     * @param pageNum
     * @param isFooter
     */
    public void getCourseCommanList(int type, int existentType, String instrumentCode, int pageNum, boolean isFooter) {
        // type, existentType, instrumentCode and pageNum go to the model's getCourseCommonList
        // unchanged, and isFooter is echoed back as in getCourseMineList.
        mBaseCourseModel.getCourseCommonList(type, existentType, instrumentCode, pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String code, String message, BaseCoursePageEntity baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && code.equals("00001") && baseCoursePageEntity != null) {
                    // Results land in getCourseCommonListSuccess, the same callback used by the
                    // recommend and hot-live lists. A view running more than one of these requests
                    // at once cannot tell their pages apart by callback.
                    mIView.getCourseCommonListSuccess(baseCoursePageEntity, isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取推荐的课程列表
     *
     * @param instrumentCode
     * @param pageNum
     * @param isFooter
     */
    public void getCourseRecommendList(String instrumentCode, int pageNum, boolean isFooter) {
        // Recommend list: same callbacks and -100 failure rule as getCourseCommanList, with
        // isFooter echoed back.
        mBaseCourseModel.getCourseRecommendList(instrumentCode, pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String code, String message, BaseCoursePageEntity baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && code.equals("00001") && baseCoursePageEntity != null) {
                    mIView.getCourseCommonListSuccess(baseCoursePageEntity, isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取热门直播的课程列表
     *
     * @param instrumentCode
     * @param pageNum
     * @param isFooter
     */
    public void getCourseHotliveList(String instrumentCode, int pageNum, boolean isFooter) {
        // Hot-live list: also reported through getCourseCommonListSuccess and
        // getCourseCommonListFail, so it shares their page handling in the view.
        mBaseCourseModel.getCourseHotliveList(instrumentCode, pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String code, String message, BaseCoursePageEntity baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && code.equals("00001") && baseCoursePageEntity != null) {
                    mIView.getCourseCommonListSuccess(baseCoursePageEntity, isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取课程详情
     *
     * @param courseId
     */
    public void getCourseDetail(String courseId) {
        // Loads a single course by id; there is no paging and no isFooter here.
        mBaseCourseModel.getCourseDetail(courseId, new HttpBaseObserver<BaseCourseDetailEntity>() {
            @Override
            public void onNext(String code, String message, BaseCourseDetailEntity entity) {
                LogUtil.d(TAG, "onNext" + entity);
                // A detail load needs "00001" and a non-null entity. Any other reply is reported
                // as -100 with the message.
                if (mIView != null && code.equals("00001") && entity != null) {
                    mIView.getCourseDetailSuccess(entity);
                } else {
                    mIView.getCourseDetailFail(-100, message);
                }
            }

            @Override
            public void onError(final int errorType, String errorMessage) {
                LogUtil.d(TAG, "onError" + errorMessage);
                if (mIView != null) {
                    // Observer errors pass their errorType to getCourseDetailFail unchanged.
                    mIView.getCourseDetailFail(errorType, errorMessage);
                }
            }

            @Override
            public void onRelogin(String code, String message) {
                mIView.doReLogin(code, message);
            }
        }, mIView.getLifeSubject());
    }

}
