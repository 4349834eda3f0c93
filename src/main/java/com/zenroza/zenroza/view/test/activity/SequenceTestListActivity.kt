/*
 * Shows good or wrong test questions one at a time in a ViewPager2, loading them page by page
 * through the presenter in both directions around a starting question number. Loaded questions
 * live in `list`, which the inner adapter reads to size pages and build a single or multi question
 * fragment for each. New pages are merged into a copy of `list`, each question is given a running
 * `index`, and `calDiff` applies the change to the pager before replacing `list`. Removing a
 * question lowers `total`, renumbers the questions after it, and reports the removed id through
 * SharedViewModel and EventBus.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import com.umeng.socialize.UMShareAPI
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.adapter.viewpager2.ViewPager2Adapter
import com.zenroza.zenroza.bean.test.GoodWrongList
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.SequenceTestListContract
import com.zenroza.zenroza.databinding.ActivitySequenceTestListBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.test.SequenceTestListPresenter
import com.zenroza.zenroza.view.test.fragment.SequenceMultiTestFragment
import com.zenroza.zenroza.view.test.fragment.SequenceSingleTestFragment
import com.zenroza.zenroza.viewmodel.EventBean
import com.zenroza.zenroza.viewmodel.SharedViewModel
import org.greenrobot.eventbus.EventBus

class SequenceTestListActivity : BasicsMVPActivity<SequenceTestListPresenter, ActivitySequenceTestListBinding>(ActivitySequenceTestListBinding::inflate),
    SequenceTestListContract.View {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, cateId: Int, nowCount: Int) {
            // The three extras are read back in initView with defaults 1, 0 and 1.
            val intent = Intent(context, SequenceTestListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("cateId", cateId)
            intent.putExtra("nowCount", nowCount)
            context.startActivity(intent)
        }
    }

    private var type = 1
    private var cateId = 0
    private var nowCount = 1
    private var currentPos = 0
    private var total = 0
    /**
     * Holds only loaded pages, not all `total` questions, and is replaced rather than mutated
     * whenever it changes.
     */
    private var list: List<TestQuestionBean> = arrayListOf()
    private var current = 1
    /**
     * Lowest page loaded so far, while `current` is the highest; both start at the page holding
     * `nowCount`.
     */
    private var reversePage = 1
    private val pageSize = 20
    private var adapter: ViewPagerAdapter? = null
    private var firstIn = true
    private lateinit var sharedViewModel: SharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        // Way 2 and no last id send the result down the appending branch of getTestListSuccess,
        // which on first entry also jumps to `currentPos`.
        presenter.getTestList(type, cateId, current, pageSize, 2, null)
    }

    fun getCount(): Int {
        return total
    }

    override fun initView() {
        intent?.let {
            type = it.getIntExtra("type", 1)
            cateId = it.getIntExtra("cateId", 0)
            nowCount = it.getIntExtra("nowCount", 1)
            /**
             * 计算位置
             * 1. 因为是分页，所以position不能用从0开始，需要从头初始化
             * 2. nowCount:试题位置（包括分页的这部分），pageSize:页大小，currentPos:试题在页中的真实位置
             */
            currentPos = (nowCount - 1) % pageSize
            // For example nowCount 45 with pageSize 20 gives currentPos 4 and current 3, so the
            // fifth item of page 3.
            current = (nowCount - 1) / pageSize + 1
            reversePage = current
            val title = if (type == 1) "好题刷题" else "错题刷题"
            binding.centerTitle.text = title

            adapter = ViewPagerAdapter(this)
            binding.viewpager2.adapter = adapter
            binding.viewpager2.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Selecting the last of `total` questions stops any further loading.
                    if (position >= total - 1) return
                    // The first page is reached when reversePage is 1, so position 0 triggers a
                    // backward load only while earlier pages remain.
                    if (position == 0 && reversePage != 1) { // 向前加载
                        reversePage--
                        presenter.getTestList(type, cateId, reversePage, pageSize, 1, null)
                    } else if (position == list.size - 1) { // 向后加载
                        current += 1
                        // Appending loads pass the last loaded id as a cursor with no page number.
                        val lastId = list[list.size - 1].id
                        presenter.getTestList(type, cateId, null, pageSize, 2, lastId)
                    }
                }
            })
            setListener()
        }
    }

    override fun initPresenter(): SequenceTestListPresenter {
        return SequenceTestListPresenter(this)
    }

    override fun getTestListSuccess(page: Int?, way: Int, goodWrongList: GoodWrongList?) {
        goodWrongList?.let {
            // A count of 0 keeps the previous total.
            if (it.count != 0) total = it.count
            val oldList = ArrayList(list)
            when(way) {
                1 -> { // 向前加载
                    if (!it.list.isNullOrEmpty()) {
                        setReverseIndex(it.list)
                        oldList.addAll(0, it.list)
                    }
                    calDiff(oldList)
                    // Keeps the same question on screen after prepending: the question that was at
                    // position 0 sits at position 20 once 20 questions are inserted before it.
                    binding.viewpager2.setCurrentItem(pageSize, false)
                }
                2 -> { // 向后加载
                    if (!it.list.isNullOrEmpty()) {
                        // On the first load reversePage still equals the starting page, so page 3
                        // is numbered 41 to 60.
                        if(firstIn)setReverseIndex(it.list)
                        else setIndex(it.list)
                        oldList.addAll(it.list)
                    }
                    calDiff(oldList)
                    /**
                     * 1. 当前页面滑动到position
                     * 2. 重置状态
                     */
                    if (firstIn) {
                        // The first load jumps to the requested question without animation, and
                        // later appends leave the position unchanged.
                        binding.viewpager2.setCurrentItem(currentPos, false)
                        firstIn = false
                    }
                }
            }
        }
    }

    /**
     * 移除错题
     */
    fun shiftError(id: Int) {
        // The current position is passed along so the success callback knows which entry to drop.
        presenter.shiftError(binding.viewpager2.currentItem, id)
    }

    fun removeFragment() {
        // Drops the current question locally without a presenter request.
        shiftErrorSuccess(binding.viewpager2.currentItem)
    }

    override fun shiftErrorSuccess(position: Int) {
        total -= 1
        // 删除id更新index
        val oldList = ArrayList(list)
        // The id is read before removal so it can be reported after the pager settles.
        val shiftId = oldList[position].id
        oldList.removeAt(position)
        updateIndex(oldList, position)
        calDiff(oldList)
        /**
         * 更新滑动的位置，并通知已移除的试题id
         */
        binding.viewpager2.post {
            binding.viewpager2.setCurrentItem(position, false)
            sharedViewModel.updateData(shiftId)
            EventBus.getDefault().post(EventBean(shiftId))
        }
    }

    /**
     * 移除数据后更新index
     */
    private fun updateIndex(testQuestions: List<TestQuestionBean>?, position: Int) {
        testQuestions?.let {
            val size = it.size
            // Only entries from the removed position onward shift: with indexes 1 to 5 and
            // position 2 removed, the remaining 4 and 5 become 3 and 4.
            for (i in position until size) {
                testQuestions[i].index -= 1
            }
        }
    }

    private fun setReverseIndex(testQuestions: List<TestQuestionBean>?) {
        testQuestions?.let {
            val size = it.size
            for (i in 0 until size) {
                // Numbers a page by its page number: reversePage 2 gives indexes 21 to 40.
                testQuestions[i].index = (reversePage - 1) * pageSize + i + 1
            }
        }
    }

    /**
     * 设置index，主要是顺序插入数据
     */
    private fun setIndex(testQuestions: List<TestQuestionBean>?) {
        testQuestions?.let {
            // Continues after the last loaded index; with an empty list numbering starts at 1.
            val start = (list.lastOrNull()?.index ?: list.size) + 1
            val size = it.size
            for (i in 0 until size) {
                testQuestions[i].index = start + i
            }
        }
    }

    private fun setListener() {
        binding.rlBack.clickWithTrigger {
            finish()
        }
    }

    /**
     * 计算差异并更新UI
     */
    private fun calDiff(newList: List<TestQuestionBean>){
        adapter?.let {
            // The callbacks read `list` as the old data, so it is replaced only after the updates
            // are dispatched.
            DiffUtil.calculateDiff(object : DiffUtil.Callback(){
                override fun getOldListSize(): Int {
                    return list.size
                }

                override fun getNewListSize(): Int {
                    return newList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = list[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    // Items match by questionId, or by id when the old questionId is 0.
                    return if (oldItem.questionId == 0) oldItem.id == newItem.id
                    else oldItem.questionId == newItem.questionId
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return list[oldItemPosition] == newList[newItemPosition]
                }

            }).dispatchUpdatesTo(it)
            // From here on the adapter sees the merged or trimmed list.
            list = newList
        }
    }

    private class ViewPagerAdapter(activity: FragmentActivity) : ViewPager2Adapter(activity) {
        override fun getItemCount(): Int {
            // Every override falls back to an empty result when the activity reference is gone or
            // is another type.
            val activity = activityRef?.get()
            return if (activity is SequenceTestListActivity) {
                activity.list.size
            }else {
                0
            }
        }

        override fun createFragment(position: Int): Fragment {
            val activity = activityRef?.get()
            return if (activity is SequenceTestListActivity) {
                // Screen type 1 (good questions) maps to fragment type 3, and anything else maps
                // to 2.
                val type = if (activity.type == 1) 3 else 2
                // Questions with isGroup 1 get the multi question fragment.
                if (activity.list[position].isGroup == 1) SequenceMultiTestFragment.newInstance(activity.list[position], type)
                else SequenceSingleTestFragment.newInstance(activity.list[position], type)
            }else {
                Fragment()
            }
        }

        override fun getItemId(position: Int): Long {
            val activity = activityRef?.get()
            return if (activity is SequenceTestListActivity) {
                // Item ids come from question ids, so a page keeps its id when questions are
                // inserted before it or removed.
                activity.list[position].id.toLong()
            }else {
                0L
            }
        }

        override fun containsItem(itemId: Long): Boolean {
            val activity = activityRef?.get()
            return if (activity is SequenceTestListActivity) {
                // Answers whether a given id still belongs to a loaded question.
                activity.list.any { it.id.toLong() == itemId }
            }else {
                false
            }
        }
    }

    /**
     * Search results are not used on this screen.
     */
    override fun searchQuestionListSuccess(goodWrongList: GoodWrongList?, page: Int, way: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also passed to UMShareAPI so its share flows receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
