/*
 * Keeps a single shared queue of videoId and file-path pairs and uploads them one at a time, all
 * to the uploadZzryMp4 endpoint. The public uploadMp4 enqueues an entry and calls uploadInList,
 * which starts the head entry only when the uploading flag is clear. Both callbacks clear the flag
 * and call uploadInList again, so entries go out in insertion order whether each succeeds or
 * fails.
 */
package com.syrovio.garden.teacher.util;

import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.model.net.HttpObserver;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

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

public class LongVideoZzryUploading {

    private static LongVideoZzryUploading instance = new LongVideoZzryUploading();
    /**
     * Each entry maps "videoId" and "filePath" to strings, which are read back by cast.
     */
    private List<Map> filePathList = new ArrayList<>();
    private boolean uploading = false;

    private LongVideoZzryUploading() {
    }

    public static LongVideoZzryUploading getInstance() {
        return instance;
    }

    /**
     * The flag is set before subscribing, so an enqueue made during the request only adds to the
     * queue.
     */
    private void uploadMp4(final String videoId, File mFileUpload) {
        uploading = true;
        RetrofitUtil.getApiService()
                .uploadZzryMp4("0", videoId, RequestBody.create(MediaType.parse("multipart/form-data"), mFileUpload))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<HttpBaseResult<String>>() {
                    @Override
                    public void onNext(HttpBaseResult<String> stringHttpBaseResult, String msg) {
                        ToastUtil.show("上传成功!");
                        uploading = false;
                        uploadInList();
                    }

                    @Override
                    public void onError(int err, String errMsg) {
                        // Failed entries are not re-queued; the next entry starts straight away.
                        ToastUtil.show("上传失败!");
                        uploading = false;
                        uploadInList();
                    }
                });

    }

    //上传mp4 视频文件  压入队列
    public void uploadMp4(final String videoId, final String filePath) {
        Map map = new HashMap();
        map.put("videoId", videoId);
        map.put("filePath", filePath);
        filePathList.add(map);
        uploadInList();
    }

    private void uploadInList() {
        if (filePathList.size() > 0) {

            if (!uploading) {
                String videoId = (String) filePathList.get(0).get("videoId");
                String filePath = (String) filePathList.get(0).get("filePath");
                File file = new File(filePath);
                // The head entry is removed before its upload starts, so the callback's
                // uploadInList picks up the following entry.
                filePathList.remove(0);
                uploadMp4(videoId, file);
            }
        }
    }
}
