package com.syrovio.garden.teacher.presenter.base;

import com.syrovio.garden.teacher.presenter.iview.IBaseView;

/**
 * 所有 Presenter 的基类，持有所绑定的 View
 */
public class BasePresenter<T extends IBaseView> {

    protected T mIView;

    public BasePresenter(T view) {
        mIView = view;
    }
}
