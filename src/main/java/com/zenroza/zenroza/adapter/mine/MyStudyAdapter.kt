/*
 * Binds study courses into load-more rows that each show a progress bar, a progress label, a type
 * or secrecy icon and a study button. The percentage and the label text depend on the course type
 * and on whether a plan string is present. Taps on the button and on the row go to a single
 * listener as the holder's current adapter position. Paging comes from LoadMoreModule, whose
 * module is created in addLoadMoreModule.
 */
package com.zenroza.zenroza.adapter.mine

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.ToastUtils
import com.ruffian.library.widget.RTextView
import com.zenroza.commoncore.widget.badgeview.BGAProgressBar
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.study.StudyCourse
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class MyStudyAdapter : BaseQuickAdapter<StudyCourse, BaseViewHolder>(R.layout.item_course_study),
    LoadMoreModule {

    /**
     * Both click handlers in convert call this listener; while it is null, taps do nothing.
     */
    var listener: MyStudyAdapter.OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: MyStudyAdapter.OnItemClickListener?) {
        listener = onItemClickListener
    }

    override fun convert(holder: BaseViewHolder, item: StudyCourse) {
        val btnStudy: RTextView = holder.getView(R.id.btn_study)
        val tvCourseTitle: TextView = holder.getView(R.id.tv_course_title)
        val tvCourseDesc: TextView = holder.getView(R.id.tv_course_desc)
        val progress: BGAProgressBar = holder.getView(R.id.progress)
        val tvCourseProgress: TextView = holder.getView(R.id.tv_course_progress)
        val helper = btnStudy.helper

        // Any studyStatus other than 0 gets the primary-colour styling.
        if (item.studyStatus == 0) { // 结束
            tvCourseProgress.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            progress.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.layer_progress_bar_finished)
            helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.color_BFBFBF)
        } else {
            tvCourseProgress.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            progress.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.layer_progress_bar)
            helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.colorPrimary)
        }
        // The type of course decides the percentage. Type 1 uses study/totalSection, so 3 of 12
        // gives 25. Type 2 parses the plan text. Every other type, and every row without a plan,
        // uses finishCourseCount/sectionCount, so 2 of 8 gives 25. The division is done on floats,
        // so a zero denominator gives NaN, which toInt turns into 0, or Infinity, which becomes
        // Int.MAX_VALUE.
        if (item.plan != null) {
            when (item.type) {
                1 -> progress.progress =
                    (item.study.toFloat() / item.totalSection.toFloat() * 100).toInt()
                2 -> {
                    try {
                        // The parse uses the default locale and reads only the leading number.
                        // "45%" gives 45 and "12.5%" gives 12.5, which becomes 12. Text that does
                        // not start with a number throws ParseException.
                        val number = NumberFormat.getInstance()
                            .parse(item.plan)
                        if (number != null) {
                            progress.progress = number.toInt()
                        } else {
                            progress.progress = 0
                        }
                    } catch (e: ParseException) {
                        // The parser's message is shown to the user as a toast.
                        ToastUtils.show(e.message)
                        // The bar falls back to 0 and the rest of the row is still bound.
                        progress.progress = 0
                    }
                }
                else -> progress.progress =
                    (item.finishCourseCount.toFloat() / item.sectionCount * 100).toInt()
            }
        } else {
            progress.progress =
                (item.finishCourseCount.toFloat() / item.sectionCount * 100).toInt()
        }
        tvCourseTitle.text = item.title
        tvCourseDesc.text = item.signTime
        btnStudy.text = context.getString(R.string.str_to_study)
        // Types 1 and 2 show no icon when isSecret is neither 1 nor 2. Every other type falls back
        // to the series-course icon below.
        if (item.type == 1 || item.type == 2) {
            if (item.isSecret == 1) {
                tvCourseDesc.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_secret_course, 0, 0, 0
                )
            } else if (item.isSecret == 2) {
                tvCourseDesc.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_lianpei, 0, 0, 0
                )
            } else {
                tvCourseDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            if (item.type == 1) {
                // For example, study 3 and totalSection 12 give "已学习3/12讲".
                tvCourseProgress.text = "已学习" + item.study + "/" + item.totalSection + "讲"
            } else {
                // Shows the raw plan text after the prefix, or "0%" when plan is null.
                tvCourseProgress.text = "已学习${item.plan ?: "0%"}"
            }
        } else {
            if (item.isSecret == 1) {
                tvCourseDesc.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_secret_course, 0, 0, 0
                )
            } else if (item.isSecret == 2) {
                tvCourseDesc.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_lianpei, 0, 0, 0
                )
            } else {
                tvCourseDesc.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_series_course, 0, 0, 0
                )
            }
            // The str_study_progress resource receives finishCourseCount and then sectionCount,
            // formatted in the default locale.
            tvCourseProgress.text = String.format(
                Locale.getDefault(), context.getString(R.string.str_study_progress),
                item.finishCourseCount, item.sectionCount
            )
        }

        // The position is read when the tap happens, not at bind time, so it reflects moves made
        // after binding. If the holder has already been removed, it is RecyclerView.NO_POSITION.
        btnStudy.setOnClickListener {
            listener?.onItemClick(holder.bindingAdapterPosition)
        }
        holder.getView<View>(R.id.ll_course_item).setOnClickListener {
            listener?.onItemClick(holder.bindingAdapterPosition)
        }
    }

    /**
     * Builds the load-more module attached to this adapter.
     */
    public override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
