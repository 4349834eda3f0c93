package com.zenroza.zenroza.widget.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zenroza.zenroza.databinding.ViewNoMoreFooterBinding

/**
 * Shared list views.
 */
object CommonViewGenerator {
    /**
     * "No more data" footer for lists.
     */
    @JvmStatic
    fun footerView(context: Context): View =
        ViewNoMoreFooterBinding.inflate(LayoutInflater.from(context)).root
}
