/*
 * Glide decoder that turns an in-memory encoded image into a Bitmap for the seek preview. Glide
 * calls handles first and calls decode only for buffers that still have bytes left.
 */
package net.torlevo.android.player.common.utils.ui.image.glide.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.nio.ByteBuffer

/**
 * 解码拖动进度时的预览图
 */
class PLVSeekProgressPreviewImageDecoder(private val bitmapPool: BitmapPool) : ResourceDecoder<ByteBuffer, Bitmap> {

    override fun handles(source: ByteBuffer, options: Options): Boolean = source.remaining() > 0

    override fun decode(source: ByteBuffer, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        // The bytes are read through a duplicate, so the source buffer's position stays unchanged
        // for Glide. The requested width and height are ignored, and the image decodes at full
        // size.
        val bytes = ByteArray(source.remaining()).also { source.duplicate().get(it) }
        // BitmapFactory returns null for data it cannot decode; returning null tells Glide this
        // decoder produced nothing.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        // Wrapping with the pool lets Glide recycle the bitmap into it when the resource is
        // released.
        return BitmapResource.obtain(bitmap, bitmapPool)
    }
}
