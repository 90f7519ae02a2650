/*
 * Fetches a show list from a fixed absolute URL and delivers it to the caller's HttpObserver as a
 * fastjson JSONObject. The request goes through RetrofitUtil.composeToSubscribe with the caller's
 * lifecycle subject.
 */
package com.syrovio.garden.teacher.model;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.teacher.model.net.HttpObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

public class ShowUrlModel {

    public static ShowUrlModel getInstance() {
        return ShowUrlModel.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final ShowUrlModel instance = new ShowUrlModel();
    }

    /**
     * 获取列表
     * @param obs
     * @param lifecycleSubject
     */
    public void getShowUrlList(HttpObserver<JSONObject> obs, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The complete address is fixed inside this method, so callers cannot point it at another
        // source.
        String url="https://static.example/show/showList.json";
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getShowUrlList(url),
                obs, lifecycleSubject);

    }


}
