// Stand-in for the Aliyun short-video common module's ThreadUtils (com.aliyun.svideo.common.utils),
// not served here: runs work on the main thread (at once when already there) or on a worker thread.
package com.aliyun.svideo.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sub-thread");
        t.setDaemon(true);
        return t;
    });

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static void runOnSubThread(Runnable r) {
        WORKERS.execute(r);
    }
}
