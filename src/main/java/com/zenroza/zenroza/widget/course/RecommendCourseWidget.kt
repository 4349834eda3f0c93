/*
 * Shows related recommendations in a non-nested-scrolling list and reports the tapped item's id to
 * an OnClickListener. setRecommendList tags each bean with item type 3 before handing the list to
 * the lazily created adapter. setSecret switches the divider drawable and the section colours
 * between two themes. setSecret reads binding, so it needs onAttached to have run first.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.RecommendItemAdapter
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.databinding.WidgetCourseRecommendBinding
import com.zenroza.zenroza.utils.CommonUtil

/**
 * 类描述：学堂 课程页面之后的 相关推荐 布局显示
 */
class RecommendCourseWidget(context: Context) : CourseBaseWidget(context) {

    private lateinit var binding: WidgetCourseRecommendBinding
    /**
     * Optional; item clicks are dropped until setListener is called.
     */
    private var listener: OnClickListener? = null

    /**
     * 相关推荐列表显示的 适配器
     */
    private val adapter: RecommendItemAdapter by lazy { RecommendItemAdapter(ArrayList()) }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun setSecret(isSecret: Boolean) {
        // A divider is added only when the list has none, so the first setSecret call fixes its
        // drawable and later calls change only the colours.
        if (binding.rvCourseRecommend.itemDecorationCount == 0) {
            if (isSecret) {
                val divider = DividerDecoration.builder(context)
                    .drawableRes(R.drawable.bg_recycler_view_course_divider)
                    .size(CommonUtil.dip2px(context, 4f))
                    .build()
                divider.addTo(binding.rvCourseRecommend)
            } else {
                val divider = DividerDecoration.builder(context)
                    .drawableRes(R.drawable.bg_note_comment_divider)
                    .size(CommonUtil.dip2px(context, 4f))
                    .build()
                divider.addTo(binding.rvCourseRecommend)
            }
        }
        // The non-secret theme uses a white background with dark label text, and the secret theme
        // uses the other colour pair.
        if (!isSecret) {
            binding.llRecommend.helper.setBackgroundColorNormal(
                ContextCompat.getColor(
                    context, R.color.color_FFFFFF
                )
            )
            binding.tvLabelRecommend.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_333333
                )
            )
        } else {
            binding.llRecommend.helper.setBackgroundColorNormal(
                ContextCompat.getColor(
                    context, R.color.color_d9fffff
                )
            )
            binding.tvLabelRecommend.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_f6f7f9
                )
            )
        }
    }

    override fun onAttached() {
        binding =
            WidgetCourseRecommendBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.rvCourseRecommend.layoutManager = LinearLayoutManager(context)
        binding.rvCourseRecommend.adapter = adapter
        binding.rvCourseRecommend.isNestedScrollingEnabled = false
        // Reports only the bean's id, not its position.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view, position ->
            val item = this.adapter.data[position] as RecommendBean
            listener?.onItemClick(item.id)
        }
        addView(binding.root)
        setRootView(binding.root)
    }

    /**
     * 设置相关推荐数据
     */
    fun setRecommendList(recommendBeans: List<RecommendBean>?) {
        // Types are set on the passed beans before the adapter receives them, so rows bind with
        // item type 3.
        setItemType(recommendBeans)
        adapter.setList(recommendBeans)
    }

    private fun setItemType(recommendBeans: List<RecommendBean>?) {
        recommendBeans?.let { items ->
            if (items.isNotEmpty()) {
                // Changes the caller's bean objects in place; a null or empty list is left
                // untouched.
                for (bean in items) {
                    // 课程类型的条目
                    bean.itemType = 3
                }
            }
        }
    }

    /**
     * 事件监听
     */
    interface OnClickListener {
        /**
         * 点击了相关推荐列表的 item
         */
        fun onItemClick(courseId: Int)
    }
}
