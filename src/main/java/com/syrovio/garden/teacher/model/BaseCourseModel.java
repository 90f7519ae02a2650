/*
 * Builds requests for course search, course listings, course details, favourites, viewing history
 * and interest counts, and hands each one to RetrofitUtil.composeToSubscribe with the caller's
 * observer and lifecycle subject. Callers reach the class through getInstance, and it has no
 * fields of its own, so calls share no state. Most methods assemble a Gson JsonObject, serialize
 * it into a UTF-8 JSON RequestBody and call the matching ApiService endpoint. Every paged list
 * requests sortBy 1 and ten items per page. All methods return void, so results arrive only
 * through the observer.
 */
package com.syrovio.garden.teacher.model;

import com.syrovio.garden.teacher.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.teacher.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.teacher.model.entity.DelLookHistoryBean;
import com.syrovio.garden.teacher.model.entity.SearchEntity;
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

public class BaseCourseModel {

    /**
     * The holder class is initialized only on the first getInstance call, so the shared instance
     * is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final BaseCourseModel instance = new BaseCourseModel();
    }

    public static BaseCourseModel getInstance() {
        return BaseCourseModel.SingletonHolder.instance;
    }

    public void getCourseSearchList(String keyWord, String catalogType, int page, HttpBaseObserver<BaseCoursePageEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        // new Integer parses the string, so catalogType must be a decimal integer. Null or text
        // such as "abc" throws NumberFormatException before any request is made. The value is sent
        // as a JSON number, so "3" becomes catalogCode 3.
        json.addProperty("catalogCode", new Integer(catalogType));
        json.addProperty("searchText", keyWord);
        json.addProperty("sortBy", 1);
        // pageNum is passed through unchanged, and pageSize is fixed at 10, so callers move to the
        // next ten results by advancing page.
        json.addProperty("pageNum", page);
        json.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseSearchList(body), baseDataObserver, lifecycle);
    }


    /**
     * Takes no parameters and sends no body; the result reaches the observer as an array of
     * SearchEntity.
     */
    public void getHotSearchList(HttpBaseObserver<SearchEntity[]> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getHotSearchList(), baseDataObserver, lifecycle);
    }

    /**
     * 精品课推荐
     *
     * @param courseType
     * @param courseTypeExt
     * @param catalogType
     * @param page
     * @param lifecycle
     */
    public void getCourseCommonList(int courseType, int courseTypeExt, String catalogType, int page, HttpBaseObserver<BaseCoursePageEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        // The parsed value goes out under catalogType here, not catalogCode as in the search,
        // hot-live and recommend calls, and it carries the same NumberFormatException risk.
        json.addProperty("catalogType", new Integer(catalogType));
        // A zero or negative courseType or courseTypeExt leaves that filter out of the body. For
        // example, arguments (2, 0) send only courseType 2.
        if (courseType > 0)
            json.addProperty("courseType", courseType);
        if (courseTypeExt > 0)
            json.addProperty("courseTypeExt", courseTypeExt);
        json.addProperty("sortBy", 1);
        json.addProperty("pageNum", page);
        json.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseCommonList(body), baseDataObserver, lifecycle);
    }

    /**
     * 精彩课程
     *
     * @param catalogCode
     * @param page
     * @param lifecycle
     */
    public void getCourseHotliveList(String catalogCode, int page, HttpBaseObserver<BaseCoursePageEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        // The body has the same shape as in getCourseRecommendList: catalogCode as a number,
        // sortBy 1, the page and ten items per page. Only the endpoint differs.
        json.addProperty("catalogCode", new Integer(catalogCode));
        json.addProperty("sortBy", 1);
        json.addProperty("pageNum", page);
        json.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseHotliveList(body), baseDataObserver, lifecycle);
    }

    /**
     * 推荐课程
     *
     * @param catalogCode
     * @param page
     * @param lifecycle
     */
    public void getCourseRecommendList(String catalogCode, int page, HttpBaseObserver<BaseCoursePageEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        json.addProperty("catalogCode", new Integer(catalogCode));
        json.addProperty("sortBy", 1);
        json.addProperty("pageNum", page);
        json.addProperty("pageSize", 10);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseRecommendList(body), baseDataObserver, lifecycle);
    }

    /**
     * 课程详情
     *
     * @param id       课程ID
     * @param lifecycle
     */
    public void getCourseDetail(String id, HttpBaseObserver<BaseCourseDetailEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        // courseId is parsed from id and sent as a number, so a non-numeric or null id throws
        // NumberFormatException here.
        json.addProperty("courseId", new Integer(id));
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        LogUtil.d("课程详情入参" + body.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseDetail(body), baseDataObserver, lifecycle);
    }

    /**
     * 我的课程
     *
     * @param classifyCode
     * @param status       负数时不传学习状态
     * @param page
     * @param lifecycle
     */
    public void getCourseMineList(String classifyCode, int status, int page, HttpBaseObserver<BaseCoursePageEntity> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        // classifyCode is parsed to a number and sent under the key catalogType.
        json.addProperty("catalogType", new Integer(classifyCode));
        json.addProperty("sortBy", 1);
        json.addProperty("pageNum", page);
        json.addProperty("pageSize", 10);
        // A negative status leaves studyStatus out, so the list is not filtered by study state,
        // while 0 is sent as a real value. For example, status -1 omits the key and status 0 sends
        // studyStatus 0.
        if (status >= 0)
            json.addProperty("studyStatus", status);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getCourseMineList(body), baseDataObserver, lifecycle);
    }

    public void updateStudyState(int courseId, int chapterId, int studyStatus, HttpBaseObserver<String> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
    }

    public void addCollect(String courseId, String courseType, HttpBaseObserver<String> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        // Unlike the listing calls, both ids are added as JSON strings without parsing, so no
        // NumberFormatException can occur. cancelCollect builds an identical body and differs only
        // in the endpoint it calls.
        json.addProperty("collectionId", courseId);
        json.addProperty("collectionType", courseType);
        LogUtil.d("dev 收藏入参" + json.toString());
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().addCollect(body), baseDataObserver, lifecycle);
    }

    public void cancelCollect(String courseId, String courseType, HttpBaseObserver<String> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        json.addProperty("collectionId", courseId);
        json.addProperty("collectionType", courseType);
        LogUtil.d("dev 取消收藏入参" + json.toString());
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().cancelCollect(body), baseDataObserver, lifecycle);
    }

    public void delLookHistory(List<Integer> intList, HttpBaseObserver<String> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        // The body comes from Gson serializing DelLookHistoryBean, so the JSON key for the id list
        // follows that bean's field naming rather than being written here.
        DelLookHistoryBean bean = new DelLookHistoryBean();
        bean.setIntList(intList);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        LogUtil.d("dev 删除浏览入参" + json.toString());
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().delLookHistory(body), baseDataObserver, lifecycle);
    }
    public void updateInterestedPeople(String courseId, String courseType, HttpBaseObserver<String> baseDataObserver, PublishSubject<LifeCycleEvent> lifecycle) {
        JsonObject json = new JsonObject();
        // courseId and courseType are sent unparsed as strings under interestedId and
        // interestedType; otherwise the body is built the same way as in addCollect.
        json.addProperty("interestedId", courseId);
        json.addProperty("interestedType", courseType);
        LogUtil.d("dev 更改感兴趣人数入参" + json.toString());
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().updateInterestedPeople(body), baseDataObserver, lifecycle);

    }
}
