/*
 * Opens a PictureSelector gallery of still images only, with no GIFs and a camera tile, and passes
 * the picked LocalMedia list to the caller's listener. Single or multiple mode is chosen from
 * maxNum, and an earlier selection is preloaded so it shows as ticked. The nested GlideEngine is
 * one shared instance that PictureSelector uses to draw its images; each of its calls first checks
 * the context with ImageLoaderUtils.
 */
package com.zenroza.zenroza.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.List;

/**
 * Opens PictureSelector's gallery for still images, with the current choice ticked.
 */
public class PictureSelectUtil {

    public static void selectPhoto(Context context, List<LocalMedia> selected, int maxNum,
                                   OnResultCallbackListener<LocalMedia> listener) {
        // Both entry points behave the same and both accept a null selection.
        selectPhotoOrNull(context, selected, maxNum, listener);
    }

    /**
     * Like selectPhoto, for callers with no choice yet (null).
     */
    public static void selectPhotoOrNull(Context context, List<LocalMedia> selected, int maxNum,
                                         OnResultCallbackListener<LocalMedia> listener) {
        // maxNum of 1 or less gives single mode; e.g. 9 gives multiple mode with up to 9 picks.
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.INSTANCE)
                .setSelectionMode(maxNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(maxNum)
                .isDisplayCamera(true)
                .isGif(false);
        // Only a prior choice is preloaded; null opens the gallery with nothing ticked.
        if (selected != null) {
            model.setSelectedData(selected);
        }
        model.forResult(listener);
    }

    private static class GlideEngine implements ImageEngine {
        /**
         * The engine holds no state, so this one instance serves every gallery opening.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (!ImageLoaderUtils.assertValidRequest(context)) return;
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (!ImageLoaderUtils.assertValidRequest(context)) return;
            // override decodes at the bounds PictureSelector passes instead of the view's own
            // size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            if (!ImageLoaderUtils.assertValidRequest(context)) return;
            // Album covers and grid cells decode at a fixed small size and center-crop to fill it.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (!ImageLoaderUtils.assertValidRequest(context)) return;
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming act on Glide's requests for this context and are skipped, like
            // the loads, when the context is rejected.
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            if (ImageLoaderUtils.assertValidRequest(context)) Glide.with(context).resumeRequests();
        }
    }
}
