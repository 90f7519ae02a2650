package com.ljy.devring.http;

import com.ljy.devring.http.support.body.ProgressInfo;
import com.ljy.devring.http.support.observer.DownloadObserver;
import com.ljy.devring.http.support.throwable.HttpThrowable;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 网络请求管理：Retrofit 服务取自应用共用的 RetrofitUtil；下载在 io 线程把响应体写入文件，
 * 进度和结果回到主线程交给 DownloadObserver
 */
public class HttpManager {

    public <T> T getService(Class<T> service) {
        return RetrofitUtil.createService(service);
    }

    public void downloadRequest(final File saveFile, Observable<ResponseBody> downloadObservable,
                                final DownloadObserver downloadObserver,
                                ObservableTransformer<ResponseBody, ResponseBody> transformer) {
        final long id = System.currentTimeMillis();
        downloadObservable
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .map(body -> save(body, saveFile, id, downloadObserver))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaveSuccess -> downloadObserver.onResult(isSaveSuccess, saveFile.getAbsolutePath()),
                        throwable -> downloadObserver.onError(id, new HttpThrowable(
                                throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), throwable)));
    }

    /**
     * 写入文件，进度百分比每变化一次通知一次；写失败返回 false
     */
    private static boolean save(ResponseBody body, File saveFile, long id, DownloadObserver observer) {
        long contentLength = body.contentLength();
        long current = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(saveFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                ProgressInfo info = new ProgressInfo(id, current, contentLength, false);
                if (info.getPercent() != lastPercent) {
                    lastPercent = info.getPercent();
                    post(observer, info);
                }
            }
            out.flush();
            post(observer, new ProgressInfo(id, current, contentLength, true));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void post(final DownloadObserver observer, final ProgressInfo info) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onProgress(info));
    }
}
