/*
 * Binds the questions of a test into three layouts chosen by view type: explanations, single
 * questions and group questions. A single question shows its images, an index and a title, then an
 * answer area that depends on its type. Option clicks, true/false judgements and typed answers are
 * written straight back into the beans. A group question hosts its sub-questions in a ViewPager2
 * through GroupTestInnerAdapter. A single-choice selection in the outer list, or on a group's last
 * page, is reported through OnItemSelectListener.
 */
package com.zenroza.zenroza.adapter.test

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.ruffian.library.widget.RTextView
import com.zenroza.mathview.MathView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.AutoFitImageAdapter
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.pop.test.TestAnswerPop

/**
 * count is the total shown after the slash in the index text, e.g. index 3 with count 10 gives
 * "3/10".
 */
class TestItemAdapter(data: MutableList<TestQuestionBean>?, val count: Int) : BaseMultiItemQuickAdapter<TestQuestionBean, BaseViewHolder>(data) {
    /**
     * One field shared by every group row. Whenever any group row is fully rebound, its pager
     * jumps to this page.
     */
    var childIndex = 0
    private var listener: OnItemSelectListener? = null
    /**
     * When this is 2, the index text uses onToOneIndex and type-0 items show no index. The value
     * is also copied into each group's inner adapter.
     */
    var groupType = 1

    init {
        // 0: normal question, 1: group question, -1: explanation
        addItemType(0,R.layout.item_test)
        addItemType(1,R.layout.item_group_test)
        addItemType(-1,R.layout.item_test_explain)
    }

    fun setListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    /**
     * notifyItemChanged is sent without a payload, so convert runs in full for that row and the
     * post at the end of the group branch moves its pager to the new childIndex.
     */
    fun setViewpagerCurrentItem(parentIndex: Int, childIndex: Int){
        this.childIndex = childIndex
        notifyItemChanged(parentIndex)
    }

