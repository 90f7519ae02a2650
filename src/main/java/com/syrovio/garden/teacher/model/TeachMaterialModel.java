/*
 * A single shared object that turns the teaching-material screens' requests into calls on
 * RetrofitUtil's API service. Each request method builds its input in one of three ways: no input
 * or a bare id, a multipart form with text fields and uploaded files, or a JSON body. It then
 * passes the resulting Observable, the caller's HttpBaseObserver and the caller's lifecycle
 * PublishSubject to RetrofitUtil.composeToSubscribe. Results therefore reach the caller only
 * through the observer, never as a return value. The class keeps no state of its own apart from
 * the one holder-created instance.
 */
package com.syrovio.garden.teacher.model;

import android.text.TextUtils;

import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.DelReViewBean;
import com.syrovio.garden.teacher.model.entity.PianoPurposeEntity;
import com.syrovio.garden.teacher.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TeachMaterialModel {

    /**
     * Holder idiom: the JVM loads this nested class, and so builds the instance, only when
     * getInstance first touches it, and class initialisation makes that creation thread-safe
     * without locking.
     */
    private static class SingletonHolder {
        private static final TeachMaterialModel instance = new TeachMaterialModel();
    }

    /**
     * Every call returns the same instance, so callers may fetch it wherever needed instead of
     * keeping a reference.
     */
    public static TeachMaterialModel getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * 获取类型
     */
    public void getTeachType(HttpBaseObserver<PianoPurposeEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        Observable<HttpBaseResult<PianoPurposeEntity[]>> observable = RetrofitUtil.getApiService().getTeachType();
        // The lifecycle subject travels with the observer into the shared helper, so one subject
        // from the caller covers every request it starts here.
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * 获取风格
     */
    public void getTeachStyle(HttpBaseObserver<PianoPurposeEntity[]> observer, PublishSubject<LifeCycleEvent> lifecycleSubject){
        Observable<HttpBaseResult<PianoPurposeEntity[]>> observable = RetrofitUtil.getApiService().getTeachStyle();
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * 获取教材目录详情
     */
    public void getTeachMaterialDetailsSuccess(String id, HttpBaseObserver<TeachMaterialCatalogueEntity> observer,
                                        PublishSubject<LifeCycleEvent> lifecycleSubject) {

        // The id goes to the API unchanged, with no empty or null check here; the teacher-side
        // variant below differs only in the endpoint it calls.
        Observable<HttpBaseResult<TeachMaterialCatalogueEntity>> observable = RetrofitUtil.getApiService().getTeachMaterialDetails(id);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * 教师端获取教材详情
     */
    public void getTeachMaterialManageDetails(String id, HttpBaseObserver<TeachMaterialCatalogueEntity> observer,
                                        PublishSubject<LifeCycleEvent> lifecycleSubject) {

        Observable<HttpBaseResult<TeachMaterialCatalogueEntity>> observable = RetrofitUtil.getApiService().getTeachMaterialManageDetails(id);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }
    /**
     * 创建教材信息
     */
    public void createTeaching(String catalogType, String name, String author, String dataType,
                               String dataStyle, String sfyxxz, String dataRemark, File coverFile, File detailFile, List<File> fileList,
                               HttpBaseObserver<CreateTeachEntity> observer,
                               PublishSubject<LifeCycleEvent> lifecycleSubject){
        List<MultipartBody.Part> parts = new ArrayList<>(fileList.size());
        if(fileList.size() > 0) {
            for (File file : fileList) {
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part fileMe = null;
                try {
                    fileMe = MultipartBody.Part.createFormData("files", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                parts.add(fileMe);
            }
        }
        RequestBody requestFile_Detail = null;
        if(detailFile != null) {
            requestFile_Detail =
                    RequestBody.create(MediaType.parse("multipart/form-data"), detailFile);
            try {
                MultipartBody.Part.createFormData("detailFile", URLEncoder.encode(detailFile.getName(), "UTF-8"), requestFile_Detail);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        RequestBody requestFile_Cover = null;
        if(coverFile != null){
            requestFile_Cover =
                    RequestBody.create(MediaType.parse("multipart/form-data"), coverFile);
            try {
                MultipartBody.Part.createFormData("coverFile", URLEncoder.encode(coverFile.getName(), "UTF-8"), requestFile_Cover);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        // catalogType and name are added without a null check, so callers must supply them;
        // because these two parts are always present, build() below never meets an empty form.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("catalogType", catalogType)
                .addFormDataPart("name", name);
        // TextUtils.isEmpty is true for both null and "", so a blank author is left out of the
        // form entirely rather than sent as an empty field.
        if (!TextUtils.isEmpty(author)){
            builder.addFormDataPart("author", author);
        }
                builder.addFormDataPart("dataType", dataType)
                .addFormDataPart("dataStyle", dataStyle)
                .addFormDataPart("sfyxxz", sfyxxz);
        if (!TextUtils.isEmpty(dataRemark)){
            builder.addFormDataPart("dataRemark", dataRemark);
        }
        MultipartBody multipartBody ;
        try {
            // Files are added after all text fields, each file name URL-encoded as UTF-8, so "my
            // score.pdf" is sent as "my+score.pdf" and non-ASCII letters become %XX sequences.
            if(detailFile != null) {
                builder.addFormDataPart("detailFile", URLEncoder.encode(detailFile.getName(), "UTF-8"), requestFile_Detail);
            }
            if(coverFile != null) {
                builder.addFormDataPart("coverFile", URLEncoder.encode(coverFile.getName(), "UTF-8"), requestFile_Cover);
            }
            // fileList must be non-null because size() is called on it; each file becomes its own
            // part under the shared name "files", in list order, and an empty list adds none.
            if(fileList.size() > 0) {
                for (File files : fileList) {
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), files);
                    builder.addFormDataPart("files", URLEncoder.encode(files.getName(), "UTF-8"), requestFile);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // OkHttp's build() rejects a form with no parts, which cannot happen here because
        // catalogType and name were added unconditionally.
        multipartBody = builder.build();
        Observable<HttpBaseResult<CreateTeachEntity>> observable = RetrofitUtil.getApiService().createTeaching(multipartBody);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * 修改教材信息
     */
    public void updateTeaching(String id, String catalogType, String name, String author, String dataType, String dataStyle,
                               String sfyxxz, String dataRemark, File coverFile, File detailFile, List<File> fileList,
                               HttpBaseObserver<String> observer,
                               PublishSubject<LifeCycleEvent> lifecycleSubject){
        // The bodies are created first and attached later inside the try block, under the same
        // null checks, so a null cover or detail file simply leaves that part out.
        RequestBody requestFile_Detail = null ;
        if(detailFile != null){
           requestFile_Detail =
                    RequestBody.create(MediaType.parse("multipart/form-data"), detailFile);
        }
        RequestBody requestFile_Cover = null;
        if(coverFile != null){
             requestFile_Cover =
                    RequestBody.create(MediaType.parse("multipart/form-data"), coverFile);
        }

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // An empty or null id is omitted rather than sent blank, so the form then carries no id
        // field at all.
        if (!TextUtils.isEmpty(id)){
            builder.addFormDataPart("id", id);
        }
        // The remaining text and file fields follow the same order and empty-value rules as
        // createTeaching; only the optional id at the front and the endpoint differ.
        builder.addFormDataPart("catalogType", catalogType)
        .addFormDataPart("name", name);
        if (!TextUtils.isEmpty(author)){
            builder.addFormDataPart("author", author);
        }
        builder.addFormDataPart("dataType", dataType)
                .addFormDataPart("dataStyle", dataStyle)
                .addFormDataPart("sfyxxz", sfyxxz);
        if (!TextUtils.isEmpty(dataRemark)){
            builder.addFormDataPart("dataRemark", dataRemark);
        }
        MultipartBody multipartBody ;
        try {
            if(detailFile != null){
                builder.addFormDataPart("detailFile", URLEncoder.encode(detailFile.getName(), "UTF-8"), requestFile_Detail);
            }
            if(coverFile != null){
                builder.addFormDataPart("coverFile", URLEncoder.encode(coverFile.getName(), "UTF-8"), requestFile_Cover);
            }
            if(fileList.size() > 0) {
                for (File files : fileList) {
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), files);
                    builder.addFormDataPart("files", URLEncoder.encode(files.getName(), "UTF-8"), requestFile);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        multipartBody = builder.build();
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().updateTeaching(multipartBody);
        LogUtil.d("dev 修改教材入参"+builder.toString());
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * 删除附件单个
     */
    public void teachingDelFiles(String id, String fileId, HttpBaseObserver<String> observer,
                                           PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Builds the JSON object {"dataId": id, "fileId": fileId}, both values as strings, so
        // exactly one attachment of one material is named per call.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dataId",id);
        jsonObject.addProperty("fileId",fileId);
        LogUtil.d("删除附件单个入参"+jsonObject.toString());
        // Sent as a UTF-8 JSON body rather than form fields, matching the other JSON calls in this
        // class.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().teachingDelFiles(requestBody), observer, lifecycleSubject);
    }

    /**
     * 删除教材
     */
    public void delTeach(List<Integer> idsList, HttpBaseObserver<String> observer,
                         PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The ids are wrapped in DelReViewBean and serialised by Gson, so the JSON field names
        // come from that bean rather than from this method.
        DelReViewBean delReViewBean = new DelReViewBean();
        delReViewBean.setIds(idsList);
        String str = new Gson().toJson(delReViewBean);
        LogUtil.d("dev 删除教材入参" + str.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().delTeaching(requestBody);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * 下架教材
     */
    public void downTeaching(List<Integer> idsList, HttpBaseObserver<String> observer,
                         PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Builds the same payload as delTeach; only the endpoint differs, so the two calls must
        // stay aligned if the bean changes.
        DelReViewBean delReViewBean = new DelReViewBean();
        delReViewBean.setIds(idsList);
        String str = new Gson().toJson(delReViewBean);
        LogUtil.d("dev 下架教材入参" + str.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str.toString());
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().downTeaching(requestBody);
        RetrofitUtil.composeToSubscribe(observable, observer, lifecycleSubject);
    }

    /**
     * 修改教材状态
     */
    public void editStatus(String id,HttpBaseObserver<String> response , PublishSubject<LifeCycleEvent> lifecycleSubject){
        // The id is the only input and goes straight to editStatusJC, with no request body built.
        Observable<HttpBaseResult<String>> observable = RetrofitUtil.getApiService().editStatusJC(id);
        RetrofitUtil.composeToSubscribe(observable,response,lifecycleSubject);
    }

}
