/*
 * Shows search-result questions one per page in a ViewPager2, fetching them from the presenter in
 * pages of pageSize and growing one list in both directions. start passes the category ids, the
 * search text and a 1-based question number. initView turns that number into a starting page and
 * an offset, and onCreate requests that page. Selecting a page at either edge asks for the
 * previous or next page, and searchQuestionListSuccess numbers the new items, merges them into a
 * copy of list and applies the change through calDiff. The nested adapter reads list through the
 * activity, so list is the shared state behind every page, id and fragment.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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

class SequenceTestSearchActivity : BasicsMVPActivity<SequenceTestListPresenter, ActivitySequenceTestListBinding>(
    ActivitySequenceTestListBinding::inflate), SequenceTestListContract.View{

    companion object {
        @JvmStatic
        fun start(context: Context, fCateId :Int,sCateId: Int, nowCount: Int, content: String) {
            val intent = Intent(context, SequenceTestSearchActivity::class.java)
            intent.apply {
                putExtra("fCateId",fCateId)
                putExtra("sCateId",sCateId)
                putExtra("nowCount",nowCount)
                putExtra("content",content)
            }
            context.startActivity(intent)
        }
    }

    private var adapter: ViewPagerAdapter?=null
    /**
     * Offset of the opening question inside its page, used only by the first appended response.
     */
    private var currentPos = 0
    private var fCateId = 0
    private var sCateId = 0
    private var total = 0
    private var nowCount = 1
    private var list:MutableList<TestQuestionBean> = mutableListOf()
    /**
     * current is the last page loaded and reversePage the first; together they bound the pages
     * held in list.
     */
    private var current = 1
    private var reversePage = 1
    private val pageSize = 20
    private var content = ""
    /**
     * Stays true until the first appended page has been shown, so the jump to currentPos happens
     * once.
     */
    private var firstIn = true

    /**
     * Exposes total, which holds the count from the latest response whose count was nonzero.
     */
    val count:Int
        get() = total

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests page current with way 2, so the first page arrives as an append.
        presenter.searchQuestionList(current, pageSize, fCateId, sCateId, content, 2)
    }

    override fun initView() {
        intent?.run {
            content = getStringExtra("content") ?: ""
            fCateId = getIntExtra("fCateId", 0)
            sCateId = getIntExtra("sCateId", 0)
            // Missing extras fall back to 0 for the ids, 1 for nowCount and an empty search text.
            nowCount = getIntExtra("nowCount", 1)
            // Example: nowCount 45 with pageSize 20 gives currentPos 4 and current 3, since
            // question 45 is the fifth item of page 3.
            currentPos = (nowCount - 1) % pageSize
            current = (nowCount - 1) / pageSize + 1
            // Only one page is loaded at first, so the lowest and highest loaded pages start
            // equal.
            reversePage = current
            binding.centerTitle.text = "搜索刷题"
            adapter = ViewPagerAdapter(this@SequenceTestSearchActivity)
            binding.viewpager2.adapter = adapter
            binding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    // Reaching the first slot loads the page before reversePage unless page 1 is
                    // already held; reaching the last slot loads the page after current.
                    if(position == 0 && reversePage != 1){
                        //如果不是第一页，加载上一页
                        reversePage --
                        presenter.searchQuestionList(reversePage, pageSize, fCateId, sCateId, content, 1)
                    }else if(position == list.size -1){
                        //加载下一页
                        current++
                        presenter.searchQuestionList(current, pageSize, fCateId, sCateId, content, 2)
                    }
                }
            })
            setListener()
        }
    }

    override fun initPresenter(): SequenceTestListPresenter {
        return SequenceTestListPresenter(this)
    }

    // way 2 appends the loaded page, way 1 prepends it
    override fun searchQuestionListSuccess(goodWrongList: GoodWrongList?, page: Int, way: Int) {
        goodWrongList?.run {
            // A zero count in the response leaves the previous total in place.
            if (count != 0) {
                total = count
            }
            // A copy, so calDiff can still compare the old list with the merged one.
            var tempList = this@SequenceTestSearchActivity.list.toMutableList()
            when(way){
                2 -> {
                    // Inside run, list is the response's list; a null or empty page adds nothing
                    // but still goes through calDiff.
                    if(!list.isNullOrEmpty()){
                        // Numbers the new items by their page, then appends them after everything
                        // loaded so far.
                        setIndex(goodWrongList.list,page)
                        tempList.addAll(list)
                    }
                    calDiff(tempList)
                    if(firstIn){
                        // Moves without animation to the opening question, e.g. index 4 when
                        // nowCount is 45.
                        binding.viewpager2.setCurrentItem(currentPos,false)
                        firstIn = false
                    }
                }
                1 -> {
                    if(!list.isNullOrEmpty()){
                        setIndex(goodWrongList.list,page)
                        // Puts the earlier page ahead of all loaded items.
                        tempList.addAll(0,list)
                    }
                    calDiff(tempList)
                    // A full earlier page pushes the formerly first item to index pageSize, so
                    // selecting pageSize keeps the same question on screen.
                    binding.viewpager2.setCurrentItem(pageSize,false)
                }
            }
        }
    }

    override fun getTestListSuccess(
        page: Int?,
        way: Int,
        goodWrongList: GoodWrongList?
    ) {

    }

    override fun shiftErrorSuccess(position: Int) {

    }

    //给刷题列表的题目设置序号
    private fun setIndex(testQuestions: List<TestQuestionBean>?,page:Int){
        // Each item gets its 1-based number across all results: page 3, i 0 gives (3-1)*20+0+1 =
        // 41. A null list is skipped.
        testQuestions?.run {
            var size = size
            for(i in 0 until size){
                get(i).index = (page-1)*pageSize+i+1
            }
        }
    }

    /**
     * Serves pages straight from the activity's list and falls back to empty results when
     * activityRef yields no such activity.
     */
    private class ViewPagerAdapter(activity: FragmentActivity):
        ViewPager2Adapter(activity){
        override fun getItemCount(): Int {
            val activity = activityRef?.get()
            return when(activity){
                is SequenceTestSearchActivity ->{
                    activity.list.size
                }
                else ->{
                    0
                }
            }
        }

        override fun createFragment(position: Int): Fragment {
            val activity = activityRef?.get()
            when(activity){
                is SequenceTestSearchActivity ->{
                    // isGroup 1 picks the multiple-choice fragment; any other value picks the
                    // single-choice one.
                    return when(activity.list[position].isGroup){
                        1 -> {
                            //多选题
                            SequenceMultiTestFragment.newInstance(activity.list[position]!!, 1)
                        }
                        else -> {
                            //单选题
                            SequenceSingleTestFragment.newInstance(activity.list[position]!!, 1)
                        }
                    }
                }
                else ->{
                    return Fragment()
                }
            }
        }

        //此返回值必须是唯一的 ，不能是引用类型返回值
        override fun getItemId(position: Int): Long {
            val activity = activityRef?.get()
            return when(activity){
                is SequenceTestSearchActivity -> {
                    // Uses the question's id, so a page keeps its identity when a prepend shifts
                    // its position.
                    activity.list[position].id.toLong()
                }
                else ->{
                    0L
                }
            }
        }

        override fun containsItem(itemId: Long): Boolean {
            val activity = activityRef?.get()
            return when(activity){
                is SequenceTestSearchActivity -> {
                    // Must agree with getItemId: an id counts as present only while some item in
                    // list carries it; each call scans the whole list.
                    activity.list.find{
                        it.id.toLong() == itemId
                    } != null
                }
                else ->{
                    false
                }
            }
        }
    }

    private fun setListener(){
        binding.rlBack.clickWithTrigger {
            finish()
        }
    }

    /**
     * Compares the current list with newList, sends the resulting inserts, removals and changes to
     * the adapter, then makes newList the list.
     */
    private fun calDiff(newList: MutableList<TestQuestionBean>){
        adapter?.run {
            val diffResult = DiffUtil.calculateDiff(object: DiffUtil.Callback(){
                override fun getOldListSize(): Int {
                    return list.size
                }

                override fun getNewListSize(): Int {
                    return newList.size
                }

                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return list[oldItemPosition].let{
                        // Items match by questionId, or by id when the old item's questionId is 0.
                        if(it.questionId == 0){
                            it.id == newList[newItemPosition].id
                        }else{
                            it.questionId == newList[newItemPosition].questionId
                        }
                    }
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return list[oldItemPosition].let{
                        // Content sameness rests on TestQuestionBean's equals.
                        it == newList[newItemPosition]
                    }
                }

            })
            diffResult.dispatchUpdatesTo(this)
            list = newList
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also forwarded to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
