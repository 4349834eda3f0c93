// Stand-in for StateLayout (com.lxj.statelayout), not served here: a FrameLayout that either wraps
// a view (wrap) or holds its XML children as the content, and switches between that content and a
// loading or empty view (inflated from the configured layouts, else built in code).
package com.lxj.statelayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

class StateLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    FrameLayout(context!!, attrs) {
    private var loadingLayoutId: Int? = null
    private var emptyLayoutId: Int? = null
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var contentShown = true
    private val hidden = HashMap<View, Int>()

    /** Puts this layout in the view's place in its parent and the view inside it. */
    fun wrap(view: View): StateLayout {
        val lp = view.layoutParams
        (view.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(view)
            parent.removeView(view)
            parent.addView(this, index, lp)
        }
        val height = if (lp?.height == LayoutParams.WRAP_CONTENT) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, height))
        return this
    }

    /** The options after the two layouts are left null by every caller and are not used. */
    fun config(loadingLayoutId: Int? = null, emptyLayoutId: Int? = null, vararg unused: Any?): StateLayout {
        this.loadingLayoutId = loadingLayoutId ?: this.loadingLayoutId
        this.emptyLayoutId = emptyLayoutId ?: this.emptyLayoutId
        loadingView?.let { removeView(it) }
        emptyView?.let { removeView(it) }
        loadingView = null
        emptyView = null
        return this
    }

    fun config(emptyLayout: Int): StateLayout = config(null, emptyLayout)

    fun showContent() = show(null)

    fun showLoading() {
        val view = loadingView ?: stateView(loadingLayoutId) { ProgressBar(context) }.also { loadingView = it }
        show(view)
    }

    fun showEmpty() {
        val view = emptyView ?: stateView(emptyLayoutId) {
            TextView(context).apply { text = "暂无数据"; setTextColor(Color.GRAY); gravity = Gravity.CENTER }
        }.also { emptyView = it }
        show(view)
    }

    private fun stateView(layoutId: Int?, fallback: () -> View): View {
        val view = layoutId?.let { LayoutInflater.from(context).inflate(it, this, false) } ?: fallback()
        addView(view, LayoutParams(view.layoutParams?.width ?: LayoutParams.MATCH_PARENT,
            view.layoutParams?.height ?: LayoutParams.MATCH_PARENT, Gravity.CENTER))
        return view
    }

    /** Shows the state view alone, or (for null) the content with the visibility it had. */
    private fun show(state: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            when {
                child === loadingView || child === emptyView ->
                    child.visibility = if (child === state) View.VISIBLE else View.GONE
                state != null -> {
                    if (contentShown) hidden[child] = child.visibility
                    child.visibility = View.GONE
                }
                !contentShown -> child.visibility = hidden[child] ?: View.VISIBLE
            }
        }
        contentShown = state == null
    }
}
