/*
 * Switches the current organization and lists organizations by role. Each method passes its
 * ApiService observable, with the observer and lifecycle subject, to
 * RetrofitUtil.composeToSubscribe.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.OrganEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;


public class OrganizationModel {
    private static class SingletonHolder{
        private static final OrganizationModel instance = new OrganizationModel();
    }

    public static OrganizationModel getInstance(){
        return SingletonHolder.instance;
    }

    //切换当前机构
    public void changeOrgan(String organId, HttpBaseObserver<String> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        // organId is forwarded as a string, with no local check.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().changeOrgan(organId),observer,lifecycleSubject);
    }

    //获取机构列表
    public void getOrganList(String roleType, HttpBaseObserver<OrganEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // roleType must be non-null. "2" lists student organizations and "3" teacher ones. Any
        // other value sends nothing, leaving the observer uncalled.
        if(roleType.equals("2")){
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getStudentOrgan(), observer, lifecycleSubject);
        }else
        if(roleType.equals("3")){
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTeacherOrgan(), observer, lifecycleSubject);
        }
    }
}
