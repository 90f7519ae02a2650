package com.ljy.devring.http.support.observer;

import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.throwable.HttpThrowable;

/**
 * 下载回调，均在主线程
 */
public abstract class DownloadObserver {

    protected String downloadUrl;

    public DownloadObserver(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * 下载结束：isSaveSuccess 表示文件是否写成功
     */
    public abstract void onResult(boolean isSaveSuccess, String filePath);

    /**
     * 请求失败，progressInfoId 为这次下载的进度 id
     */
    public abstract void onError(long progressInfoId, HttpThrowable throwable);

    public void onProgress(ProgressInfo progressInfo) {
    }
}
