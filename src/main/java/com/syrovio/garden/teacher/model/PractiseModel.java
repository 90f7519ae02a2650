/*
 * Builds and sends the practice-catalog and music-library requests: root and child catalog nodes,
 * paged practice items and their search, item details, and the full and MineSelf music lists with
 * their searches. Apart from the root list, which sends no body, each method writes its parameters
 * into a Gson JsonObject and wraps its text in a UTF-8 JSON body. The API call then goes, with the
 * caller's observer and lifecycle subject, to RetrofitUtil.composeToSubscribe. Both music searches
 * reuse the endpoint of their plain list, while the practice search has its own. No state is kept
 * besides the single instance.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.PractiseItemEntity;
import com.syrovio.garden.teacher.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.model.entity.PractiseNodeEntity;
import com.syrovio.garden.teacher.model.entity.PractiseRootEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no fields; every request is built only from the arguments of its call.
 */
public class PractiseModel {
    /**
     * Uses the same holder pattern as PersonalModel: the instance is created once, when
     * SingletonHolder is first loaded by this call.
     */
    public static PractiseModel getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PractiseModel instance = new PractiseModel();
    }

    /**
     * 获取一级练习列表
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void getPractiseRootList(HttpBaseObserver<PractiseRootEntity[]> obs,
                                               PublishSubject<LifeCycleEvent> lifecycleSubject){
        // The root list needs no input, so no body is built.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPractiseRootList(),
                obs, lifecycleSubject);

    }


    /**
     * 获取练习列表的二级节点
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void getPractiseNodeList(int id,HttpBaseObserver<PractiseNodeEntity[]> obs,
                                      PublishSubject<LifeCycleEvent> lifecycleSubject){
        // id is added as a JSON number; for example id 3 gives {"parentCatalogCode":3}.
        JsonObject json=new JsonObject();
        json.addProperty("parentCatalogCode",id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPractiseNodeList(requestBody),
                obs, lifecycleSubject);
    }


    /**
     * 获取练习列表
     *
     * @param pagenum
     * @param id
     * @param obs
     * @param lifecycleSubject
     */
    public void getPractiseItemList(int pagenum,int id,HttpBaseObserver<PractiseItemPageEntity> obs,
                                    PublishSubject<LifeCycleEvent> lifecycleSubject){
        // Page size is fixed at 10 and sortBy at 1, and pagenum is passed through unchanged.
        // pagenum 2 with id 5 gives {"testCatalogCode":5,"pageNum":2,"pageSize":10,"sortBy":1},
        // keys in the order added.
        JsonObject json=new JsonObject();
        json.addProperty("testCatalogCode",id);
        json.addProperty("pageNum",pagenum);
        json.addProperty("pageSize",10);
        json.addProperty("sortBy",1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPractiseItemList(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 获取练习项的详情
     *
     * @param id
     * @param obs
     * @param lifecycleSubject
     */
    public void getPractiseItemDetail(String id,HttpBaseObserver<PractiseItemEntity> obs,
                                      PublishSubject<LifeCycleEvent> lifecycleSubject){
        // Here id is a String, so it is sent as a JSON string, unlike the int ids above; "12"
        // gives {"id":"12"}.
        JsonObject json=new JsonObject();
        json.addProperty("id",id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPractiseItemDetail(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 获取全部曲库
     *
     * @param obs
     * @param id
     * @param lifecycleSubject
     */
    public void getMusicList(String id, HttpBaseObserver<PractiseMusicTeacherEntity[]> obs,
                                           PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // catalogType is written as a JSON string because id is a String.
        JsonObject json=new JsonObject();
        json.addProperty("catalogType",id);

        LogUtil.d("曲库入参" + json.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMusicList(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 获取曲库搜索列表
     *
     * @param typeId
     * @param name
     * @param obs
     * @param lifecycleSubject
     */
    public void getMusicSearchList(String typeId,String name, HttpBaseObserver<PractiseMusicTeacherEntity[]> obs,
                                                 PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Goes to the same getMusicList endpoint as getMusicList, so the two bodies differ only by
        // the added searchText key.
        JsonObject json=new JsonObject();
        json.addProperty("searchText",name);
        json.addProperty("catalogType",typeId);

        LogUtil.d("曲库搜索入参" + json.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMusicList(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 获取练习搜索列表
     *
     * @param content
     * @param pagenum
     * @param id
     * @param obs
     * @param lifecycleSubject
     */
    public void getPractiseSearchResList(String content,int pagenum,int id,HttpBaseObserver<PractiseItemPageEntity> obs,
                                    PublishSubject<LifeCycleEvent> lifecycleSubject){
        // Carries the same paging fields as getPractiseItemList plus keynoteName, but goes to its
        // own endpoint. Content "abc", pagenum 1 and id 5 give
        // {"keynoteName":"abc","testCatalogCode":5,"pageNum":1,"pageSize":10,"sortBy":1}.
        JsonObject json=new JsonObject();
        json.addProperty("keynoteName",content);
        json.addProperty("testCatalogCode",id);
        json.addProperty("pageNum",pagenum);
        json.addProperty("pageSize",10);
        json.addProperty("sortBy",1);

        LogUtil.d("练习搜索入参" + json.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getPractiseSearchListList(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 获取专属曲库
     *
     * @param obs
     * @param id
     * @param lifecycleSubject
     */
    public void getMusicMineSelfList(String id, HttpBaseObserver<PractiseMusicTeacherEntity[]> obs,
                                   PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The body matches getMusicList's; only the endpoint differs.
        JsonObject json=new JsonObject();
        json.addProperty("catalogType",id);

        LogUtil.d("专属曲库入参" + json.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMusicMineSelfList(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 获取专属曲库搜索列表
     *
     * @param typeId
     * @param name
     * @param obs
     * @param lifecycleSubject
     */
    public void getMineSelfMusicSearchList(String typeId,String name, HttpBaseObserver<PractiseMusicTeacherEntity[]> obs,
                                         PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Mirrors getMusicSearchList, but sends to the MineSelf endpoint that getMusicMineSelfList
        // also uses.
        JsonObject json=new JsonObject();
        json.addProperty("searchText",name);
        json.addProperty("catalogType",typeId);

        LogUtil.d("专属曲库搜索入参" + json.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMusicMineSelfList(requestBody),
                obs, lifecycleSubject);
    }
}
