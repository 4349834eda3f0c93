// Stand-in for the Aliyun thumbnail helper (com.aliyun.thumbnail.ThumbnailHelper), not served here.
// prepare() loads the picture at the address once (in the background); every position then gets
// that same picture. Results arrive on the main thread.
package com.aliyun.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

public class ThumbnailHelper {
    public interface OnPrepareListener {
        void onPrepareSuccess();

        void onPrepareFail();
    }

    public interface OnThumbnailGetListener {
        void onThumbnailGetSuccess(long position, ThumbnailBitmapInfo info);

        void onThumbnailGetFail(long position, String reason);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private volatile Bitmap bitmap;
    private OnPrepareListener prepareListener;
    private OnThumbnailGetListener getListener;

    public ThumbnailHelper(String url) {
        this.url = url;
    }

    public void setOnPrepareListener(OnPrepareListener l) {
        prepareListener = l;
    }

    public void setOnThumbnailGetListener(OnThumbnailGetListener l) {
        getListener = l;
    }

    public void prepare() {
        new Thread(() -> {
            Bitmap b = null;
            try (InputStream in = new URL(url).openStream()) {
                b = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            bitmap = b;
            boolean ok = b != null;
            main.post(() -> {
                if (prepareListener == null) return;
                if (ok) prepareListener.onPrepareSuccess();
                else prepareListener.onPrepareFail();
            });
        }, "thumbnail").start();
    }

    public void requestBitmapAtPosition(long position) {
        Bitmap b = bitmap;
        main.post(() -> {
            if (getListener == null) return;
            if (b != null) getListener.onThumbnailGetSuccess(position, new ThumbnailBitmapInfo(b));
            else getListener.onThumbnailGetFail(position, "thumbnails not loaded");
        });
    }
}
