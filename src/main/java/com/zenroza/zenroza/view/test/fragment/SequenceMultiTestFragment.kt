/*
 * Shows a parent question that holds several sub-questions: the stem text and images at the top,
 * then a ViewPager2 with one SequenceMultiTestInnerFragment page per sub-item. init reads the
 * arguments and builds the adapter. It then either uses the sub-items already in testQuestionBean
 * or asks the presenter for them; both paths go through initTestOptions, calDiff and
 * delWithComment. Bottom-bar buttons forward to the visible page, found in childFragmentManager by
 * tag, or to the presenter, whose success callbacks update testQuestionBean and the views. The
 * adapter reads testQuestionBean.subItems on every call, so that list is the shared state the
 * pages are built from.
 */
package com.zenroza.zenroza.view.test.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.tencent.tauth.Tencent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zenroza.base.ui.fragment.BasicsMVPFragment
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.AutoFitImageAdapter
import com.zenroza.zenroza.adapter.viewpager2.ViewPager2Adapter
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.share.ShareBean
import com.zenroza.zenroza.bean.test.GroupQuestionInfo
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestQuestionBean
import com.zenroza.zenroza.contract.test.SequenceMultiTestContract
import com.zenroza.zenroza.databinding.FragmentSequenceMultiTestBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.test.ErrorCorrectPop
import com.zenroza.zenroza.presenter.test.SequenceMultiTestPresenter
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.view.test.activity.SequenceTestActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestListActivity
import com.zenroza.zenroza.view.test.activity.SequenceTestSearchActivity
import com.zenroza.zenroza.viewmodel.SharedViewModel

/**
 * @description 顺序刷题 含多个小题的父级fragment
 */
