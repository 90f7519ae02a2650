package com.syrovio.garden.teacher.app.http;

import android.os.Handler;
import android.os.Looper;

import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.util.log.LogUtil;
import com.syrovio.garden.teacher.view.fragment.base.OnNetResultListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直接用完整地址请求的 OkHttp 封装，结果在主线程回调
 */
public class NetUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private static class SingletonHolder {
        private static final NetUtils instance = new NetUtils();
    }

    public static NetUtils getInstance() {
        return SingletonHolder.instance;
    }

    public void get(Object tag, String url, OnNetResultListener listener) {
        enqueue(new Request.Builder().url(url).tag(tag).get().build(), listener);
    }

    public void getParams(Object tag, Map<String, String> params, String url, OnNetResultListener listener) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).tag(tag).get().build(), listener);
    }

    public void post(Object tag, String url, String json, OnNetResultListener listener) {
        postJson(tag, url, json, listener);
    }

    public void postJson(Object tag, String url, String json, OnNetResultListener listener) {
        enqueue(new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build(), listener);
    }

    private void enqueue(Request request, OnNetResultListener listener) {
        RetrofitUtil.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("NetUtils", request.url() + " " + e);
                mHandler.post(() -> listener.onFailureListener(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                int code = response.code();
                mHandler.post(() -> listener.onSuccessListener(body, code));
            }
        });
    }
}
