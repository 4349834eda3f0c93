/*
 * Binds each sub-question of a question group into a list row. Each row shows the question index,
 * the title with its type label, an optional strip of tappable images, and an answer area chosen
 * by the question type. Choice questions (types 1 and 2) and true/false questions (type 5) get a
 * nested option list whose taps change option statuses in place. Every other type shows a text
 * answer that opens a popup editor. Answers are written back into the SubItem objects passed in,
 * and the caller should set count and groupType before rows are bound.
 */
package com.zenroza.zenroza.adapter.test

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.ruffian.library.widget.RTextView
import com.zenroza.mathview.MathView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.AutoFitImageAdapter
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.pop.test.TestAnswerPop

/**
 * 题组内的小题适配器
 */
class GroupTestInnerAdapter(data: MutableList<GroupQuestionInfo.SubItem>):BaseQuickAdapter<GroupQuestionInfo.SubItem, BaseViewHolder>(R.layout.item_group_inner_test,data) {

    /**
     * Notified only when a single-choice option goes from unselected to selected; while it is
     * null, no one is told.
     */
    private var listener:OnItemSelectListener? = null

    fun setListener(listener: OnItemSelectListener){
        this.listener = listener
    }

    /**
     * Denominator of the index text when groupType is not 1; it must be set before binding, or
     * rows show "/0".
     */
    var count = 0

    /**
     * A value of 1 numbers rows by adapter position over data.size; any other value uses
     * item.index over count.
     */
    var groupType = 1