class SequenceMultiTestFragment :
    BasicsMVPFragment<SequenceMultiTestPresenter, FragmentSequenceMultiTestBinding>(
        FragmentSequenceMultiTestBinding::inflate
    ), SequenceMultiTestContract.View {

    /**
     * Null until init runs with arguments; calDiff dereferences it with !!, so it must be assigned
     * before any diff is dispatched.
     */
    private var viewPagerAdapter: ViewPagerAdapter? = null

    /**
     * Readable from outside so ViewPagerAdapter can reach it through its fragment reference; its
     * subItems drive page count, page ids and page contents.
     */
    var testQuestionBean: TestQuestionBean? = null
        private set

    /**
     * Read from arguments. The value 2 shows the remove button, 2 or 3 switches the id used for
     * collecting, and it is passed to every inner page.
     */
    private var testType = 1

    /**
     * Sub-item id to open on; 0 means stay on the first page and open no comment.
     */
    private var questionId = 0
    /**
     * Comment id read from arguments and handed unchanged to every inner page.
     */
    private var messageCommentId = 0

    private var shareDialog: CommonShareDialog? = null
    /**
     * Created on the first correction tap and reused afterwards.
     */
    private var errorCorrectPop: ErrorCorrectPop? = null

    private lateinit var sharedViewModel: SharedViewModel

    /**
     * Last total shown in tvIndex. It starts at 0, so a total of 0 never writes the index text.
     */
    private var count = 0

    /**
     * refreshData runs before the arguments are read, so the observer is registered even when
     * there are no arguments; without arguments nothing else is set up.
     */
    override fun init() {
        refreshData()
        arguments?.let {
            testQuestionBean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("questionBean", TestQuestionBean::class.java)
                } else {
                    it.getSerializable("questionBean") as TestQuestionBean
                }
            questionId = it.getInt("questionId")
            messageCommentId = it.getInt("commentId")
            testType = it.getInt("testType")
            // The adapter has to be attached before calDiff dispatches updates to it.
            viewPagerAdapter = ViewPagerAdapter(this)
            binding.viewpager2.adapter = viewPagerAdapter
            testQuestionBean?.let {
                initState()
                // Falls back to id when questionId is 0; e.g. questionId 0 and id 37 give 37.
                val collectId: Int =
                    if (it.questionId == 0) it.id else it.questionId
                presenter.getCollectStatus(collectId)
                // Sub-items are fetched when missing or empty; the reply arrives in
                // getGroupQuestionInfoSuccess, which repeats the same three steps.
                if (it.subItems == null || it.subItems.isEmpty()) {
                    presenter.getGroupQuestionInfo(collectId)
                } else {
                    testQuestionBean?.let {
                        initTestOptions(it.type, it.subItems)
                        // The list passed here is already the adapter's source, so the diff
                        // compares the list with itself and reports no item changes.
                        calDiff(it.subItems ?: ArrayList())
                    }
                    delWithComment()
                }
                setListener()
            }
        }
    }


    private fun refreshData() {
        // The ViewModel is scoped to the activity, so it is shared with the host and sibling
        // fragments. Observing with viewLifecycleOwner ties the observer to this fragment's view.
        // Every new fragmentData value only re-reads the total count.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        sharedViewModel.fragmentData.observe(viewLifecycleOwner) {
           updateIndex()
        }
    }


    /**
     * Runs only when a target questionId was given. It jumps without animation to the sub-item
     * with that id, or to page 0 if no id matches.
     */
    private fun delWithComment() {
        if (questionId != 0) {
            testQuestionBean?.let {
                val index = it.subItems?.indexOfFirst {
                    it.id == questionId
                } ?: -1
                binding.viewpager2.setCurrentItem(if (index >= 0) index else 0, false)
                // Posted so the page fragment for the new current item has been created by
                // ViewPager2 before it is looked up.
                binding.viewpager2.post {
                    getCurrentFragment()?.let {
                        if (it is SequenceMultiTestInnerFragment) {
                            it.showComment()
                        }
                    }
                }
            }
        }
    }

    /**
     * The image field is a comma-separated list; e.g. "a.png,b.png" gives two rows. Tapping the
     * second row opens the preview at index 1 with the download button hidden.
     */
    private fun initState() {
        testQuestionBean?.let {
            updateIndex()
            binding.tvProblem.text = it.problem
            //图片处理
            if (TextUtils.isEmpty(it.image)) {
                binding.rvImage.visibility = View.GONE
            } else {
                binding.rvImage.layoutManager = LinearLayoutManager(context)
                val list = it.image.split(",").toMutableList()
                val adapter = AutoFitImageAdapter(list)
                adapter.setOnItemClickListener { _, _, position ->
                    ImagePreview.instance
                        .setContext(context)
                        .setIndex(position)
                        .setImageList(list)
                        .setShowDownButton(false)
                        .start()
                }
                binding.rvImage.adapter = adapter
                binding.rvImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Submit passes the parent bean to the visible page, and the reply container asks the visible
     * page to show its answer. Both do nothing if the page is not an inner question fragment.
     */
    fun setListener() {
        binding.tvSubmit.clickWithTrigger {
            val currentFragment = currentFragment()
            if (currentFragment is SequenceMultiTestInnerFragment) {
                testQuestionBean?.let { currentFragment.submit(it) }
            }
        }
        binding.tvReplyContainer.clickWithTrigger {
            val currentFragment = currentFragment()
            if (currentFragment is SequenceMultiTestInnerFragment) {
                it.let { currentFragment.popAnswer() }
            }
        }
        binding.tvCollect.clickWithTrigger {
            testQuestionBean?.let {
                // Unlike init, which uses questionId unless it is 0, this chooses by testType:
                // questionId for types 2 and 3, id otherwise.
                val collectId: Int =
                    if (testType != 2 && testType != 3) it.id else it.questionId
                // Status 0 sends type 1 and any other status sends type 2; collectSuccess reads
                // the same codes back.
                val type = if (it.collectStatus == 0) 1 else 2
                presenter.collect(type, collectId)
            }
        }
        // Removing is delegated to the host and happens only when the host is
        // SequenceTestListActivity.
        binding.tvRemove.clickWithTrigger {
            testQuestionBean?.let {
                if (activity is SequenceTestListActivity) {
                    (activity as SequenceTestListActivity).shiftError(it.questionId)
                }
            }
        }
        binding.tvShare.clickWithTrigger {
            share()
        }
        binding.tvCorrect.clickWithTrigger {
            // The listener looks up the visible page at the moment of submitting, so the
            // correction goes to whichever sub-question is showing then.
            if (errorCorrectPop == null) {
                errorCorrectPop = ErrorCorrectPop(context)
                errorCorrectPop?.setListener {
                    val currentFragment = currentFragment()
                    if (currentFragment is SequenceMultiTestInnerFragment) {
                        presenter.correct(currentFragment.getQuestionId(), it)
                    }
                }
            }
            errorCorrectPop?.showAtCenter()
        }
    }

    /**
     * 分享
     */
    private fun share() {
        // The dialog is built once with the first bean's id and reused. The listener is set again
        // on each call. Each platform sends a way code, 1 WeChat, 2 QQ, 3 WeChat moments, 4 QZone,
        // 5 Weibo, which shareOutsideSuccess maps back to the same platform. Copy link requests a
        // URL instead.
        testQuestionBean?.let {
            if (shareDialog == null) {
                val shareData = mutableListOf<ShareBean>()
                shareData.add(ShareBean.ShareType.SHARE_WECHAT.shareBean)
                shareData.add(ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean)
                shareData.add(ShareBean.ShareType.SHARE_QQ.shareBean)
                shareData.add(ShareBean.ShareType.SHARE_QQ_ZONE.shareBean)
                shareData.add(ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean)
                shareData.add(ShareBean.ShareType.SHARE_LINK.shareBean)
                shareData.add(ShareBean.ShareType.SHARE_REPORT.shareBean)
                shareDialog =
                    CommonShareDialog(context, 0, it.id, 1, 1, shareData)
            }
            shareDialog?.setShareListener(object : CommonShareDialog.SimpleShareListener() {
                override fun shareToWechat(sourceId: Int) {
                    presenter.shareOutSide(1, sourceId)
                }

                override fun shareToQq(sourceId: Int) {
                    presenter.shareOutSide(2, sourceId)
                }

                override fun shareToWechatCircle(sourceId: Int) {
                    presenter.shareOutSide(3, sourceId)
                }

                override fun shareToQqZone(sourceId: Int) {
                    presenter.shareOutSide(4, sourceId)
                }

                override fun shareToSinaWeibo(sourceId: Int) {
                    presenter.shareOutSide(5, sourceId)
                }

                override fun onCopyLink(sourceId: Int) {
                    presenter.getShareUrl(sourceId)
                }
            })
            shareDialog?.show()
        }
    }

    /**
     * 设置评论状态
     */
    fun setShowComment(show: Boolean, type: Int) {
        // When shown, the bottom bar replaces the submit bar. Types 1 and 2 label the button
        // "选好了"; every other type uses "提交答案".
        if (show) {
            binding.llBottom.visibility = View.VISIBLE
            binding.tvSubmit.text =
                when (type) {
                    1, 2 -> "选好了"
                    else -> "提交答案"
                }
            binding.llSubmit.visibility = View.GONE
        } else {
            binding.llSubmit.visibility = View.VISIBLE
            binding.llBottom.visibility = View.GONE
        }
    }

    /**
     * 初始化底部状态
     */
    fun initShowSubmitButton(type: Int) {
        // The submit bar is only revealed when it is currently INVISIBLE; a GONE bar stays GONE
        // here.
        if (testType == 2) {
            binding.tvRemove.visibility = View.VISIBLE
        } else {
            binding.tvRemove.visibility = View.GONE
        }
        if (binding.llSubmit.visibility == View.INVISIBLE) {
            binding.tvSubmit.text =
                when (type) {
                    1, 2 -> "选好了"
                    else -> "提交答案"
                }
            binding.llSubmit.visibility = View.VISIBLE
        }
        if (binding.llBottom.visibility == View.VISIBLE) {
            binding.llBottom.visibility = View.GONE
        }
    }

    /**
     * 根据是否已提交初始化底部状态
     */
    fun initState(type: Int, submitted: Boolean) {
        // Submitted: the submit bar is hidden and the bottom bar is shown. Its label is set only
        // when the bar was GONE, and only type 2 gets "选好了". Not submitted: type 1 hides both
        // bars, while other types hide the bottom bar and show the submit bar if it was GONE. Each
        // change checks the current visibility first, so repeated calls do not reset the label.
        if (testType == 2) {
            binding.tvRemove.visibility = View.VISIBLE
        } else {
            binding.tvRemove.visibility = View.GONE
        }
        if (submitted) {
            if (binding.llSubmit.visibility == View.VISIBLE) {
                binding.llSubmit.visibility = View.GONE
            }
            if (binding.llBottom.visibility == View.GONE) {
                binding.tvSubmit.text = if (type == 2) "选好了" else "提交答案"
                binding.llBottom.visibility = View.VISIBLE
            }

        } else {
            when (type) {
                1 -> {
                    if (binding.llBottom.visibility == View.VISIBLE) {
                        binding.llBottom.visibility = View.GONE
                    }
                    if (binding.llSubmit.visibility == View.VISIBLE) {
                        binding.llSubmit.visibility = View.GONE
                    }
                }
                else -> {
                    if (binding.llBottom.visibility == View.VISIBLE) {
                        binding.llBottom.visibility = View.GONE
                    }
                    if (binding.llSubmit.visibility == View.GONE) {
                        binding.tvSubmit.text = if (type == 2) "选好了" else "提交答案"
                        binding.llSubmit.visibility = View.VISIBLE
                    }
                }
            }


        }
    }

    /**
     * 设置options
     */
    private fun initTestOptions(type: Int, list: List<GroupQuestionInfo.SubItem>?) {
        // Uses the parent's type for every sub-item. String answer entries become options keyed by
        // their list index, and non-strings are skipped while still advancing the index; e.g.
        // ["A", 3, "C"] gives options 0 and 2. Types 1 and 2 get selection status and type 5 gets
        // judge status. Other types receive an empty list, and sub-items whose answer is not a
        // list keep their options.
        list?.let {
            it.forEach {
                val testOptions = mutableListOf<TestOptionBean>()
                val answer = it.answer
                if (answer is List<*>) {
                    for (i in answer.indices) {
                        val item = answer[i]
                        if (item is String) {
                            when (type) {
                                1, 2 -> {
                                    testOptions.add(
                                        TestOptionBean(
                                            i,
                                            TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT,
                                            item
                                        )
                                    )
                                }
                                5 -> {
                                    testOptions.add(
                                        TestOptionBean(
                                            i,
                                            TestOptionBean.OptionJudgeStatus.NOT_JUDGE_NOT_SUBMIT,
                                            item
                                        )
                                    )
                                }
                            }
                        }
                    }
                    it.testOptions = testOptions
                }
            }
        }
    }

    /**
     * Stores the fetched status on the bean, then redraws the collect icon from it.
     */
    override fun getCollectStatusSuccess(collectStatus: Int) {
        testQuestionBean?.let {
            it.collectStatus = collectStatus
            setCollectStatus()
        }
    }

    override fun collectSuccess(type: Int) {
        testQuestionBean?.let {
            // Type 1 marks the question collected and type 2 clears it. Clearing inside
            // SequenceTestListActivity also asks the host to remove this page.
            it.collectStatus = if (type == 1) 1 else 0
            if (type == 2 && activity is SequenceTestListActivity) {
                (activity as SequenceTestListActivity).removeFragment()
            }
            setCollectStatus()
        }
    }

    /**
     * Only status 1 shows the selected icon; any other value shows the unselected one. The icon is
     * set as the top drawable.
     */
    private fun setCollectStatus() {
        testQuestionBean?.let {
            if (it.collectStatus == 1) {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.ic_like_select,
                    0,
                    0
                )
            } else {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.mipmap.ic_like_unselect,
                    0,
                    0
                )
            }
        }
    }

    /**
     * A null result is treated as an empty list, which leaves the pager with no pages.
     */
    override fun getGroupQuestionInfoSuccess(groupQuestionInfo: GroupQuestionInfo?) {
        testQuestionBean?.let {
            val subList = groupQuestionInfo?.subList
            initTestOptions(it.type, subList)
            calDiff(subList ?: ArrayList())
            delWithComment()
        }
    }

    /**
     * The toast appears through CopyUtils' callback after the URL is placed on the clipboard.
     */
    override fun getShareUrlSuccess(url: String?) {
        CopyUtils.putTextIntoClip(context, url) { showToast("分享链接已复制到剪切板") }
    }

    /**
     * The way code selects the platform matching share(). QQ and QZone first mark the Tencent
     * permission as granted. An unknown code shares nothing and leaves the dialog open.
     */
    override fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int) {
        shareDialog?.let {
            when (way) {
                1 -> {
                    it.shareToPlatform(SHARE_MEDIA.WEIXIN, shareBean)
                    it.dismiss()
                }
                2 -> {
                    Tencent.setIsPermissionGranted(true)
                    it.shareToPlatform(SHARE_MEDIA.QQ, shareBean)
                    it.dismiss()
                }
                3 -> {
                    it.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean)
                    it.dismiss()
                }
                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    it.shareToPlatform(SHARE_MEDIA.QZONE, shareBean)
                    it.dismiss()
                }
                5 -> {
                    it.shareToPlatform(SHARE_MEDIA.SINA, shareBean)
                    it.dismiss()
                }
            }
        }
    }

    /**
     * Closes the correction popup only if it is still showing.
     */
    override fun correctSuccess() {
        errorCorrectPop?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Holds no list of its own. Every call reads the parent's testQuestionBean through
     * fragmentRef, and if that reference is gone it reports 0 items. Item ids are sub-item ids, so
     * containsItem lets ViewPager2 keep a page as long as its id still exists after a change.
     */
    private class ViewPagerAdapter(fragment: Fragment) : ViewPager2Adapter(fragment) {
        override fun getItemCount(): Int {
            val parentFragment = fragmentRef?.get()
            if (parentFragment is SequenceMultiTestFragment) {
                return parentFragment.testQuestionBean?.subItems?.size ?: 0
            }
            return 0
        }

        override fun createFragment(position: Int): Fragment {
            val parentFragment = fragmentRef?.get()
            if (parentFragment is SequenceMultiTestFragment) {
                // Pages are numbered from 1 out of the total; e.g. position 0 of 3 sub-items is
                // shown as 1 of 3.
                return SequenceMultiTestInnerFragment.newInstance(
                    parentFragment.testQuestionBean?.subItems?.get(position),
                    position + 1,
                    parentFragment.testQuestionBean?.subItems?.size ?: 0,
                    parentFragment.testType,
                    parentFragment.messageCommentId
                )
            }
            // An empty fragment is used when the parent cannot be reached.
            return Fragment()
        }

        override fun getItemId(position: Int): Long {
            val parentFragment = fragmentRef?.get()
            if (parentFragment is SequenceMultiTestFragment) {
                // A missing sub-item or list yields id 0.
                return parentFragment.testQuestionBean?.subItems?.get(position)?.id?.toLong() ?: 0
            }
            return 0
        }

        override fun containsItem(itemId: Long): Boolean {
            val parentFragment = fragmentRef?.get()
            if (parentFragment is SequenceMultiTestFragment) {
                return parentFragment.testQuestionBean?.subItems?.any { it.id.toLong() == itemId }
                    ?: false
            }
            return false
        }

    }

    override fun initPresenter(): SequenceMultiTestPresenter = SequenceMultiTestPresenter(this)


    /**
     * Items count as the same when their ids match, and contents as the same when the objects are
     * equal. The callbacks read the old list from subItems, so subItems is only replaced after
     * calculateDiff has finished and the updates have been dispatched.
     */
    private fun calDiff(newList: List<GroupQuestionInfo.SubItem>) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return testQuestionBean?.subItems?.size ?: 0
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return testQuestionBean?.subItems?.get(oldItemPosition)?.id ==
                        newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return testQuestionBean?.subItems?.get(oldItemPosition) ==
                        newList[newItemPosition]
            }

        }).dispatchUpdatesTo(viewPagerAdapter!!)
        testQuestionBean?.subItems = newList
    }

    /**
     * 获取当前fragment
     */
    private fun currentFragment(): Fragment? {
        // Looks the page up by "f" plus its item id, the tag FragmentStateAdapter gives page
        // fragments. Returns null before init has created the adapter.
        if (viewPagerAdapter != null) {
            return childFragmentManager.findFragmentByTag("f" + viewPagerAdapter!!.getItemId(binding.viewpager2.currentItem))
        }
        return null
    }

    /**
     * Takes the total from whichever host activity is running; any other host hides tvIndex. The
     * text is index over total, e.g. index 4 and total 20 give "4/20". It is only rewritten when
     * the total changes.
     */
    private fun updateIndex() {
        val activity = activity
        var newCount = 0
        if (activity is SequenceTestActivity) {
            newCount = activity.getCount()
        } else if (activity is SequenceTestListActivity) {
            newCount = activity.getCount()
        } else if (activity is SequenceTestSearchActivity) {
            newCount = activity.count
        } else {
            binding.tvIndex.visibility = View.GONE
        }
        if (count != newCount) {
            count = newCount
            testQuestionBean?.let { binding.tvIndex.text = "${it.index}/${count}" }
        }
    }

    /**
     * Same tag lookup as currentFragment, but reads the adapter from the ViewPager2, so it returns
     * null until an adapter is attached.
     */
    private fun getCurrentFragment(): Fragment? {
        return binding.viewpager2.adapter?.let {
            childFragmentManager.findFragmentByTag("f${it.getItemId(binding.viewpager2.currentItem)}")
        }
    }

    /**
     * Re-reads the total when the fragment comes back, so the index text follows changes made
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        updateIndex()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            testQuestionBean: TestQuestionBean,
            testType: Int,
            commentId: Int = 0,
            questionId: Int = 0
        ) =
            SequenceMultiTestFragment().apply {
                // These keys must match the ones init reads. A commentId or questionId of 0 means
                // no comment and no jump.
                val bundle = Bundle()
                bundle.putSerializable("questionBean", testQuestionBean)
                bundle.putInt("testType", testType)
                bundle.putInt("commentId", commentId)
                bundle.putInt("questionId", questionId)
                arguments = bundle
            }
    }
}
