// Stand-in for LoggingInterceptor (com.ihsanbal.logging), not served here: a pass-through OkHttp
// interceptor that logs each call to android.util.Log at the chosen level.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingI";
    private final Level level;
    private final int priority;

    private LoggingInterceptor(Builder b) {
        level = b.level;
        priority = b.priority;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);
        long start = System.nanoTime();
        // At Level.BODY this stub logs the same as at HEADERS: the method, address and headers,
        // with no request or response bodies, unlike the library, which also prints the bodies at
        // BODY.
        Log.println(priority, TAG, "--> " + request.method() + " " + request.url()
                + (level == Level.HEADERS || level == Level.BODY ? "\n" + request.headers() : ""));
        Response response = chain.proceed(request);
        Log.println(priority, TAG, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + " ms)"
                + (level == Level.HEADERS || level == Level.BODY ? "\n" + response.headers() : ""));
        return response;
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private int priority = Log.INFO;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
