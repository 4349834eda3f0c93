/*
 * Shows a category's questions one per page in a ViewPager2, fetching them from the presenter in
 * pages of 20 and growing the list in either direction as the user swipes to its ends. The
 * starting question number from the intent is split into a page number and a slot within that
 * page. The page-change callback requests the previous page at the first item and the next page at
 * the last item, and addType tells the success callback whether to prepend or append. Appends and
 * prepends go through calDiff, while a jump or a redo reloads a single page and attaches a fresh
 * adapter. The adapter reads list from the activity and keys fragments by questionId, falling back
 * to id, the same key the diff uses.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.umeng.socialize.UMShareAPI
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.adapter.viewpager2.ViewPager2Adapter
import com.zenroza.zenroza.bean.test.SequenceTestList
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.SequenceTestContract
import com.zenroza.zenroza.databinding.ActivitySequenceTestBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.BasePopup
import com.zenroza.zenroza.pop.TestCommonWarnPop
import com.zenroza.zenroza.pop.test.JumpTestQuestionPop
import com.zenroza.zenroza.presenter.test.SequenceTestPresenter
import com.zenroza.zenroza.view.test.fragment.SequenceMultiTestFragment
import com.zenroza.zenroza.view.test.fragment.SequenceSingleTestFragment
import com.zenroza.zenroza.viewmodel.SharedViewModel

class SequenceTestActivity : BasicsMVPActivity<SequenceTestPresenter, ActivitySequenceTestBinding>(ActivitySequenceTestBinding::inflate),
    SequenceTestContract.View {
    private var adapter: ViewPagerAdapter? = null
    private var fCateId = 0
    private var sCateId = 0
    /**
     * Slot within the loaded page to show once that page arrives, from 0 to 19.
     */
    private var currentPos = 0

    private lateinit var sharedViewModel: SharedViewModel

    /**
     * Question count from the latest page response; it bounds the jump dialog.
     */
    private var total = 0
    private var nowCount: Int = 1
    private var cateName = ""
    private var list: MutableList<TestQuestionBean> = arrayListOf()

    /**
     * Highest page number loaded so far.
     */
    private var current = 1
    /**
     * Lowest page number loaded so far; it moves toward 1, and no earlier page is requested once
     * it reaches 1.
     */
    private var reverseCurrent = 1
    private val pageSize = 20

    // -1为列表上追加刷题数据，1为列表下追加刷题数据
    private var addType = 1
    /**
     * Cleared on the first page load, so the starting slot is applied once and later appends leave
     * the pager where it is.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        presenter.getSequenceTestList(current, pageSize, fCateId, sCateId)
    }

    fun getCount(): Int {
        return total
    }

    override fun initView() {
        intent?.let {
            fCateId = it.getIntExtra("fCateId", 0)
            sCateId = it.getIntExtra("sCateId", 0)
            nowCount = it.getIntExtra("nowCount", 1)
            cateName = it.getStringExtra("cateName") ?: ""

            // Splits the 1-based question number: nowCount 45 gives currentPos 44 % 20 = 4 and
            // current 44 / 20 + 1 = 3, because page 3 holds questions 41 to 60.
            currentPos = (nowCount - 1) % pageSize
            current = (nowCount - 1) / pageSize + 1
            reverseCurrent = current

            binding.centerTitle.text = "${cateName}顺序刷题"
            adapter = ViewPagerAdapter(this)
            binding.viewpager2.adapter = adapter
            binding.viewpager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The page counter changes before the request is sent. addType records where
                    // getSequenceTestListSuccess should insert the result.
                    if (position == 0 && reverseCurrent != 1) {
                        addType = -1
                        reverseCurrent--
                        presenter.getSequenceTestList(reverseCurrent, pageSize, fCateId, sCateId)
                    } else if (position == list.size - 1) {
                        addType = 1
                        current++
                        presenter.getSequenceTestList(current, pageSize, fCateId, sCateId)
                    }
                }
            })
            setListener()
        }
    }

    private fun setListener() {
        binding.ivRetry.clickWithTrigger {
            // Confirming asks the presenter to redo the test; redoTestSuccess then resets paging
            // to the first question.
            TestCommonWarnPop.Builder(this, "是否重新开始做题", "点击跳转到第一题", "重新做题", "取消")
                .build()
                .setListener(object : TestCommonWarnPop.OnItemClickListener {
                    override fun onOkClick(basePopup: BasePopup?) {
                        basePopup?.dismiss()
                        presenter.redoTest(1, sCateId, null)
                    }

                    override fun onCancelClick(basePopup: BasePopup?) {
                        basePopup?.dismiss()
                    }
                })
                .showAtCenter()
        }
        binding.ivJump.clickWithTrigger {
            val jumpTestQuestionPop = JumpTestQuestionPop(context, getCount())
            jumpTestQuestionPop.setListener {
                // Accepts only numbers from 1 to the current total; any other number keeps the
                // dialog open and shows the valid range.
                if (it <= getCount() && it > 0) {
                    jump(it)
                    jumpTestQuestionPop.dismiss()
                } else {
                    showToast("请填写1~${getCount()}范围的题号")
                }
            }
            XPopup.Builder(context)
                .animationDuration(50)
                .hasStatusBar(true)
                .moveUpToKeyboard(true)
                .autoOpenSoftInput(true)
                .autoFocusEditText(true)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(jumpTestQuestionPop)
                .show()
        }
        binding.imgBack.clickWithTrigger {
            finish()
        }
    }

    /**
     * Uses the same split as initView, so jumping to 25 gives page 2 and slot 4. Both ends of the
     * loaded range reset to that page.
     */
    private fun jump(i: Int) {
        nowCount = i
        currentPos = (nowCount - 1) % pageSize
        current = (nowCount - 1) / pageSize + 1
        reverseCurrent = current
        addType = 1
        presenter.jumpTestList(current, pageSize, fCateId, sCateId)
    }

    override fun initPresenter(): SequenceTestPresenter {
        return SequenceTestPresenter(context as LifecycleOwner)
    }

    override fun getSequenceTestListSuccess(sequenceTestList: SequenceTestList) {
        // The total is updated even when the page comes back empty.
        total = sequenceTestList.count
        // An empty page 1 closes the screen with a toast; an empty later page is dropped and the
        // list stays as it is.
        if (sequenceTestList.list.isNullOrEmpty()) {
            if (sequenceTestList.page == 1) {
                showToast("没有更多了~")
                finish()
            }
            return
        }
        setIndex(sequenceTestList.list, sequenceTestList.page)
        val newList = ArrayList(list)
        if (addType == 1) {
            newList.addAll(sequenceTestList.list!!)
            calDiff(newList)
        } else {
            newList.addAll(0, sequenceTestList.list!!)
            calDiff(newList)
            // After a prepend, the item the user was on at position 0 has moved down by the size
            // of the new page. With a full page of 20 it is now at 20, so the pager moves there
            // without animation.
            binding.viewpager2.setCurrentItem(pageSize, false)
        }
        // Only the first load applies the slot taken from the intent.
        if (isFirstLoad) {
            isFirstLoad = false
            binding.viewpager2.setCurrentItem(currentPos, false)
        }
    }

    /**
     * A jump replaces the whole list with the requested page and attaches a new adapter, so no
     * diff runs and no old fragments are reused. It then shows the slot computed in jump.
     */
    override fun jumpTestListSuccess(sequenceTestList: SequenceTestList) {
        if (sequenceTestList.list.isNullOrEmpty()) {
            if (sequenceTestList.page == 1) {
                showToast("没有更多了~")
                finish()
            }
            return
        }
        total = sequenceTestList.count
        setIndex(sequenceTestList.list, sequenceTestList.page)
        list.clear()
        list.addAll(sequenceTestList.list!!)
        adapter = ViewPagerAdapter(this)
        binding.viewpager2.adapter = adapter
        binding.viewpager2.setCurrentItem(currentPos, false)
    }

    /**
     * After a redo the list holds only page 1. calDiff swaps it in, a new adapter is attached, and
     * the pager returns to slot 0.
     */
    override fun reGetTestListSuccess(sequenceTestList: SequenceTestList) {
        if (sequenceTestList.list.isNullOrEmpty()) {
            if (sequenceTestList.page == 1) {
                showToast("没有更多了~")
                finish()
            }
            return
        }
        total = sequenceTestList.count
        setIndex(sequenceTestList.list, sequenceTestList.page)
        val newList = ArrayList(sequenceTestList.list!!)
        calDiff(newList)
        adapter = ViewPagerAdapter(this)
        binding.viewpager2.adapter = adapter
        binding.viewpager2.setCurrentItem(currentPos, false)
    }

    /**
     * Resets every paging field to the first question before requesting page 1 again.
     */
    override fun redoTestSuccess() {
        current = 1
        nowCount = 1
        currentPos = 0
        reverseCurrent = current
        addType = 1
        presenter.reGetTestList(current, pageSize, fCateId, sCateId)
    }

    /**
     * Diffs list against newList and sends the changes to the adapter, then makes newList the
     * list. With no adapter nothing happens, and list is not replaced.
     */
    private fun calDiff(newList: MutableList<TestQuestionBean>) {
        if (adapter != null) {
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return list.size
                }

                override fun getNewListSize(): Int {
                    return newList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldData = list[oldItemPosition]
                    val newData = newList[newItemPosition]
                    // Items match on questionId when the old item has a nonzero one, otherwise on
                    // id. getItemId and containsItem use the same key.
                    return if (oldData.questionId != 0) oldData.questionId == newData.questionId else oldData.id == newData.id
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return list[oldItemPosition] == newList[newItemPosition]
                }
            })
            diffResult.dispatchUpdatesTo(adapter!!)
            list = newList
        }
    }

    private fun setIndex(testQuestions: List<TestQuestionBean>?, page: Int) {
        testQuestions?.let {
            for (i in it.indices) {
                // Gives each question its overall 1-based number: page 3, slot 0 gives (3 - 1) *
                // 20 + 0 + 1 = 41.
                it[i].index = (page - 1) * pageSize + i + 1
            }
        }
    }

    /**
     * Count and fragments come from the activity's list through activityRef. If the reference does
     * not hold this activity, the adapter reports no items and builds empty fragments.
     */
    private class ViewPagerAdapter(activity: FragmentActivity) : ViewPager2Adapter(activity) {
        override fun getItemCount(): Int {
            return if (activityRef?.get() is SequenceTestActivity) (activityRef?.get() as SequenceTestActivity).list.size else 0
        }

        override fun createFragment(position: Int): Fragment {
            return if (activityRef?.get() is SequenceTestActivity) {
                val activity = activityRef?.get() as SequenceTestActivity
                // isGroup 1 selects the multi-question fragment; any other value selects the
                // single one.
                if (activity.list[position].isGroup == 1) {
                    SequenceMultiTestFragment.newInstance(activity.list[position], 1)
                } else {
                    SequenceSingleTestFragment.newInstance(activity.list[position], 1)
                }
            } else {
                Fragment()
            }
        }

        /**
         * Stable ids let the pager keep each question's fragment when pages are prepended or
         * appended, instead of binding by position.
         */
        override fun getItemId(position: Int): Long {
            if (activityRef?.get() is SequenceTestActivity) {
                val activity = activityRef?.get() as SequenceTestActivity
                val model = activity.list[position]
                return (if (model.questionId != 0) model.questionId else model.id).toLong()
            }
            return 0
        }

        /**
         * Reports whether any current question has this key, which lets fragments for questions no
         * longer in the list be removed.
         */
        override fun containsItem(itemId: Long): Boolean {
            if (activityRef?.get() is SequenceTestActivity) {
                val activity = activityRef?.get() as SequenceTestActivity
                activity.list.forEach {
                    val id = if (it.questionId != 0) it.questionId else it.id
                    if (id.toLong() == itemId) {
                        return true
                    }
                }
            }
            return false
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, fCateId: Int, sCateId: Int, nowCount: Int, cateName: String) {
            val intent = Intent(context, SequenceTestActivity::class.java)
            intent.putExtra("fCateId", fCateId)
            intent.putExtra("sCateId", sCateId)
            intent.putExtra("nowCount", nowCount)
            intent.putExtra("cateName", cateName)
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Also passes results to the share library's handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
