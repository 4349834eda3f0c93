/*
 * Drives the bottom action bar of a course screen: it inflates its layout, forwards taps to an
 * OnClickListener, and switches the buttons, price panels, comment entry and collect count to
 * match a CourseInfoBean. onAttached must run before any setter, because it is the only place
 * binding is assigned. After that, the host calls setBottomButtons, setHasCommented and
 * isTryStatus with fresh data. Those setters only change the views their branch names, so whatever
 * an earlier call left on the other views stays in place. The button chosen depends on the course
 * type, whether the current user owns the course, buyStatus and activityInfo.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.ruffian.library.widget.helper.RTextViewHelper
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetCourseBottomBinding
import com.zenroza.zenroza.listener.FastClickListener

class BottomWidget(context: Context) : CourseBaseWidget(context) {
    /**
     * Assigned only in onAttached; calling any setter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WidgetCourseBottomBinding

    /**
     * Taps that happen before setListener are dropped, because every handler calls it through a
     * safe call.
     */
    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun setSecret(isSecret: Boolean) {

    }

    /**
     * The Int goes straight to visibility, so callers must pass View.VISIBLE, View.INVISIBLE or
     * View.GONE rather than a flag. setNormalCourseButtons may later overwrite it with GONE when
     * buyStatus is 2.
     */
    fun isTryStatus(isTrySt: Int) {
        binding.tvTrialWatch.visibility = isTrySt
    }

    override fun onAttached() {
        // Inflated with attachToRoot false, so the root is added exactly once, by addView below.
        binding = WidgetCourseBottomBinding.inflate(LayoutInflater.from(context), parentView, false)
        // The single button and the direct-buy panel both call onDirectBuy. Whatever the single
        // button's label says (view more, go study, group progress), the listener has to work out
        // the action from the course state.
        binding.rtvSign.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                listener?.onDirectBuy()
            }
        })
        binding.rlBuyDirect.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                listener?.onDirectBuy()
            }
        })
        binding.rlBuyGroup.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                listener?.onGroupBuy()
            }
        })
        binding.tvTrialWatch.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                listener?.onTrialWatch()
            }
        })
        binding.tvCollect.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                listener?.onCollectClick()
            }
        })

        binding.tvWriteComment.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                listener?.onWriteComment()
            }
        })

        // Added after all handlers are wired, so the view is interactive as soon as it appears.
        val root = binding.root
        addView(root)
        setRootView(root)
    }

    /**
     * 设置底部 buttons
     */
    fun setBottomButtons(courseInfoBean: CourseInfoBean?) {
        // A null bean changes nothing. Types other than 1, 2 and 3 leave the buttons as they were,
        // but the collect button is still refreshed.
        if (courseInfoBean != null) {
            if (courseInfoBean.type == 1 || courseInfoBean.type == 2) {
                setNormalCourseButtons(courseInfoBean)
            } else if (courseInfoBean.type == 3) {
                setSeriesCourseButtons(courseInfoBean)
            }

            setCollectInfo(courseInfoBean)
        }
    }

    private fun setNormalCourseButtons(courseInfoBean: CourseInfoBean?) {
        if (courseInfoBean != null) {
            // The RTextView helper holds the background colour; assigning backgroundColorNormal
            // recolours the button in place.
            val rTextViewHolder: RTextViewHelper = binding.rtvSign.helper
            // 判断是否是自己的课程
            if (UserManager.getUserId() == courseInfoBean.userId) {
                rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_f6f7f9)
                binding.rtvSign.text = "查看更多"
                binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                binding.rlBuyGroup.visibility = View.GONE
                binding.rlBuyDirect.visibility = View.GONE
                binding.rtvSign.visibility = View.VISIBLE
            } else {
                // This is the only branch here that hides the trial-watch entry. The other
                // branches keep whatever visibility isTryStatus last set.
                if (courseInfoBean.buyStatus == 2) {
                    rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_f6f7f9)
                    binding.rtvSign.text = "已购买, 去学习"
                    binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    binding.rlBuyGroup.visibility = View.GONE
                    binding.rlBuyDirect.visibility = View.GONE
                    binding.rtvSign.visibility = View.VISIBLE
                    binding.tvTrialWatch.visibility = View.GONE

                } else if (courseInfoBean.buyStatus == 4) {
                    rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_f6f7f9)
                    binding.rtvSign.text = "限定购买"
                    binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    binding.rlBuyGroup.visibility = View.GONE
                    binding.rlBuyDirect.visibility = View.GONE
                    binding.rtvSign.visibility = View.VISIBLE
                } else {
                    // In the non-owner path, only buyStatus values 0 and 3 reach a change here.
                    // Any other value (for example 1) leaves the previous views untouched.
                    if (courseInfoBean.buyStatus == 0) {
                        if (courseInfoBean.activityInfo != null) {
                            // An activity of type 1 shows both panels: the normal price, the
                            // activity price, and the group size. The group size is discount
                            // truncated by toInt, so 3.0 shows "3" and 2.9 shows "2".
                            if (courseInfoBean.activityInfo.type == 1) {
                                binding.tvDirectBuyPrice.text = "￥" + courseInfoBean.price
                                binding.tvGroupBuyPrice.text = "￥" + courseInfoBean.activityInfo.price
                                binding.tvGroupBuyNum.text = courseInfoBean.activityInfo.discount.toInt().toString() + "人拼团"

                                binding.rlBuyGroup.visibility = View.VISIBLE
                                binding.rlBuyDirect.visibility = View.VISIBLE
                                binding.rtvSign.visibility = View.GONE
                            } else {
                                // Any other activity type falls back to one orange button that
                                // shows the activity price.
                                rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_fb7139)
                                binding.rtvSign.text = "￥" + courseInfoBean.activityInfo.price + " 优惠购买"
                                binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))

                                binding.rlBuyGroup.visibility = View.GONE
                                binding.rlBuyDirect.visibility = View.GONE
                                binding.rtvSign.visibility = View.VISIBLE

                            }
                        } else {
                            // Without activityInfo, the orange button shows the plain sign-up
                            // label.
                            rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_fb7139)
                            binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                            binding.rtvSign.text = "立即报名"

                            binding.rlBuyGroup.visibility = View.GONE
                            binding.rlBuyDirect.visibility = View.GONE
                            binding.rtvSign.visibility = View.VISIBLE

                        }
                    } else if (courseInfoBean.buyStatus == 3) {
                        rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_fb7139)
                        binding.rtvSign.text = "查看拼团进度"
                        binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                        binding.rlBuyGroup.visibility = View.GONE
                        binding.rlBuyDirect.visibility = View.GONE
                        binding.rtvSign.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 系列课底部文字优惠状态
     */
    private fun setSeriesCourseButtons(courseInfoBean: CourseInfoBean?) {
        if (courseInfoBean != null) {
            // The series path hides both panels first, so panels left by an earlier normal-course
            // call do not linger. Status values other than 0, 2 and 4 keep the previous text and
            // colour.
            binding.rlBuyGroup.visibility = View.GONE
            binding.rlBuyDirect.visibility = View.GONE
            binding.rtvSign.visibility = View.VISIBLE
            val rTextViewHolder: RTextViewHelper = binding.rtvSign.helper

            if (courseInfoBean.buyStatus == 0) {
                rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_fb7139)
                binding.rtvSign.text = "立即报名"
                binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
            } else if (courseInfoBean.buyStatus == 2) {
                rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_f6f7f9)
                binding.rtvSign.text = "已购买, 去学习"
                binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            } else if (courseInfoBean.buyStatus == 4) {
                rTextViewHolder.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_f6f7f9)
                binding.rtvSign.text = "限定购买"
                binding.rtvSign.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            }
        }
    }

    /**
     * 是否展示去评价控件
     */
    fun setHasCommented(courseInfoBean: CourseInfoBean?, hasCommented: Boolean) {
        if (courseInfoBean != null) {
            // The comment entry is visible only for types 1 to 3, when the viewer is not the owner
            // and buyStatus is 2. Every other case hides it.
            if (courseInfoBean.type == 1 || courseInfoBean.type == 2 || courseInfoBean.type == 3) {
                binding.tvWriteComment.visibility = if (UserManager.getUserId() == courseInfoBean.userId) {
                    View.GONE
                } else {
                    if (courseInfoBean.buyStatus == 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            } else {
                binding.tvWriteComment.visibility = View.GONE
            }

            // The label is updated even while the view is hidden, so it is already correct if a
            // later call shows it.
            binding.tvWriteComment.text = if (hasCommented) context.getString(R.string.str_has_write_rating) else context.getString(R.string.str_write_rating)
        }
    }

    fun setCollectInfo(courseInfoBean: CourseInfoBean?) {
        if (courseInfoBean != null) {
            // A course with isSecret 1 or type 4 hides the collect button entirely, and its icon
            // and count are not updated.
            if (courseInfoBean.isSecret == 1 || courseInfoBean.type == 4) {
                // 私密课程不可收藏
                binding.tvCollect.visibility = View.GONE
            } else {
                binding.tvCollect.visibility = View.VISIBLE
                // A collectStatus of 1 picks the filled icon; any other value picks the empty one.
                if (courseInfoBean.collectStatus == 1) {
                    binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_big_yes, 0, 0)
                } else {
                    binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_big_no, 0, 0)
                }

                // A count of zero shows the word label instead of "0"; a count of 12 shows "12".
                binding.tvCollect.text = if (courseInfoBean.collectNum == 0) "收藏" else courseInfoBean.collectNum.toString()
            }
        }
    }

    /**
     * Callbacks for the bar's taps. onDirectBuy is shared by the single button and the direct-buy
     * panel.
     */
    interface OnClickListener {
        fun onTrialWatch()
        fun onCollectClick()
        fun onWriteComment()
        fun onGroupBuy()
        fun onDirectBuy()
    }


}
