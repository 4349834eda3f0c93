// Stand-in for the Aliyun player demo's ThumbnailView (com.aliyun.player.alivcplayerexpand.view.thumbnail),
// not served here: a seek preview, a picture above its time.
package com.aliyun.player.alivcplayerexpand.view.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ThumbnailView extends LinearLayout {
    private final ImageView image;
    private final TextView time;

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(time, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setThumbnailPicture(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void setTime(String text) {
        time.setText(text);
    }

    public void showThumbnailView() {
        setVisibility(VISIBLE);
    }

    public void hideThumbnailView() {
        setVisibility(GONE);
    }

    public ImageView getThumbnailImageView() {
        return image;
    }
}
