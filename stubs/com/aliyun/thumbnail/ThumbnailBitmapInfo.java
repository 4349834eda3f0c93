// Stand-in for the Aliyun thumbnail helper's ThumbnailBitmapInfo (com.aliyun.thumbnail), not served here.
package com.aliyun.thumbnail;

import android.graphics.Bitmap;

public class ThumbnailBitmapInfo {
    private final Bitmap bitmap;

    public ThumbnailBitmapInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getThumbnailBitmap() {
        return bitmap;
    }
}
