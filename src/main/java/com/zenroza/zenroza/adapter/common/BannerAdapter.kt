/*
 * Binds banner pages for an XBanner: each model is cast to BannerDataBean and its image is loaded
 * into the page view, which must be an ImageView.
 */
package com.zenroza.zenroza.adapter.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.stx.xhb.androidx.XBanner
import com.zenroza.zenroza.bean.home.BannerDataBean
import com.zenroza.zenroza.utils.GlideUtils

class BannerAdapter(private val context: Context) : XBanner.XBannerAdapter {
    override fun loadBanner(banner: XBanner, model: Any, view: View, position: Int) {
        val image = (model as BannerDataBean).image
        GlideUtils.loadImage(context, image, (view as ImageView))
    }
}
