/*
 * Builds one process-wide Retrofit instance and hands out API service proxies from it. The private
 * constructor wires the base URL, the custom Gson converter that strips empty-array fields, the
 * RxJava2 call adapter and an OkHttp client with header, logging and Stetho interceptors.
 * getInstance creates the factory lazily with double-checked locking, and create delegates to
 * Retrofit, so every service shares the same client, timeouts and converters.
 */
package com.zenroza.base.dao.factory;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.zenroza.base.dao.filter.CustomGsonConverterFactory;
import com.zenroza.base.dao.interceptor.HeadInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 工厂
 */
public class RetrofitFactory {

    private final Retrofit retrofit;
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed factory rather
     * than a partly built one.
     */
    private volatile static RetrofitFactory instance;

    private RetrofitFactory() {
        retrofit = new Retrofit.Builder()
                // -Dzenroza.api.url=http://127.0.0.1:<port>/v1/ points the app at the stand-in server
                .baseUrl(System.getProperty("zenroza.api.url", "https://api.service.example/v1/"))
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(initClient())
                .build();
    }

    private OkHttpClient initClient() {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(initHeadInterceptor())
                .addInterceptor(initLogInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    private Interceptor initLogInterceptor() {
        return new LoggingInterceptor.Builder()
                .setLevel(Level.BASIC)
                .log(Log.VERBOSE)
                .build();
    }

    private Interceptor initHeadInterceptor() {
        return new HeadInterceptor();
    }

    /**
     * 获取单例
     */
    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创建 Service 服务
     */
    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
