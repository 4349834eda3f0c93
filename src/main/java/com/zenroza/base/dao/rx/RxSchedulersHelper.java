/*
 * Transformer for compose(): subscription work runs on the io pool and results are delivered on
 * the Android main thread.
 */
package com.zenroza.base.dao.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换：io 线程请求，主线程回调
 */
public class RxSchedulersHelper {

    public static <T> ObservableTransformer<T, T> toMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
