package com.syrovio.garden.teacher.model.net;

import com.syrovio.garden.teacher.model.entity.GuideBaseEntity;
import com.syrovio.garden.teacher.util.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * 上传文件大小限制：首页获取一次，发布给各创建页面（后订阅者也能拿到最近一次的值）
 */
public class FileSizeModel {

    public static final BehaviorSubject<GuideBaseEntity[]> publish = BehaviorSubject.create();

    public static void getUploadFileSize() {
        RetrofitUtil.getApiService().getUploadFileSize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if ("00001".equals(result.getCode())) {
                        publish.onNext(result.getData());
                    }
                }, throwable -> LogUtil.e("FileSizeModel", "getUploadFileSize " + throwable));
    }
}
