/*
 * CommentWidget shows a course's comment section. onAttached inflates the layout, connects the
 * RecyclerView to a CourseCommentAdapter, and passes avatar, praise and "see all" clicks on to the
 * host's OnClickListener. setCourseValuation fills the adapter and shows or hides the rating,
 * divider and button views based on the comment count. notifyChange replaces one updated comment
 * in place, and setSecret applies the secret or normal styling. The binding is created in
 * onAttached, so every other method needs onAttached to have run first, or the lateinit access
 * throws.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.CourseCommentAdapter
import com.zenroza.zenroza.bean.course.CourseValuation
import com.zenroza.zenroza.databinding.WidgetCommentBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.utils.CommonUtil

class CommentWidget(context: Context) : CourseBaseWidget(context) {
    /**
     * Created empty on first use. Its data is what the click callbacks read positions from.
     */
    private val adapter by lazy { CourseCommentAdapter(mutableListOf()) }
    private lateinit var binding: WidgetCommentBinding
    /**
     * Stays null until setListener is called, and the safe calls drop any clicks before then.
     */
    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun onAttached() {
        // parentView supplies layout params, but attachToParent is false because addView below
        // does the attaching.
        binding = WidgetCommentBinding.inflate(
            LayoutInflater.from(context),
            parentView,
            false
        )
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.isNestedScrollingEnabled = false
        binding.recyclerview.adapter = adapter
        adapter.setListener(object : CourseCommentAdapter.CourseCommentAdapterListener {
            override fun onHeaderClick(position: Int) {
                // The cast assumes every adapter item is a CourseComment. The position comes from
                // the adapter's click callback.
                val comment = adapter.data[position] as CourseValuation.CourseComment
                listener?.onAvatarClick(comment.userId)
            }

            override fun onPraiseClick(position: Int) {
                val comment = adapter.data[position] as CourseValuation.CourseComment
                listener?.onCommentPraise(comment)
            }
        })
        binding.llSeeAllComment.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                listener?.onSeeAllComment()
            }
        })
        addView(binding.root)
        setRootView(binding.root)
    }

    /**
     * 替换列表中id相同的评价
     */
    fun notifyChange(courseComment: CourseValuation.CourseComment) {
        // Scans by id and replaces only the first match. If no id matches, the list is left
        // unchanged.
        for ((index, item) in adapter.data.withIndex()) {
            if (item.id == courseComment.id) {
                adapter.setData(index, courseComment)
                break
            }
        }
    }

    /**
     * 刷新数据
     * @param courseValuation 评论列表
     */
    fun setCourseValuation(courseValuation: CourseValuation?) {
        val commentList: MutableList<CourseValuation.CourseComment> = mutableListOf()
        if (courseValuation != null) {

            //推荐评价
            val firstInfo = courseValuation.firstInfo
            // When a recommended comment exists, it always goes first, ahead of the regular list.
            if (firstInfo == null) {
                val list = courseValuation.list
                if (!list.isNullOrEmpty()) {
                    commentList.addAll(list)
                }
            } else {
                // A non-empty twoList is copied into reply so the recommended comment shows it. An
                // empty one leaves reply as it was.
                if (!TextUtils.isEmpty(firstInfo.twoList)) {
                    firstInfo.reply = firstInfo.twoList
                }
                commentList.add(firstInfo)
                val list = courseValuation.list
                if (!list.isNullOrEmpty()) {
                    commentList.addAll(list)
                }
            }

            // The count field is treated as not including firstInfo. For example, count 4 with a
            // firstInfo gives 5, which takes the full-rating branch.
            val count =
                courseValuation.count + (if (courseValuation.firstInfo == null) 0 else 1) //评论数量
            val grade = courseValuation.grade //平均评分

            // grade may be empty or non-numeric text, which gives null here.
            val floatGrade: Float? = grade.toFloatOrNull()
            // There are three display states: 0 shows only "暂无评价"; 1 to 4 shows the list without
            // the rating group; 5 or more also shows the grade and stars.
            if (count == 0) {
                binding.llRatingArea.visibility = View.VISIBLE
                binding.llGroupRating.visibility = View.GONE
                binding.tvCourseCommentNum.text = "暂无评价"
                binding.rvCommentTopLine.visibility = View.GONE
                binding.rvCommentBottomLine.visibility = View.GONE
                binding.llSeeAllComment.visibility = View.GONE
                binding.recyclerview.visibility = View.GONE
            } else {
                if (count < 5) {
                    binding.llRatingArea.visibility = View.GONE
                    binding.rvCommentTopLine.visibility = View.GONE
                    // INVISIBLE hides the rating group but keeps its space in the layout, unlike
                    // GONE.
                    binding.llGroupRating.visibility = View.INVISIBLE
                    binding.rvCommentBottomLine.visibility = View.VISIBLE
                    binding.llSeeAllComment.visibility = View.VISIBLE
                    binding.recyclerview.visibility = View.VISIBLE
                } else {
                    binding.llRatingArea.visibility = View.VISIBLE
                    binding.tvCourseRating.text = courseValuation.grade
                    // A grade that cannot be parsed gives zero stars, while tvCourseRating still
                    // shows the raw grade text.
                    binding.rating.rating = floatGrade ?: 0f
                    binding.llGroupRating.visibility = View.VISIBLE
                    binding.rvCommentTopLine.visibility = View.VISIBLE
                    binding.rvCommentBottomLine.visibility = View.VISIBLE
                    binding.llSeeAllComment.visibility = View.VISIBLE
                    binding.recyclerview.visibility = View.VISIBLE
                }
            }
            // For a count of 0, this writes the same text again.
            binding.tvCourseCommentNum.text = if (count != 0) "${count}条评价" else "暂无评价"
            // This runs only for a non-null valuation. A null valuation hides the list but keeps
            // the old adapter items.
            adapter.setList(commentList)
        } else {
            binding.llRatingArea.visibility = View.VISIBLE
            binding.llGroupRating.visibility = View.GONE
            binding.tvCourseCommentNum.text = "暂无评价"
            binding.rvCommentTopLine.visibility = View.GONE
            binding.rvCommentBottomLine.visibility = View.GONE
            binding.llSeeAllComment.visibility = View.GONE
            binding.recyclerview.visibility = View.GONE
        }
    }

    override fun setSecret(isSecret: Boolean) {
        // The divider is added only on the first call. A later call with a different isSecret
        // keeps the first divider's drawable, and only the colors below change.
        if (binding.recyclerview.itemDecorationCount == 0) {
            var decoration: BaseDividerItemDecoration? = null
            if (isSecret) {
                decoration = DividerDecoration
                    .builder(context)
                    .insetStart(CommonUtil.dip2px(context, 46f))
                    .drawableRes(R.drawable.bg_recycler_view_course_divider)
                    .size(CommonUtil.dip2px(context, 4f))
                    .build()
            } else {
                decoration = DividerDecoration
                    .builder(context)
                    .insetStart(CommonUtil.dip2px(context, 46f))
                    .drawableRes(R.drawable.bg_note_comment_divider)
                    .size(CommonUtil.dip2px(context, 4f))
                    .build()
            }
            decoration.addTo(binding.recyclerview)
        }
        // Colors are reapplied on every call, so toggling secret mode restyles the background and
        // label each time.
        if (!isSecret) {
            binding.llRating.helper.backgroundColorNormal =
                ContextCompat.getColor(context, R.color.color_FFFFFF)
            binding.tvLabelDiscuss.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_333333
                )
            )
        } else {
            binding.llRating.helper.backgroundColorNormal =
                ContextCompat.getColor(context, R.color.color_d9fffff)
            binding.tvLabelDiscuss.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_f6f7f9
                )
            )
        }
    }


    /**
     * Implemented by the host. userId and the comment come from the adapter item at the clicked
     * position.
     */
    interface OnClickListener {
        fun onSeeAllComment()
        fun onCommentPraise(courseComment: CourseValuation.CourseComment)
        fun onAvatarClick(userId: Int)
    }
}
