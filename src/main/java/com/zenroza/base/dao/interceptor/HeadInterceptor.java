/*
 * OkHttp interceptor that copies every outgoing request and adds the current user's token header
 * when there is one.
 */
package com.zenroza.base.dao.interceptor;

import androidx.annotation.NonNull;

import com.zenroza.base.utils.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：已登录时带上用户 token
 */
public class HeadInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Read on every request, so a login or logout takes effect on the next call; null means
        // not logged in and the header is left out.
        String token = UserManager.getToken();
        if (token != null) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
