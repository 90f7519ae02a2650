/*
 * Root contract that every view interface here extends: implementers must expose a PublishSubject
 * of LifeCycleEvent and doReLogin, whose code is a String rather than an int.
 */
package com.syrovio.garden.teacher.presenter.iview;

import com.syrovio.garden.teacher.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public interface IBaseView {

    //获取activity的Oncreate、onDestroy方法相关bus
    PublishSubject<LifeCycleEvent> getLifeSubject();

    //重新登陆
    void doReLogin(String code, String msg);

}
