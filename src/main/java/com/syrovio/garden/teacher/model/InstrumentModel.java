/*
 * Sends the music library and teaching-instrument requests: list lookups, a teacher subject
 * update, a multipart create-or-edit of a piece with up to six files, and removals or status
 * changes by id. Every method builds its request here, takes the call from
 * RetrofitUtil.getApiService and hands it, with the caller's observer and lifecycle subject, to
 * RetrofitUtil.composeToSubscribe. Nothing is returned; results arrive through the observer. The
 * class holds no state and is reached through getInstance.
 */
package com.syrovio.garden.teacher.model;

import android.text.TextUtils;

import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.DelReViewBean;
import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.model.entity.InstrumentEntity;
import com.syrovio.garden.teacher.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.teacher.model.net.HttpBaseObserver;
import com.syrovio.garden.teacher.model.net.LifeCycleEvent;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.StringUtils;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InstrumentModel {


    /**
     * Lazy holder: the single instance is created when getInstance first touches this class, and
     * JVM class initialization runs only once.
     */
    private static class SingletonHolder {
        private static final InstrumentModel instance = new InstrumentModel();
    }

    public static InstrumentModel getInstance() {
        return InstrumentModel.SingletonHolder.instance;
    }

    /**
     * 获取曲库相关信息
     *
     * @param httpBaseObserver
     */
    public void getMusicInfoAbout(HttpBaseObserver<MusicInfoAboutEntity> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {

        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getMusicInfoAbout(),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取乐器列表
     *
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void getInstrumentCatelog(HttpBaseObserver<InstrumentEntity[]> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Array-typed observers here and in the two age and level lookups below receive the whole
        // list as a plain array.
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getInstrumentCatelog(),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取艺考年龄列表
     */
    public void getGuideAgeList(HttpBaseObserver<GuideBaseEntity[]> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getGuideAgeList(),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取艺考考级列表
     */
    public void getGuideLevelList(HttpBaseObserver<GuideBaseEntity[]> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().getGuideLevelList(),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 修改教学乐器（乐器名称为空时只传id）
     *
     * @param userid
     * @param gradeName
     * @param gradeId
     * @param instrumentName
     * @param instrumentId
     * @param level
     * @param levelId
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void editLoginRoleInfo(String userid, String gradeName, int gradeId, String instrumentName, int instrumentId,
                                  String level, int levelId, HttpBaseObserver<String> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {

        JsonObject json = new JsonObject();
        // userid is written as a JSON string, not a number.
        json.addProperty("id", userid);
        // The subject name and its id go in or stay out together. An empty instrumentName
        // therefore produces a body holding only "id", and instrumentId is dropped even when set.
        if (!StringUtils.isEmpty(instrumentName)) {
            json.addProperty("teachingSubjectName", instrumentName);
            json.addProperty("teachingSubject", instrumentId);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().editLoginTeacherInfo(body),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 新增或修改曲库
     * @param musicName
     * @param level
     * @param style
     * @param autor
     * @param catalogType
     * @param musicInstructionDescription
     * @param classification
     * @param coverfile
     * @param detailImageFile
     * @param descriptionAudioFile
     * @param copyAudioFile
     * @param accompanyAudioFile
     * @param singAudioFile
     * @param id
     * @param pictureFileId
     * @param detailImageId
     * @param descriptionFileId
     * @param originalMusicFileId
     * @param accompanyMusicFileId
     * @param singingMusicFileId
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void createMus(String musicName, String level, String style,
                          String autor, String catalogType, String musicInstructionDescription, String classification,
                          File coverfile, File detailImageFile, File descriptionAudioFile, File copyAudioFile, File accompanyAudioFile, File singAudioFile,
                          String id, String pictureFileId, String detailImageId, String descriptionFileId, String originalMusicFileId,
                          String accompanyMusicFileId, String singingMusicFileId, HttpBaseObserver<CreateTeachEntity> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {

        // 添加表单数据
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // Builds one multipart/form-data body. name, musicLevel, musicStyle, catalogType and
        // sfyxxz are always added. Every other text field goes in only when TextUtils.isEmpty
        // reports it as neither null nor "".
        builder.addFormDataPart("name", musicName);
        builder.addFormDataPart("musicLevel", level);
        builder.addFormDataPart("musicStyle", style);
        if (!TextUtils.isEmpty(autor)) {
            builder.addFormDataPart("author", autor);
        }

        builder.addFormDataPart("catalogType", catalogType);

        if (!TextUtils.isEmpty(musicInstructionDescription)) {
            builder.addFormDataPart("musicRemark", musicInstructionDescription);
        }

        builder.addFormDataPart("sfyxxz", classification);

        // When id is empty, the body carries no id part at all; the same createMus endpoint is
        // called either way.
        if (!TextUtils.isEmpty(id)) {
            builder.addFormDataPart("id", id);
        }

        // Each existing-file id is sent only when non-empty, independently of whether the matching
        // file part below is also added.
        if (!TextUtils.isEmpty(pictureFileId)) {
            builder.addFormDataPart("pictureFileId", pictureFileId);
        }

        if (!TextUtils.isEmpty(detailImageId)) {
            builder.addFormDataPart("detailImageId", detailImageId);
        }

        if (!TextUtils.isEmpty(descriptionFileId)) {
            builder.addFormDataPart("descriptionFileId", descriptionFileId);
        }

        if (!TextUtils.isEmpty(originalMusicFileId)) {
            builder.addFormDataPart("originalMusicFileId", originalMusicFileId);
        }

        if (!TextUtils.isEmpty(accompanyMusicFileId)) {
            builder.addFormDataPart("accompanyMusicFileId", accompanyMusicFileId);
        }

        if (!TextUtils.isEmpty(singingMusicFileId)) {
            builder.addFormDataPart("singingMusicFileId", singingMusicFileId);
        }

        //封面文件  详情图片  说明文件  原声文件  伴奏文件 演唱文件
        try {

            // File parts are added only for non-null files, under form names that differ from the
            // parameter names. coverfile becomes pictureFile, descriptionAudioFile becomes
            // descriptionFile, copyAudioFile becomes originalMusicFile, accompanyAudioFile becomes
            // accompanyMusicFile and singAudioFile becomes singingMusicFile.
            if (coverfile != null) {
                RequestBody coverRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), coverfile);
                // The file name is URL-encoded as UTF-8 before it goes into the part header. For
                // example, "my song.mp3" is sent as "my+song.mp3", and non-ASCII characters become
                // %XX escapes. Every file part is typed multipart/form-data whatever the file's
                // kind.
                builder.addFormDataPart("pictureFile", URLEncoder.encode(coverfile.getName(), "UTF-8"), coverRequestBody);
            }
            if (detailImageFile != null) {
                RequestBody detailImageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), detailImageFile);
                builder.addFormDataPart("detailImageFile", URLEncoder.encode(detailImageFile.getName(), "UTF-8"), detailImageRequestBody);
            }
            if (descriptionAudioFile != null) {
                RequestBody descriptionAudioFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionAudioFile);
                builder.addFormDataPart("descriptionFile", URLEncoder.encode(descriptionAudioFile.getName(), "UTF-8"), descriptionAudioFileRequestBody);
            }
            if (copyAudioFile != null) {
                RequestBody copyAudioFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), copyAudioFile);
                builder.addFormDataPart("originalMusicFile", URLEncoder.encode(copyAudioFile.getName(), "UTF-8"), copyAudioFileRequestBody);
            }

            if (accompanyAudioFile != null) {
                RequestBody accompanyAudioFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), accompanyAudioFile);
                builder.addFormDataPart("accompanyMusicFile", URLEncoder.encode(accompanyAudioFile.getName(), "UTF-8"), accompanyAudioFileRequestBody);
            }

            if (singAudioFile != null) {
                RequestBody singAudioFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), singAudioFile);
                builder.addFormDataPart("singingMusicFile", URLEncoder.encode(singAudioFile.getName(), "UTF-8"), singAudioFileRequestBody);
            }

        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run. If it
            // did, the file parts after the failing one would be skipped and the request would
            // still be sent with what was already added.
            e.printStackTrace();
        }

        // build() runs only after all parts are added, and the parts keep the order of the
        // addFormDataPart calls above.
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().createMus(builder.build()),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 删除曲库
     * @param musicId
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void delTeach(String musicId, HttpBaseObserver<String> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // musicId is passed as given to ApiService.delMus.
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().delMus(musicId),
                httpBaseObserver,
                mLifecycleSubject);
    }
    /**
     * 上下架
     * @param musicId
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void editStatus(String musicId, HttpBaseObserver<String> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Same single-id shape as delTeach, but this one calls ApiService.editStatus.
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().editStatus(musicId),
                httpBaseObserver,
                mLifecycleSubject);
    }

    /**
     * 下架曲库
     * @param musicIdList
     * @param httpBaseObserver
     * @param mLifecycleSubject
     */
    public void downTeaching(List<Integer> musicIdList, HttpBaseObserver<String> httpBaseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {

        // The id list is wrapped in a DelReViewBean through setIds and serialized by Gson. The
        // JSON key names therefore come from that bean's fields rather than being written here.
        DelReViewBean delReViewBean = new DelReViewBean();
        delReViewBean.setIds(musicIdList);
        Gson gson = new Gson();
        final String strEntity = gson.toJson(delReViewBean);

        LogUtil.d("dev 下架曲库入参" + strEntity.toString());
        // The logged string is exactly the UTF-8 JSON body posted to downMus.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity.toString());
        RetrofitUtil.composeToSubscribe(
                RetrofitUtil.getApiService().downMus(body),
                httpBaseObserver,
                mLifecycleSubject);
    }
}
