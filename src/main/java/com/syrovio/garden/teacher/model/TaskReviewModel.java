/*
 * Wraps the review-task calls of the shared API service. Each method builds an OkHttp request body
 * from its arguments and passes the matching service call, the caller's observer and the lifecycle
 * subject to RetrofitUtil.composeToSubscribe. Every method returns void, so results reach the
 * caller only through the observer.
 */
package com.syrovio.garden.teacher.model;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.teacher.model.entity.AddReviewTaskEntity;
import com.syrovio.garden.teacher.model.entity.DelReViewBean;
import com.syrovio.garden.teacher.model.entity.TaskReViewDetailsEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskReviewModel {

    /**
     * The JVM initializes SingletonHolder only on the first call, and that is when the single
     * instance is created.
     */
    public static TaskReviewModel getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final TaskReviewModel instance = new TaskReviewModel();
    }


    /**
     * Sends the task id as the only property of a JSON object; for example, taskId "12" becomes
     * {"taskId":"12"}.
     */
    public void getTaskReviewDetails(String taskId, HttpBaseObserver<TaskReViewDetailsEntity> l, PublishSubject<LifeCycleEvent> lifecycle) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskId", taskId);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // Because the media type names a charset, OkHttp encodes the body as UTF-8.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTaskReviewDetails(requestBody), l, lifecycle);

    }

    public void addReView(String taskId, String studentId, String teacherComment, List<Integer> idsList, HttpBaseObserver<String> l, PublishSubject<LifeCycleEvent> lifecycle) {

        AddReviewTaskEntity addReviewTaskEntity = new AddReviewTaskEntity();
        addReviewTaskEntity.setTaskId(taskId);
        addReviewTaskEntity.setIdsList(idsList);
        addReviewTaskEntity.setStudentId(studentId);
        addReviewTaskEntity.setTeacherComment(teacherComment);

        // fastjson converts the entity to a JSON tree, and that tree is parsed back into a
        // JSONObject, so the logged text and the sent body are the same string.
        JSONObject json = JSONObject.parseObject(JSONObject.toJSON(addReviewTaskEntity).toString());
        LogUtil.d("新增教师点评入参" + json.toString());

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addReView(requestBody), l, lifecycle);

    }


    /**
     * Wraps the review ids in a DelReViewBean and serializes it with Gson rather than fastjson,
     * logging the body before posting it.
     */
    public void delReView(List<Integer> intList, HttpBaseObserver<String> l, PublishSubject<LifeCycleEvent> lifecycle) {

        DelReViewBean delReViewBean = new DelReViewBean();
        delReViewBean.setIntList(intList);

        String json = new Gson().toJson(delReViewBean);

        LogUtil.d("wxl 删除点评入参" + json.toString());

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, json.toString());

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().delReView(requestBody), l, lifecycle);

    }


    /**
     * Sends no request body; the observer receives the Integer that the service call emits.
     */
    public void createTask(HttpBaseObserver<Integer> l, PublishSubject<LifeCycleEvent> lifecycle) {

        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createReviewTask(), l, lifecycle);
    }

    /**
     * Uploads the whole file as a multipart/form-data body along with the task id; the first
     * argument is always the literal "0".
     */
    public void uploadAvaterPicture1(String taskId, File file, HttpBaseObserver<String> l, PublishSubject<LifeCycleEvent> lifecycle) {

        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().uploadAvaterPicture1("0", taskId, photo), l, lifecycle);
    }

}
