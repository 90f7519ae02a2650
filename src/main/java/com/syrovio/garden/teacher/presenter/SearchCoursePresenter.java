/*
 * Loads hot search terms and paged course search results for a course search screen. It calls the
 * shared BaseCourseModel and turns each response into callbacks on the attached ISearchCourseView.
 * Each request builds an anonymous HttpBaseObserver whose onNext, onError and onRelogin route to
 * the view's success, failure or re-login methods. The view's getLifeSubject() is read when a
 * request starts, so a view must be attached before either method is called.
 */
package com.syrovio.garden.teacher.presenter;

import com.syrovio.garden.teacher.model.BaseCourseModel;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.SearchEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.presenter.base.BasePresenter;
import com.syrovio.garden.teacher.presenter.iview.ISearchCourseView;
import com.syrovio.garden.teacher.util.log.LogUtil;

/**
 * 搜索课程Presenter,查找课程的互动
 */
public class SearchCoursePresenter extends BasePresenter<ISearchCourseView> {

    private static final String TAG = SearchCoursePresenter.class.getSimpleName();

    /**
     * Set once in the constructor and used by both request methods.
     */
    private BaseCourseModel mBaseCourseModel;

    public SearchCoursePresenter(ISearchCourseView iView) {
        super(iView);
        mBaseCourseModel = BaseCourseModel.getInstance();
    }

    /**
     * 获取热搜
     */
    public void getHotSearchList() {
        mBaseCourseModel.getHotSearchList(new HttpBaseObserver<SearchEntity[]>() {
            @Override
            public void onNext(String code, String errorMsg, SearchEntity[] searchEntities) {
                LogUtil.d(TAG, "onNext" + searchEntities);
                // Success needs an attached view, a response code equal to "00001" and a non-null
                // array. Any other code, or a null array, goes to the failure callback with error
                // type -100 and the server's message.
                if (mIView != null && code.equals("00001") && searchEntities != null) {
                    mIView.getHotSearchListSuccess(searchEntities);
                } else {
                    mIView.getHotSearchListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    // Errors reported through onError keep the observer's own error type rather
                    // than the -100 used for responses with a non-matching code.
                    mIView.getHotSearchListFail(errType, errMessage);
                }
            }
            @Override
            public void onRelogin(String code,String errorMsg){
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取课程搜索列表
     *
     * @param searchText 搜索内容
     * @param instrumentCode 乐器code
     * @param pageNum 页码
     * @param isFooter 刷新or加载更多
     */
    public void getCourseSearchList(String searchText, String instrumentCode, int pageNum, final boolean isFooter) {
        // isFooter is not sent to the model. The observer captures it and hands it back with the
        // page, so the view learns whether the result refreshes the list or loads more.
        mBaseCourseModel.getCourseSearchList(searchText, instrumentCode, pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String code, String errorMsg, BaseCoursePageEntity baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && code.equals("00001") && baseCoursePageEntity != null) {
                    mIView.getCourseCommonListSuccess(baseCoursePageEntity, isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errType, errMessage);
                }
            }
            @Override
            public void onRelogin(String code,String errorMsg){
                // Re-login signals are forwarded to the view with their code and message
                // unchanged.
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
