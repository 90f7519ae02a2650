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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 创建 / 编辑曲谱的上传工具类：表单和文件一次提交，页面关闭后上传继续，结果以提示告知
 */
public class CreateMusHttp {

    private static CreateMusHttp instance = new CreateMusHttp();

    private CreateMusHttp() {
    }

    public static CreateMusHttp getInstance() {
        return instance;
    }

    /**
     * 新文件和已有文件的 id 只传有值的；id 为空时是新建，否则是编辑
     */
    public void createMus(String name, String musicLevel, String musicStyle, String author, String catalogType,
                          String musicRemark, String sfyxxz,
                          File pictureFile, File detailImageFile, File descriptionFile,
                          File originalMusicFile, File accompanyMusicFile, File singingMusicFile,
                          String id, String detailImageId, String pictureFileId, String descriptionFileId,
                          String originalMusicFileId, String accompanyMusicFileId, String singingMusicFileId) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("musicLevel", musicLevel);
        builder.addFormDataPart("musicStyle", musicStyle);
        if (!TextUtils.isEmpty(author)) {
            builder.addFormDataPart("author", author);
        }
        builder.addFormDataPart("catalogType", catalogType);
        if (!TextUtils.isEmpty(musicRemark)) {
            builder.addFormDataPart("musicRemark", musicRemark);
        }
        builder.addFormDataPart("sfyxxz", sfyxxz);
        addText(builder, "id", id);
        addText(builder, "detailImageId", detailImageId);
        addText(builder, "pictureFileId", pictureFileId);
        addText(builder, "descriptionFileId", descriptionFileId);
        addText(builder, "originalMusicFileId", originalMusicFileId);
        addText(builder, "accompanyMusicFileId", accompanyMusicFileId);
        addText(builder, "singingMusicFileId", singingMusicFileId);
        //封面文件  详情图片  曲谱文件  原唱  伴唱  跟唱
        try {
            addFile(builder, "pictureFile", pictureFile);
            addFile(builder, "detailImageFile", detailImageFile);
            addFile(builder, "descriptionFile", descriptionFile);
            addFile(builder, "originalMusicFile", originalMusicFile);
            addFile(builder, "accompanyMusicFile", accompanyMusicFile);
            addFile(builder, "singingMusicFile", singingMusicFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RetrofitUtil.getApiService()
                .createMus(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<CreateTeachEntity>>() {
                    @Override
                    public void onNext(HttpBaseResult<CreateTeachEntity> result, String msg) {
                        LogUtil.d("createMus " + result.getCode() + " " + result.getMsg());
                        if ("00001".equals(result.getCode())) {
                            ToastUtil.show("上传成功!");
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(int err, String errMsg) {
                        ToastUtil.show("上传失败!");
                    }
                });
    }

    private void addText(MultipartBody.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.addFormDataPart(key, value);
        }
    }

    private void addFile(MultipartBody.Builder builder, String key, File file) throws UnsupportedEncodingException {
        if (file != null) {
            builder.addFormDataPart(key, URLEncoder.encode(file.getName(), "UTF-8"),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
    }
}
