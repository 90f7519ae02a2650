package com.syrovio.garden.teacher.model.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.syrovio.garden.teacher.app.MyApplication;
import com.syrovio.garden.teacher.app.constant.UrlConstants;
import com.syrovio.garden.teacher.util.PreferenceUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 与 OkHttp 的单例，所有 Model 通过它发请求
 */
public final class RetrofitUtil {

    /** 设置后（如 http://127.0.0.1:8080），所有请求改发到该地址 */
    public static final String SERVER_PROPERTY = "teacher.server";

    private static OkHttpClient sOkHttpClient;
    private static Retrofit sRetrofit;
    private static ApiService sApiService;

    private RetrofitUtil() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        String server = System.getProperty(SERVER_PROPERTY);
                        if (!TextUtils.isEmpty(server)) {
                            HttpUrl target = HttpUrl.get(server);
                            builder.url(request.url().newBuilder().scheme(target.scheme())
                                    .host(target.host()).port(target.port()).build());
                        }
                        String token = PreferenceUtil.getString(MyApplication.getContext(), "TOKEN", "");
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
        }
        return sOkHttpClient;
    }

    private static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            final Converter.Factory fastJson = new Retrofit2ConverterFactory();
            final Converter.Factory gson = GsonConverterFactory.create();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(UrlConstants.HOST_SITE_HTTPS)
                    .client(getOkHttpClient())
                    // fastjson 的 JSONObject 交给 fastjson 解析，其余用 Gson
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            return type == JSONObject.class ? fastJson.responseBodyConverter(type, annotations, retrofit)
                                    : gson.responseBodyConverter(type, annotations, retrofit);
                        }

                        @Override
                        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
                            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                        }
                    })
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    public static <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = createService(ApiService.class);
        }
        return sApiService;
    }

    /**
     * io 线程请求、主线程回调，页面 DESTROY 时取消（不带生命周期的调用方传 null）
     */
    public static <T> void composeToSubscribe(Observable<T> observable, Observer<T> observer, PublishSubject<LifeCycleEvent> lifecycleSubject) {
        if (lifecycleSubject != null) {
            observable = observable.takeUntil(lifecycleSubject.filter(event -> event == LifeCycleEvent.DESTROY));
        }
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