    override fun convert(holder: BaseViewHolder, item: GroupQuestionInfo.SubItem){
        var recyclerview = holder.getView<RecyclerView>(R.id.recyclerview)
        var ivImageRecycler = holder.getView<RecyclerView>(R.id.rv_image)
        var llOtherTypeAnswerArea = holder.getView<LinearLayout>(R.id.ll_other_type_answer_area)
        var rtvMyAnswer = holder.getView<RTextView>(R.id.rtv_my_answer)

        // Label appended to the title; types outside 1 to 4, including 5, get an empty label, so
        // no brackets are added.
        var type = when(item.type){
            1-> "单选"
            2-> "多选"
            3-> "填空"
            4-> "简答"
            else-> ""
        }
        if (TextUtils.isEmpty(item.image)){
            ivImageRecycler.visibility =  View.GONE
        }else{
            ivImageRecycler.layoutManager = LinearLayoutManager(context)

            // The image field holds comma-separated image paths; for example, "a.png,b.png" gives
            // two rows, and tapping the second opens the preview at index 1.
            var imgs = item.image.split(",")

            var imageAdapter = AutoFitImageAdapter(imgs.toMutableList())
            imageAdapter.setOnItemClickListener { _, _, position ->
                ImagePreview.getInstance().setContext(context).setIndex(position).setImageList(imgs.toMutableList())
                    .setShowDownButton(false).start()
            }

            ivImageRecycler.adapter = imageAdapter
            ivImageRecycler.visibility =  View.VISIBLE
        }

        if (groupType == 1)
            // For example, the third row of five shows "3/5".
            holder.setText(R.id.tv_question_index,"${holder.bindingAdapterPosition+1}/${data.size}")
        else
            holder.setText(R.id.tv_question_index,"${item.index}/${count}")


        var tvQuestionTitle = holder.getView<MathView>(R.id.tv_question_title)
        tvQuestionTitle.setText("${item.problem} ${if (type.isEmpty()) "" else "（$type）"}")

        if (item.type == 1 || item.type == 2){//单选或者多选
            recyclerview.visibility = View.VISIBLE
            llOtherTypeAnswerArea.visibility = View.GONE
            // This layout manager refuses vertical scrolling, so the nested option list does not
            // scroll inside the outer list.
            recyclerview.layoutManager = object : LinearLayoutManager(context){
                //重写RecyclerView的垂直滚动条的方法，使它禁止垂直滚动
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }//禁止滑动

            // Statuses are changed on adapter.data, which is item.testOptions, so choices stay on
            // the item and show again after a rebind.
            var adapter = TestOptionAdapter(item.testOptions)
            adapter.setOnItemClickListener { _, _, position ->
                if (item.type == 2){//多选
                    // In multiple choice, a tap only toggles between the two not-submitted states;
                    // an option in any other status ignores the tap.
                    if ((adapter.data[position] as TestOptionBean).status == TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT)
                        (adapter.data[position] as TestOptionBean).status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                    else if((adapter.data[position] as TestOptionBean).status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT)
                        (adapter.data[position] as TestOptionBean).status = TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                    adapter.notifyItemChanged(position)
                }else if (item.type == 1){//单选
                    // In single choice, picking an unselected option first clears every option, so
                    // at most one stays selected. The whole list is then redrawn because several
                    // rows may have changed.
                    if ((adapter.data[position] as TestOptionBean).status == TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT){
                        for (testOption in adapter.data) {
                            testOption.status = TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                        }
                        (adapter.data[position] as TestOptionBean).status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                        adapter.notifyDataSetChanged()

                        listener?.onSingleSelect()
                    }
                    else if((adapter.data[position] as TestOptionBean).status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT){
                        (adapter.data[position] as TestOptionBean).status = TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            recyclerview.adapter = adapter
        }else if(item.type == 5){//判断
            recyclerview.visibility = View.VISIBLE
            llOtherTypeAnswerArea.visibility = View.GONE
            recyclerview.layoutManager = LinearLayoutManager(context)
            var adapter = NewTestOptionAdapter(item.testOptions)
            adapter.setJudgeListener(object : NewTestOptionAdapter.OnItemJudgeListener{
                override fun judge(isTrue: Boolean, position: Int) {
                    (adapter.data[position] as TestOptionBean).apply {
                        // Each tap works as a toggle: pressing the same answer twice returns the
                        // option to unjudged, and pressing the other answer switches it. For
                        // example, T then F gives JUDGE_F_NOT_SUBMIT, while T then T gives
                        // NOT_JUDGE_NOT_SUBMIT. Any status not listed here stays unchanged.
                        if (judgeStatus == TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT){
                            judgeStatus = if (isTrue) TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                            else TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                        }else if (judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT){//选过了T
                            judgeStatus = if (isTrue) TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                            else TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                        }else if (judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT){//选过了F
                            judgeStatus = if (isTrue) TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                            else TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                        }
                    }
                    adapter.notifyItemChanged(position)
                }

            })
            recyclerview.adapter = adapter

        }else{
            // Fill-in, short-answer and any other type show the typed answer text in place of an
            // option list.
            llOtherTypeAnswerArea.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE

            rtvMyAnswer.text = item.myAnswer

            rtvMyAnswer.setOnClickListener {
                var testAnswerPop = TestAnswerPop(context,item.myAnswer).apply {
                    setListener(object : TestAnswerPop.OnAnswerPopClickListener {
                        override fun onSaveAnswerClick(answer: String) {
                            // Saving writes the answer to both the item and the visible text, so a
                            // later rebind shows the same answer.
                            item.myAnswer = answer
                            rtvMyAnswer.text = answer
                            dismiss()
                        }

                        override fun onTextChanged(answer: String) {
                        }

                    })
                }

                // The popup opens the soft keyboard and moves up with it. It is destroyed on
                // dismiss, so each tap builds a fresh TestAnswerPop seeded with the current
                // answer.
                XPopup.Builder(context).autoOpenSoftInput(true)
                    .animationDuration(50).moveUpToKeyboard(true)
                    .isViewMode(false).isDestroyOnDismiss(true)
                    .asCustom(testAnswerPop).show()

            }
        }
    }

    /**
     * Implemented by the host to react when a single-choice question receives a newly selected
     * option.
     */
    interface OnItemSelectListener{
        fun onSingleSelect()
    }
}
