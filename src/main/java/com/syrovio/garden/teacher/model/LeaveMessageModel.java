/*
 * Handles replies to work reviews: loading one review's details, adding a reply and deleting
 * replies. Each method builds its request, gets the call from RetrofitUtil.getApiService and
 * passes it, with the caller's observer and lifecycle subject, to RetrofitUtil.composeToSubscribe.
 * The class keeps no state, and one shared instance comes from getInstance.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.DelReViewBean;
import com.syrovio.garden.teacher.model.entity.LeaveMessageReplyEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc  : 作品点评
 */

public class LeaveMessageModel {

    /**
     * The instance is created once, through JVM class initialization on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final LeaveMessageModel instance = new LeaveMessageModel();
    }

    public static LeaveMessageModel getInstance() {
        return LeaveMessageModel.SingletonHolder.instance;
    }

    /**
     * 删除回复
     *
     * @param commentReplyIdList
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void delReply(List<Integer> commentReplyIdList, HttpBaseObserver<String> httpBaseObserver,
                         PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Reply ids are set on a DelReViewBean with setCommentReplyIdList and turned into JSON by
        // Gson, so the request's key names follow that bean's fields.
        DelReViewBean delReViewBean = new DelReViewBean();
        delReViewBean.setCommentReplyIdList(commentReplyIdList);
        Gson gson = new Gson();
        final String strEntity = gson.toJson(delReViewBean);

        LogUtil.d("dev 删除回复入参" + strEntity.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity.toString());
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().delReply(body),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取点评信息
     *
     * @param id
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void getLeaveMessageInfo(String id, HttpBaseObserver<LeaveMessageReplyEntity> httpBaseObserver,
                                    PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // id goes unchanged into ApiService.leaveMessageInfo, and the observer receives a
        // LeaveMessageReplyEntity.
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().leaveMessageInfo(id),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 新增回复
     *
     * @param commentId
     * @param commentContent
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void addReply(String commentId, String commentContent, HttpBaseObserver<String> httpBaseObserver,
                         PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        JsonObject json = new JsonObject();
        // Both values are written as JSON strings, so "12" and "Nice" give
        // {"commentId":"12","commentContent":"Nice"}. Gson writes a null value as JSON null rather
        // than omitting the key.
        json.addProperty("commentId", commentId);
        json.addProperty("commentContent", commentContent);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().addReply(body),
                httpBaseObserver,
                mLifecycleSubject);
    }

}
