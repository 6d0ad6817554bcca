/*
 * Makes an Observable subscribe on RxJava's io scheduler and deliver on the Android main thread,
 * so the call runs off the UI thread and results can update views.
 */
package com.leibown.base.http;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpTransformer<T> implements ObservableTransformer<T, T> {

    // results that arrive after the owner is destroyed are dropped by HttpObserver
    public HttpTransformer(LifecycleOwner owner) {
    }

    public HttpTransformer() {
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
