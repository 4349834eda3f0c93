// Stand-in for Umeng's UMImage (com.umeng.socialize.media), not served here: an image by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
