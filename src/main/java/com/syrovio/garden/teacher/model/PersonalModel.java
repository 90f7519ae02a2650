/*
 * Builds and sends the personal-profile requests: label, teaching-level and education lists, zzry
 * list saves and uploads, avatar and main-show uploads, and reading and editing the logged-in
 * user's role data. Arguments are turned into a request body where needed. The call from
 * RetrofitUtil.getApiService() then goes, with the caller's observer and lifecycle subject, to
 * RetrofitUtil.composeToSubscribe, so results reach that observer. Apart from its single instance
 * the class keeps no state, and the code needs no order between calls.
 */
package com.syrovio.garden.teacher.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.teacher.model.entity.DelLookHistoryBean;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.UserInfoEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.Gson;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Has no fields, so one shared instance can serve every caller; all request data comes from method
 * arguments.
 */
public class PersonalModel {
    /**
     * The instance is made when SingletonHolder is first loaded, on the first call here; the JVM
     * runs class initialization once, so concurrent first calls all get the same object.
     */
    public static PersonalModel getInstance() {
        return PersonalModel.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PersonalModel instance = new PersonalModel();
    }

    /**
     * 获取老师标签列表
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void getTeacherLabel(HttpBaseObserver<GuideBaseEntity[]> obs,
                                   PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // No body is sent; the response is delivered to the observer as a GuideBaseEntity array.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTeacherLabel(),
                obs, lifecycleSubject);
    }

    /**
     * 提交资质荣誉列表
     *
     * @param intList
     * @param obs
     * @param lifecycleSubject
     */
    public void commitZzry(List<Integer> intList, HttpBaseObserver<String> obs,
                           PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Wrapping the list in a DelLookHistoryBean makes Gson emit it under that bean's field
        // name, not as a bare array; saveTeacherLabel builds its body the same way, so both
        // endpoints get the same JSON shape.
        DelLookHistoryBean delLookHistoryBean = new DelLookHistoryBean();
        delLookHistoryBean.setIntList(intList);

        String json = new Gson().toJson(delLookHistoryBean);
        LogUtil.d("dev 提交资质荣誉" + json.toString());

        // The JSON text is produced before the body is built, so later changes to intList do not
        // reach this request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().commitZzry(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 保存老师标签
     *
     * @param intList
     * @param obs
     * @param lifecycleSubject
     */
    public void saveTeacherLabel(List<Integer> intList, HttpBaseObserver<String> obs,
                            PublishSubject<LifeCycleEvent> lifecycleSubject) {
        DelLookHistoryBean delLookHistoryBean = new DelLookHistoryBean();
        delLookHistoryBean.setIntList(intList);

        String json = new Gson().toJson(delLookHistoryBean);
        LogUtil.d("dev 老师标签保存" + json.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // Differs from commitZzry only in its log text and endpoint.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().saveTeacherLabel(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 上传主视频封面
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void uploadMainShow(File mFileUpload, HttpBaseObserver<String> obs,
                                   PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // The File itself is the body, typed multipart/form-data but not wrapped in MultipartBody
        // parts, so the raw file bytes are sent; OkHttp reads the file when the request is
        // written, so it must still exist then.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().uploadMainShowImage(requestBody),
                obs, lifecycleSubject);

    }

    /**
     * 上传主视频mp4
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void uploadMainShowMp4(File mFileUpload, HttpBaseObserver<String> obs,
                               PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Same raw-file body as uploadMainShow; nothing here checks the file's type, only the API
        // method differs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().uploadMainShowMp4(requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 上传资质荣誉图片
     *
     * @param zzryId
     * @param mFileUpload
     * @param obs
     * @param lifecycleSubject
     */
    public void uploadZzryPicture(String zzryId,File mFileUpload,
                                   HttpBaseObserver<String> obs,
                                   PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Built like the other uploads, so the file is read from disk only when the request goes
        // out.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload);
        // The first argument is always "0" here; only zzryId and the file vary per call.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().uploadZzryPicture("0",zzryId,requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 上传资质荣誉 编号
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void createZzry(HttpBaseObserver<Integer> obs,
                               PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Takes no input; the observer receives a single Integer from the server.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().createZzry(),
                obs, lifecycleSubject);
    }

    /**
     * 获取老师教学等级列表
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void getTeachLevel(HttpBaseObserver<GuideBaseEntity[]> obs,
                               PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // No body; results arrive as a GuideBaseEntity array, like getTeacherLabel.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTeachLevel(),
                obs, lifecycleSubject);
    }

    /**
     * 获取老师学历列表
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void getHighestEducation(HttpBaseObserver<GuideBaseEntity[]> obs,
                              PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // Same pattern as getTeachLevel with a different endpoint.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getHighestEducation(),
                obs, lifecycleSubject);
    }
    /**
     * 上传头像图片
     *
     * @param mFileUpload
     * @param obs
     * @param lifecycleSubject
     */
    public void uploadAvaterPicture(File mFileUpload,
                                    HttpBaseObserver<String> obs,
                                    PublishSubject<LifeCycleEvent> lifecycleSubject) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload);
        // The first argument is the fixed string "2" on every avatar upload; the file is sent as a
        // raw body like the other uploads.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().uploadAvaterPicture("2",requestBody),
                obs, lifecycleSubject);
    }

    /**
     * 获取登录用户角色资料
     *
     * @param roleType 2学生 3老师
     * @param obs
     * @param lifecycleSubject
     */
    public void getLoginRoleInfo(String roleType,
                               HttpBaseObserver<UserInfoEntity> obs,
                               PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // equals is called on roleType itself, so a null roleType throws NullPointerException. "2"
        // selects the student endpoint and "3" the teacher endpoint. Any other value sends
        // nothing, and the observer is never called.
        if(roleType.equals("2")){
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginStudentInfo(),
                    obs, lifecycleSubject);
        }
        else if(roleType.equals("3")){
            RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getLoginTeacherInfo(),
                    obs, lifecycleSubject);
        }
    }


    /**
     * 修改登录用户老师资料
     *
     * @param obs
     * @param lifecycleSubject
     */
    public void editLoginRoleInfo(String userId,String jxdj_id,String jxzk_id,
                                  String name,String desc,int sex,
                                  String jyn,String byxx,String sxzy,String zgxl,int sfzd,
                                  String grzs,int grzsfile,String syzs,
                                  HttpBaseObserver<String> obs,
                                  PublishSubject<LifeCycleEvent> lifecycleSubject)
    {

        // Optional values share one rule: ints equal to -1 and empty strings are left off the
        // bean. For example sex=1, sfzd=-1, grzsfile=-1 sets only sex among those three.
        UserInfoEntity bean =new UserInfoEntity();
        if(grzsfile!=-1){
            bean.setGrzsFileId(grzsfile);
        }
        if(sex!=-1){
            bean.setSex(sex);
        }
        if(sfzd!=-1){
            bean.setSfzd(sfzd);
        }

        // zgxl goes through Integer.parseInt, so non-empty text that is not a decimal int throws
        // NumberFormatException before any request is sent.
        if(!TextUtils.isEmpty(zgxl)){
            bean.setZgxl(Integer.parseInt(zgxl));
        }
        if(!StringUtils.isEmpty(sxzy)){
            bean.setSxzy(sxzy);
        }
        if(!StringUtils.isEmpty(grzs)){
            bean.setGrzs(grzs);
        }
        if(!StringUtils.isEmpty(syzs)){
            bean.setSyzs(syzs);
        }
        if(!StringUtils.isEmpty(byxx)){
            bean.setByxx(byxx);
        }
        if(!StringUtils.isEmpty(jyn)){
            bean.setTeachingAge(jyn);
        }
        if(!StringUtils.isEmpty(name)){
            bean.setName(name);
        }
        // userId is the only value set unconditionally, even when null or empty.
        bean.setId(userId);
        if(!StringUtils.isEmpty(desc)){
            bean.setDesc(desc);
        }
        // jxdj_id and jxzk_id are also skipped when equal to the literal "请选择"; any other
        // non-numeric value throws NumberFormatException, as with zgxl.
        if(!TextUtils.isEmpty(jxdj_id)&&!jxdj_id.equals("请选择")){
            bean.setTeachingLevel(Integer.parseInt(jxdj_id));
        }
        if(!TextUtils.isEmpty(jxzk_id)&&!jxzk_id.equals("请选择")){
            bean.setTeachingSubject(Integer.parseInt(jxzk_id));
        }
        // fastjson converts the bean with toJSON, and that text is parsed back into a JSONObject
        // whose toString becomes the body.
        JSONObject json = JSONObject.parseObject(JSONObject.toJSON(bean).toString());

        LogUtil.d("修改信息入参"+json.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json.toString());
        // The teacher edit endpoint is used whatever role the data belongs to.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().editLoginTeacherInfo(requestBody),
                obs, lifecycleSubject);
    }

}
