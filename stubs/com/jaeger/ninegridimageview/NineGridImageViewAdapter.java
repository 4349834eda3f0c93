// Stand-in for NineGridImageView's NineGridImageViewAdapter (com.jaeger.ninegridimageview), not
// served here: the app puts each item's image into its grid cell.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);
}
