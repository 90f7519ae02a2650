package com.syrovio.garden.teacher.model.net;

import com.syrovio.garden.teacher.util.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 不拆 HttpBaseResult 的回调，直接交出返回体
 */
public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onNext(t, "");
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("HttpObserver", "onError " + e);
        if (e instanceof HttpException) {
            onError(((HttpException) e).code(), "服务器异常，请稍后重试");
        } else {
            onError(-1, "网络连接失败，请检查网络");
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onNext(T t, String msg);

    public abstract void onError(int errType, String errMsg);
}
