/*
 * Base observer that sends each item to the subclass's success method and maps each failure to a
 * code and message for error, which by default shows a toast. Network failures, JSON parse errors,
 * API errors from RxBasicsFunc1 and HTTP status errors get their own messages; anything else uses
 * BasicsConfig.BASICS_CONFIG_ERROR_CODE with the exception message. onSubscribe and onComplete do
 * nothing, so the Disposable is not kept.
 */
package com.zenroza.base.dao.rx;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.zenroza.base.config.BasicsConfig;
import com.zenroza.base.dao.exception.ApiException;
import com.zenroza.commoncore.utils.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * Rx 订阅数据流程拦截 Oberser
 *
 * @param <T> 泛型
 */
public abstract class RxBasicsObserver<T> implements Observer<T> {

    private static final String TAG = "RxBasicsObserver";

    /**
     * 成功
     */
    @Override
    public void onNext(T t) {
        success(t);
    }

    /**
     * 失败
     */
    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + new Gson().toJson(e));
        if (e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, "网络请求超时,请检查您的网络连接");
        } else if (e instanceof JsonSyntaxException) {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        } else if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            // ApiException codes 400 and 404 skip error entirely and are posted on RxBus as a
            // TokenOverdueBean, so this class shows no toast for them.
            if (ex.getCode() == 400 || ex.getCode() == 404) {
                RxBus.getInstance().post(new BasicsConfig.TokenOverdueBean(ex.getCode(), ex.getMsg()));
            } else {
                error(ex.getCode(), ex.getMsg());
            }
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 404) {
                error(httpException.code(), "您所请求的资源无法找到");
            } else if (httpException.code() == 403) {
                error(httpException.code(), "禁止访问~");
            } else if (httpException.code() >= 500) {
                error(httpException.code(), "服务器出错了，请稍后重试~");
            } else {
                error(httpException.code(), e.getMessage());
            }
        } else {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        }
    }
    /**
     * By default only toasts msg; subclasses override it to update their own UI, and it is not
     * called for the RxBus case above.
     */
    protected void error(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    protected abstract void success(T user);
}
