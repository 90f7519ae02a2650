package com.syrovio.garden.teacher.util;

import android.text.TextUtils;

import com.syrovio.garden.teacher.model.entity.CreateTeachEntity;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.model.net.HttpObserver;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 教材创建/修改的上传工具类：页面提交后即关闭，上传在后台继续，结果以 Toast 提示
 */
public class CreateTeachingUploading {

    private static CreateTeachingUploading instance = new CreateTeachingUploading();

    private CreateTeachingUploading() {
    }

    public static CreateTeachingUploading getInstance() {
        return instance;
    }

    /**
     * 发布新教材（courseForAppWithTeacher/appendDataAndFiles）
     */
    public void createTeaching(String catalogType, String name, String author, String dataType, String dataStyle,
                               String sfyxxz, String dataRemark, File coverFile, File detailFile, List<File> files) {
        MultipartBody body = buildBody(null, catalogType, name, author, dataType, dataStyle, sfyxxz, dataRemark,
                coverFile, detailFile, files);
        RetrofitUtil.getApiService().createTeaching(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<CreateTeachEntity>>() {
                    @Override
                    public void onNext(HttpBaseResult<CreateTeachEntity> result, String msg) {
                        showResult(result.getCode(), result.getMsg());
                    }

                    @Override
                    public void onError(int errType, String errMsg) {
                        ToastUtil.show(errMsg);
                    }
                });
    }

    /**
     * 修改教材（courseForAppWithTeacher/modifyDataAndFiles），只上传本地新选的文件
     */
    public void updateTeaching(String id, String catalogType, String name, String author, String dataType, String dataStyle,
                               String sfyxxz, String dataRemark, File coverFile, File detailFile, List<File> files) {
        MultipartBody body = buildBody(id, catalogType, name, author, dataType, dataStyle, sfyxxz, dataRemark,
                coverFile, detailFile, files);
        RetrofitUtil.getApiService().updateTeaching(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<String>>() {
                    @Override
                    public void onNext(HttpBaseResult<String> result, String msg) {
                        showResult(result.getCode(), result.getMsg());
                    }

                    @Override
                    public void onError(int errType, String errMsg) {
                        ToastUtil.show(errMsg);
                    }
                });
    }

    private void showResult(String code, String msg) {
        if ("00001".equals(code)) {
            ToastUtil.show("上传成功!");
        } else {
            ToastUtil.show(msg);
        }
    }

    /**
     * 表单：id（修改时）、catalogType、name、author（非空时）、dataType、dataStyle、sfyxxz、dataRemark（非空时），
     * 然后 detailFile、coverFile（有时）和每个附件（同名 files），文件名按 UTF-8 URL 编码
     */
    private MultipartBody buildBody(String id, String catalogType, String name, String author, String dataType,
                                    String dataStyle, String sfyxxz, String dataRemark,
                                    File coverFile, File detailFile, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(id)) {
            builder.addFormDataPart("id", id);
        }
        builder.addFormDataPart("catalogType", catalogType)
                .addFormDataPart("name", name);
        if (!TextUtils.isEmpty(author)) {
            builder.addFormDataPart("author", author);
        }
        builder.addFormDataPart("dataType", dataType)
                .addFormDataPart("dataStyle", dataStyle)
                .addFormDataPart("sfyxxz", sfyxxz);
        if (!TextUtils.isEmpty(dataRemark)) {
            builder.addFormDataPart("dataRemark", dataRemark);
        }
        try {
            if (detailFile != null) {
                builder.addFormDataPart("detailFile", URLEncoder.encode(detailFile.getName(), "UTF-8"),
                        RequestBody.create(MediaType.parse("multipart/form-data"), detailFile));
            }
            if (coverFile != null) {
                builder.addFormDataPart("coverFile", URLEncoder.encode(coverFile.getName(), "UTF-8"),
                        RequestBody.create(MediaType.parse("multipart/form-data"), coverFile));
            }
            for (File file : files) {
                builder.addFormDataPart("files", URLEncoder.encode(file.getName(), "UTF-8"),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.d("教材上传入参 id=" + id + " files=" + files.size());
        return builder.build();
    }
}
