/*
 * Wraps an Observable so a progress dialog shows on subscribe and closes when the stream ends by
 * completion, error or disposal. Each applyProgressBar call makes its own DialogUtils, shared by
 * every stream that transformer is applied to.
 */
package com.leibown.base.utils;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ProgressTransformer {

    // subscribeOn(io) downstream runs these callbacks off the main thread, so both are posted to it
    public static <T> ObservableTransformer<T, T> applyProgressBar(final Activity activity) {
        final DialogUtils dialogUtils = new DialogUtils();
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogUtils.showProgress(activity);
                            }
                        });
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogUtils.dismiss();
                            }
                        });
                    }
                });
            }
        };
    }
}
