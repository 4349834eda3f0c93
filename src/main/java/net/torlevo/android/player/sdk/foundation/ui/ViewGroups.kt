/*
 * Lists a ViewGroup's direct children in index order as a fixed list.
 */
package net.torlevo.android.player.sdk.foundation.ui

import android.view.View
import android.view.ViewGroup

fun children(viewGroup: ViewGroup): Iterable<View> = (0 until viewGroup.childCount).map { viewGroup.getChildAt(it) }
