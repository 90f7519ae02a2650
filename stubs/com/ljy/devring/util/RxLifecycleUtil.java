package com.ljy.devring.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 生命周期绑定：对象是 LifecycleOwner（Activity / Fragment）时，在它 onDestroy 时结束请求
 */
public class RxLifecycleUtil {

    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Object object) {
        if (!(object instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) object).getLifecycle();
        final Observable<Lifecycle.Event> destroy = Observable.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
        return upstream -> upstream.takeUntil(destroy);
    }
}
