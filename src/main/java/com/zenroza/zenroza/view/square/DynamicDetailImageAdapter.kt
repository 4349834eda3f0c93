/*
 * Feeds a nine-grid image view: each cell gets its image URL loaded into its ImageView through
 * GlideUtils.
 */
package com.zenroza.zenroza.view.square

import android.content.Context
import android.widget.ImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.zenroza.zenroza.utils.GlideUtils

/**
 * The nine-grid images of a post.
 */
class DynamicDetailImageAdapter : NineGridImageViewAdapter<String>() {
    override fun onDisplayImage(context: Context, imageView: ImageView, url: String) {
        GlideUtils.loadImage(context, url, imageView)
    }
}
