/*
 * Loads one page of students matching searchName for class forming, via
 * RetrofitUtil.composeToSubscribe and a shared instance from getInstance.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.BasePageBean;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * 组班model
 */

public class CreateClassModel {

    private static class SingletonHolder {
        private static final CreateClassModel instance = new CreateClassModel();
    }

    public static CreateClassModel getInstance() {
        return CreateClassModel.SingletonHolder.instance;
    }

    /**
     * 获取学生列表
     *
     * @param searchName
     * @param pageNum
     * @param baseDataObserver
     * @param lifecycle
     */
    public void getStudentList(String searchName, int pageNum, HttpBaseObserver<BasePageBean<StudentEntity>> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        // Arguments go to the API method in the order page number, fixed page size 10, then search
        // name. The result arrives as a BasePageBean of StudentEntity.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getStudentList(pageNum, 10, searchName), baseDataObserver, lifecycle);
    }
}
