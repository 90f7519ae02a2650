/*
 * Queues local media files and uploads them one at a time through the app's API service. The
 * endpoint (mp4, mp3 or m4a) is chosen from each entry's type string. A single shared instance
 * holds the queue and an uploading flag. The public uploadMp4 enqueues and calls uploadInList,
 * which starts the head entry only when no request is running. Both callbacks of each request
 * clear the flag and call uploadInList again, so the queue drains in insertion order whether each
 * upload succeeds or fails.
 */
package com.syrovio.garden.teacher.util;

import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.model.net.HttpObserver;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 大视频排队上传工具类
 */

public class LongVideoUploading {

    /**
     * Eagerly created singleton, so every caller shares one queue and one flag.
     */
    private static LongVideoUploading instance = new LongVideoUploading();
    /**
     * Each entry maps "taskVideoId", "filePath" and "type" to strings, which are read back by cast.
     */
    private List<Map> filePathList = new ArrayList<>();
    /**
     * Set from the moment a request is started until its callback runs; while it is true,
     * uploadInList leaves the queue untouched.
     */
    private boolean uploading = false;

    private LongVideoUploading() {
    }

    public static LongVideoUploading getInstance() {
        return instance;
    }

    /**
     * The file is sent as the request body; network work runs on the io scheduler and the
     * callbacks run on the main thread, which is where the flag is cleared and the next entry
     * starts.
     */
    private void uploadM4a(String taskVideoId, File mFileUpload, String type) {
        LogUtil.d("uploadM4a");
        uploading = true;
        RetrofitUtil.getApiService()
                .uploadm4a("0", taskVideoId, RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<String>>() {
                    @Override
                    public void onNext(HttpBaseResult<String> stringHttpBaseResult, String msg) {
                        ToastUtil.show("上传成功!");
                        uploading = false;
                        // Each entry stores its own type, which selects the endpoint for the
                        // next entry.
                        uploadInList(type);
                    }

                    @Override
                    public void onError(int err, String errMsg) {
                        // The failed entry was already removed from the queue, so it is not
                        // retried; the queue simply moves on.
                        ToastUtil.show("上传失败!");
                        uploading = false;
                        uploadInList(type);
                    }
                });

    }

    /**
     * Same flow as the m4a upload, against the mp3 endpoint.
     */
    private void uploadMp3(String taskVideoId, File mFileUpload, String type) {
        LogUtil.d("uploadMp3");
        uploading = true;
        RetrofitUtil.getApiService()
                .uploadmp3("0", taskVideoId, RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<String>>() {
                    @Override
                    public void onNext(HttpBaseResult<String> stringHttpBaseResult, String msg) {
                        ToastUtil.show("上传成功!");
                        uploading = false;
                        uploadInList(type);
                    }

                    @Override
                    public void onError(int err, String errMsg) {
                        ToastUtil.show("上传失败!");
                        uploading = false;
                        uploadInList(type);
                    }
                });

    }

    /**
     * Same flow again, against the mp4 endpoint; this private overload takes a File, while the
     * public one takes a path and only enqueues.
     */
    private void uploadMp4(final String taskVideoId, File mFileUpload, String type) {
        LogUtil.d("uploadMp4");
        uploading = true;
        RetrofitUtil.getApiService()
                .uploadMp4("0", taskVideoId, RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<String>>() {
                    @Override
                    public void onNext(HttpBaseResult<String> stringHttpBaseResult, String msg) {
                        ToastUtil.show("上传成功!");
                        uploading = false;
                        uploadInList(type);
                    }

                    @Override
                    public void onError(int err, String errMsg) {
                        ToastUtil.show("上传失败!");
                        uploading = false;
                        uploadInList(type);
                    }
                });

    }

    //上传mp4 视频文件  压入队列
    public void uploadMp4(final String taskVideoId, final String filePath, String type) {
        // All three values are stored as strings; only the types "mp4", "mp3" and "m4a" lead to an
        // upload.
        Map map = new HashMap();
        map.put("taskVideoId", taskVideoId);
        map.put("filePath", filePath);
        map.put("type", type);
        filePathList.add(map);
        // If a request is running, this returns at once, and the new entry waits for that
        // request's callback to reach it.
        uploadInList(type);
    }

    /**
     * The type parameter is overwritten from the head entry before use, so the caller's value
     * never picks the endpoint.
     */
    private void uploadInList(String type) {
        if (filePathList.size() > 0) {

            if (!uploading) {
                String taskVideoId = (String) filePathList.get(0).get("taskVideoId");
                String filePath = (String) filePathList.get(0).get("filePath");
                type = (String) filePathList.get(0).get("type");
                File file = new File(filePath);
                // The entry is removed before its request starts, so the next call sees the
                // following item.
                filePathList.remove(0);
                // For any other type the entry is dropped and nothing starts, so the flag stays
                // false and the rest of the queue waits until the next enqueue call.
                if (type.equals("mp4")) {
                    uploadMp4(taskVideoId, file, type);
                } else if (type.equals("mp3")) {
                    uploadMp3(taskVideoId, file, type);
                } else if (type.equals("m4a")) {
                    uploadM4a(taskVideoId, file, type);
                }

            }
        }
    }
}