    override fun convert(holder: BaseViewHolder, item: TestQuestionBean) {
        when(holder.itemViewType){
            -1 -> {
                holder.getView<TextView>(R.id.tv_explain).text = item.explain
            }
            0 -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerview)
                val rvImage = holder.getView<RecyclerView>(R.id.rv_image)
                //非选择题答题区
                val llOtherTypeAnswerArea = holder.getView<LinearLayout>(R.id.ll_other_type_answer_area)
                val rtvMyAnswer = holder.getView<RTextView>(R.id.rtv_my_answer)
                //头部正常的图片展示
                if (TextUtils.isEmpty(item.image)) {
                    rvImage.visibility = View.GONE
                } else {
                    rvImage.layoutManager = LinearLayoutManager(context)
                    val split = item.image.split(",")
                    val imageAdapter = AutoFitImageAdapter(split.toMutableList())
                    imageAdapter.setOnItemClickListener { _, _, position ->
                        ImagePreview
                            .getInstance()
                            .setContext(context)
                            .setIndex(position)
                            .setImageList(split.toMutableList())
                            .setShowDownButton(false)
                            .start()
                    }
                    rvImage.adapter = imageAdapter
                    rvImage.visibility = View.VISIBLE
                }
                // With groupType 2, type-0 items get an empty index. Every other case shows a
                // position over count.
                if (groupType == 2) {
                    if (item.type == 0) {
                        holder.setText(R.id.tv_question_index,"")
                    } else {
                        holder.setText(
                            R.id.tv_question_index,
                            "${item.onToOneIndex}/${count}"
                        )
                    }
                } else {
                    holder.setText(
                        R.id.tv_question_index,
                        "${item.index}/${count}"
                    )
                }
                val mathTvQuestionTitle = holder.getView<MathView>(R.id.tv_question_title)
                // Only types 1–4 get a label in full-width parentheses. Type 5 and unknown types
                // show just the problem followed by a space.
                val typeStr = if (item.type == 1) "单选" else if (item.type == 2) "多选" else if (item.type == 3) "填空" else if (item.type == 4) "简答" else ""
                mathTvQuestionTitle.text = if (item.type != 5 && typeStr.isNotEmpty()) "${item.problem} （$typeStr）" else "${item.problem} "
                when (item.type) {
                    1,2 -> {
                        recyclerView.visibility = View.VISIBLE
                        llOtherTypeAnswerArea.visibility = View.GONE
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        val adapter = TestOptionAdapter(item.testOptions)
                        // Only the two not-submitted statuses are toggled, so options in any other
                        // status ignore clicks. For type 2, each tap flips one option on its own.
                        adapter.setOnItemClickListener { _, _, position ->
                            if (item.type == 2) {
                                if (adapter.data[position].status == TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT) {
                                    adapter.data[position].status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                                } else if (adapter.data[position].status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT) {
                                    adapter.data[position].status = TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                                }
                                adapter.notifyItemChanged(position)
                            } else if (item.type == 1) {
                                // For single choice, selecting clears every option first and then
                                // marks the tapped one. A full refresh is needed because other
                                // rows change too. The listener fires only on selecting, not on
                                // deselecting, so the host can move on to the next question.
                                if (adapter.data[position].status == TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT) {
                                    adapter.data.forEach { it.status = TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT }
                                    adapter.data[position].status = TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT
                                    adapter.notifyDataSetChanged()
                                    listener?.onSingleSelect()
                                } else if(adapter.data[position].status == TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT){
                                    adapter.data[position].status = TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                        recyclerView.adapter = adapter
                    }
                    5 -> {
                        recyclerView.visibility = View.VISIBLE
                        llOtherTypeAnswerArea.visibility = View.GONE
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        val adapter = NewTestOptionAdapter(item.testOptions)
                        // Each verdict cycles per option. Example: not judged + true gives
                        // JUDGE_T; JUDGE_T + true goes back to not judged; JUDGE_T + false gives
                        // JUDGE_F. Statuses other than the three matched ones stay as they are,
                        // though the row is still refreshed.
                        adapter.setJudgeListener(object : NewTestOptionAdapter.OnItemJudgeListener{
                            override fun judge(isTrue: Boolean, position: Int) {
                                val bean = adapter.data[position] as TestOptionBean
                                when{
                                    bean.judgeStatus == TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT -> {
                                        if (isTrue) bean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                        else bean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                    }
                                    bean.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT -> {
                                        if (isTrue) bean.judgeStatus = TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                        else bean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT
                                    }
                                    bean.judgeStatus == TestOptionBean.OptionJudgeStatus.JUDGE_F_NOT_SUBMIT -> {
                                        if (isTrue) bean.judgeStatus = TestOptionBean.OptionJudgeStatus.JUDGE_T_NOT_SUBMIT
                                        else bean.judgeStatus = TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT
                                    }
                                }
                                adapter.notifyItemChanged(position)
                            }
                        })
                        recyclerView.adapter = adapter
                    }
                    else -> {
                        // Every type other than 1, 2 and 5, including 3, 4 and 0, uses the text
                        // answer area.
                        llOtherTypeAnswerArea.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        rtvMyAnswer.text = item.myAnswer
                        rtvMyAnswer.setOnClickListener {
                            // A new popup is built on each tap, seeded with the current myAnswer.
                            // Only the save callback writes the answer back. Because it is stored
                            // in the bean, the answer survives rebinding; typing alone changes
                            // nothing.
                            val answerPop = TestAnswerPop(context,item.myAnswer)
                            answerPop.setListener(object : TestAnswerPop.OnAnswerPopClickListener{
                                override fun onTextChanged(text: String) {
                                }

                                override fun onSaveAnswerClick(text: String) {
                                    item.myAnswer = text
                                    rtvMyAnswer.text = text
                                    answerPop.dismiss()
                                }
                            })
                            val builder = XPopup.Builder(context)
                                .autoOpenSoftInput(true)
                                .animationDuration(50)
                                .moveUpToKeyboard(true)
                                .isViewMode(false)
                                .isDestroyOnDismiss(true)
                            builder.asCustom(answerPop).show()
                        }
                    }
                }
            }
            // A group question pages through item.subItems with a fresh GroupTestInnerAdapter on
            // every full bind.
            1 -> {
                val tvIndex = holder.getView<TextView>(R.id.tv_index)
                val tvProblem = holder.getView<MathView>(R.id.tv_problem)
                val viewPager2 = holder.getView<ViewPager2>(R.id.viewpager2)
                val rvImage = holder.getView<RecyclerView>(R.id.rv_image)
                if (TextUtils.isEmpty(item.image)) {
                    rvImage.visibility = View.GONE
                } else {
                    rvImage.layoutManager = LinearLayoutManager(context)
                    val split = item.image.split(",")
                    val imageAdapter = AutoFitImageAdapter(split.toMutableList())
                    imageAdapter.setOnItemClickListener { adapter, view, position ->
                        ImagePreview.getInstance()
                            .setContext(context)
                            .setIndex(position)
                            .setImageList(split.toMutableList())
                            .setShowDownButton(false)
                            .start()
                    }
                    rvImage.adapter = imageAdapter
                    rvImage.visibility = View.VISIBLE
                }
                if (groupType == 2) {
                    if (item.type == 0) {
                        tvIndex.visibility = View.GONE
                        tvIndex.text = ""
                    } else {
                        tvIndex.visibility = View.VISIBLE
                        tvIndex.text = "${item.onToOneIndex}/${count}"
                    }
                } else {
                    // Outside groupType 2, the index here counts adapter positions over the whole
                    // list, e.g. position 2 of 5 gives "3/5". Single questions use item.index over
                    // count instead.
                    tvIndex.text = "${holder.bindingAdapterPosition + 1}/${data.size}"
                }
                tvProblem.text = "${item.problem}"
                val adapter = GroupTestInnerAdapter(item.subItems)
                adapter.groupType = groupType
                adapter.count = count
                // A single-choice pick in a sub-question advances one page. On the last page, e.g.
                // currentItem 2 of 3 items, it is passed up to the outer listener instead.
                adapter.setListener(object : GroupTestInnerAdapter.OnItemSelectListener{
                    override fun onSingleSelect() {
                        if (viewPager2.currentItem == adapter.itemCount - 1) {//如果此时已经是最后一个自动跳下一道题目
                            listener?.onSingleSelect()
                        } else {
                            viewPager2.currentItem = viewPager2.currentItem + 1
                        }
                    }
                })
                viewPager2.adapter = adapter
                // The page is set in a post so it runs after the new adapter has been attached and
                // laid out; a direct assignment could be lost.
                viewPager2.post { viewPager2.currentItem = childIndex }
            }
        }
    }

    /**
     * A "subItems" payload only refreshes the existing inner adapter, so the pager keeps its
     * current page instead of being rebuilt. A non-empty payload list without "subItems" updates
     * nothing. The cast relies on the row being a group row whose pager was already given an
     * adapter.
     */
    override fun convert(holder: BaseViewHolder, item: TestQuestionBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            if (payloads.contains("subItems")) {
                val viewPager2 = holder.getView<ViewPager2>(R.id.viewpager2)
                val adapter = viewPager2.adapter as GroupTestInnerAdapter
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called when a single-choice answer is picked and there is no later sub-question page to move
     * to within this row.
     */
    interface OnItemSelectListener{
        fun onSingleSelect()
    }
}
