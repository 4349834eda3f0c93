/*
 * Registers the seek-progress preview decoder with Glide so that ByteBuffer sources can be decoded
 * into Bitmaps, reusing Glide's shared bitmap pool.
 */
package net.torlevo.android.player.common.utils.ui.image.glide.module;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

import java.nio.ByteBuffer;

import net.torlevo.android.player.common.utils.ui.image.glide.decoder.PLVSeekProgressPreviewImageDecoder;

/**
 * @ClassName PLVMediaPlayerGlideModule
 * @Description 保利威媒体播放集成Glide时需要的模块类
 */
public class PLVMediaPlayerGlideModule extends LibraryGlideModule {
    
    /**
     * @Description 注册自定义组件的组件
     * @method registerComponents
     * @param context 上下文
     * @param glide Glide实例
     * @param registry 组件注册表
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Prepending puts this decoder ahead of Glide's built-in ByteBuffer-to-Bitmap decoders, so
        // Glide tries it first and falls back to the defaults when it declines a source.
        registry.prepend(ByteBuffer.class, Bitmap.class, new PLVSeekProgressPreviewImageDecoder(glide.getBitmapPool()));
    }
}
