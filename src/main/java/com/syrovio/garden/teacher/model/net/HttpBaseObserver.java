package com.syrovio.garden.teacher.model.net;

import com.google.gson.JsonParseException;
import com.syrovio.garden.teacher.model.entity.res.HttpBaseResult;
import com.syrovio.garden.teacher.util.log.LogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 统一处理接口返回：拆开 HttpBaseResult，token 失效（HTTP 401）时回调 onRelogin
 */
public abstract class HttpBaseObserver<T> implements Observer<HttpBaseResult<T>> {

    /** 未登录或 token 失效 */
    public static final int RELOGIN_CODE = 401;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpBaseResult<T> result) {
        onNext(result.getCode(), result.getMsg(), result.getData());
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("HttpBaseObserver", "onError " + e);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == RELOGIN_CODE) {
                onRelogin(String.valueOf(RELOGIN_CODE), "登录已失效，请重新登录");
            } else {
                onError(httpException.code(), "服务器异常，请稍后重试");
            }
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            onError(-1, "网络连接失败，请检查网络");
        } else if (e instanceof JsonParseException) {
            onError(-2, "数据解析错误");
        } else {
            onError(-3, "未知错误");
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onNext(String code, String errorMsg, T res);

    public abstract void onError(int errType, String errMessage);

    public abstract void onRelogin(String code, String errorMsg);
}
