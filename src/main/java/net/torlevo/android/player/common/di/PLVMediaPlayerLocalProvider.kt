/*
 * Passes values down a view tree by storing them as view tags under one fixed key. current() walks
 * from a view up through its parents and returns the first tag found, so the nearest ancestor's
 * value wins.
 */
package net.torlevo.android.player.common.di

import android.view.View
import net.torlevo.android.player.sdk.foundation.R
import net.torlevo.android.player.sdk.foundation.di.DependScope

/**
 * 在视图树上提供依赖：祖先视图 provide 的值，子孙视图通过 on(view).current() 取得
 */
object PLVMediaPlayerLocalProvider {

    @JvmField
    val localDependScope = PLVViewLocal<DependScope>(R.id.plv_media_player_foundation_local_provider_tag)

    class PLVViewLocal<T> internal constructor(private val tagKey: Int) {

        // Passing null clears this view's value, so lookups continue to its ancestors.
        fun provide(view: View, value: T?) = view.setTag(tagKey, value)

        fun on(view: View): Finder = Finder(view)

        inner class Finder internal constructor(private val view: View) {
            /**
             * 从 view 开始向上查找最近提供的值
             */
            @Suppress("UNCHECKED_CAST")
            fun current(): T? {
                var target: Any? = view
                // The loop ends at the first parent that is not a View, such as the view root, and
                // then returns null.
                while (target is View) {
                    target.getTag(tagKey)?.let { return it as T }
                    target = target.parent
                }
                return null
            }
        }
    }
}
