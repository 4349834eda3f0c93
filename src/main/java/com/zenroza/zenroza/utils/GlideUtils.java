/*
 * Wraps Glide image loads for an ImageView: plain, circle-cropped, blurred, fitted whole, and
 * resized to keep the image's aspect ratio. Each public load returns early on a null view or when
 * ImageLoaderUtils.assertValidRequest rejects the context, then starts one Glide request;
 * loadImageResourceBlur reaches that check through loadImageBlur. The blur path adds the nested
 * BlurTransformation to the request. That transformation shrinks and box-blurs the bitmap, and its
 * fixed key, equals and hashCode let Glide match cached results across instances.
 */
package com.zenroza.zenroza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide loads. Each one is skipped when ImageLoaderUtils says the context's Activity is gone,
 * since Glide throws for a destroyed Activity.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.assertValidRequest(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Avatars are cropped to a circle.
     */
    public static void loadUserAvatar(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.assertValidRequest(context)) return;
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * A blurred copy, used as a page background behind the sharp thumbnail.
     */
    public static void loadImageBlur(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.assertValidRequest(context)) return;
        Glide.with(context).load(url).transform(new BlurTransformation()).into(imageView);
    }

    /**
     * Same as loadImageBlur; the Activity parameter only narrows the context type callers may
     * pass.
     */
    public static void loadImageResourceBlur(Activity activity, String url, ImageView imageView) {
        loadImageBlur(activity, url, imageView);
    }

    /**
     * Shows the image at the given width in pixels, with the height that keeps its aspect ratio.
     */
    public static void loadImageWithAspectRatio(Context context, String url, ImageView imageView, int width) {
        if (imageView == null || !ImageLoaderUtils.assertValidRequest(context)) return;
        // asBitmap with a CustomTarget hands over the decoded Bitmap itself, so the view can be
        // resized from the real pixel size before showing it; the no-argument CustomTarget asks
        // Glide for the original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Resizing is skipped when the view has no layout params or the bitmap width is
                // zero, which would divide by zero; the bitmap is shown either way.
                if (params != null && resource.getWidth() > 0) {
                    params.width = width;
                    // Widening to long before multiplying keeps width times height from
                    // overflowing int; e.g. width 1080 for a 1200x1600 image gives 1080*1600/1200
                    // = 1440.
                    params.height = (int) ((long) width * resource.getHeight() / resource.getWidth());
                    imageView.setLayoutParams(params);
                }
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the request is cleared, and the bitmap must then leave the
                // view because Glide may reuse it.
                imageView.setImageDrawable(placeholder);
            }
        });
    }

    /**
     * A long picture shown whole, scaled to fit the view.
     */
    public static void loadBigImage(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.assertValidRequest(context)) return;
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /**
     * Shrinks the picture to an eighth and box-blurs it; the view scales it back up.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final byte[] KEY = "com.zenroza.zenroza.utils.GlideUtils.Blur".getBytes(StandardCharsets.UTF_8);
        private static final int SCALE = 8;
        private static final int RADIUS = 3;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Integer division with a floor of 1 keeps each side at least one pixel; a 100x5
            // source gives 12x1. The outWidth and outHeight Glide passes do not affect the size.
            int w = Math.max(1, toTransform.getWidth() / SCALE), h = Math.max(1, toTransform.getHeight() / SCALE);
            // The copy is a mutable ARGB_8888 bitmap, so setPixels can write to it and every pixel
            // is one packed 32-bit ARGB int for boxBlur.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // Two separable passes: rows first (pixels 1 apart, rows w apart), then columns
            // (pixels w apart, columns 1 apart), giving a 7x7 box with RADIUS 3; the column pass
            // reads the row-blurred values.
            boxBlur(pixels, w, h, 1, w);
            boxBlur(pixels, h, w, w, 1);
            small.setPixels(pixels, 0, w, 0, 0, w, h);
            return small;
        }

        /**
         * Averages each line of `length` pixels (step `step`) over 2*RADIUS+1 neighbours; `lines`
         * lines start `lineStep` apart.
         */
        private static void boxBlur(int[] pixels, int length, int lines, int step, int lineStep) {
            // Each line is copied out first so every average reads values from before this pass,
            // not pixels already overwritten earlier in the same line.
            int[] line = new int[length];
            for (int l = 0; l < lines; l++) {
                int start = l * lineStep;
                for (int i = 0; i < length; i++) line[i] = pixels[start + i * step];
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped to the line, so edge pixels average fewer neighbours:
                    // at i = 0 with RADIUS 3, k runs 0..3 and n ends at 4; n is at least 1 since
                    // length is at least 1.
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                        int c = line[k];
                        // The unsigned shift keeps alpha in 0..255; the other channels are masked
                        // to 8 bits.
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    }
                    // Each channel average fits in 8 bits, so the shifted parts do not overlap
                    // when OR-ed back into one int.
                    pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key bytes are the same for every instance, matching equals and hashCode, because
            // the transformation has no per-instance settings.
            messageDigest.update(KEY);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return BlurTransformation.class.hashCode();
        }
    }
}
