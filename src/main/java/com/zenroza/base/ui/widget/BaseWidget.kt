/*
 * Base for widgets that are not Views themselves and place their views into a parent ViewGroup
 * supplied later. attachTo stores the parent and then calls onAttached, where subclasses build
 * views and add them through the addView helpers. Until a parent is set, every add or remove call
 * does nothing because parentView is null. show, hide, y and bottom act on the root view that a
 * subclass records with setRootView.
 */
package com.zenroza.base.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class BaseWidget(val context: Context) {
    protected var parentView: ViewGroup? = null
    protected var rootView: View? = null

    /**
     * The JVM name is changed because this method would otherwise clash with the setter generated
     * for the rootView property.
     */
    @JvmName("assignRootView")
    protected fun setRootView(view: View) {
        rootView = view
    }

    /**
     * The parent is stored before onAttached so that addView calls made there reach it, and a
     * second call replaces the parent without removing views from the old one.
     */
    fun attachTo(parent: ViewGroup) {
        parentView = parent
        onAttached()
    }

    protected fun addView(view: View) {
        parentView?.addView(view)
    }

    protected fun addView(view: View, layoutParams: ViewGroup.LayoutParams) {
        parentView?.addView(view, layoutParams)
    }

    protected fun addView(view: View, index: Int) {
        parentView?.addView(view, index)
    }

    protected fun addView(view: View, index: Int, layoutParams: ViewGroup.LayoutParams) {
        parentView?.addView(view, index, layoutParams)
    }

    protected fun removeView(view: View) {
        parentView?.removeView(view)
    }

    @Suppress("unused")
    fun clearViews() {
        parentView?.removeAllViews()
    }

    fun hasParent(): Boolean = parentView != null

    protected abstract fun onAttached()

    fun show() {
        rootView?.visibility = View.VISIBLE
    }

    fun hide() {
        rootView?.visibility = View.GONE
    }

    /**
     * Both y and bottom fall back to 0 when no root view has been recorded.
     */
    val y: Float get() = rootView?.y ?: 0f

    val bottom: Int get() = rootView?.bottom ?: 0
}
