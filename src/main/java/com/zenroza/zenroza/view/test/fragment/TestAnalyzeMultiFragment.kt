/*
 * Shows one group question in the answer-analysis screen, with one ViewPager2 page for each of its
 * sub-questions. The question bean and the parent position come from the arguments. The header and
 * images are drawn from the bean, and the sub-items either come from the bean or are fetched by
 * the presenter. The nested adapter reads the bean's subItems for page count, ids and content, so
 * calDiff must dispatch the diff before it replaces that list. Toolbar clicks go to the presenter
 * or to the current page, and the presenter's success callbacks update the collect icon, sharing,
 * clipboard and correction popup.
 */
package com.zenroza.zenroza.view.test.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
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
import com.zenroza.zenroza.contract.test.TestAnalyzeMultiContract
import com.zenroza.zenroza.databinding.FragmentTestAnalyzeMultiBinding
import com.zenroza.zenroza.dialog.course.CommonShareDialog
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.test.ErrorCorrectPop
import com.zenroza.zenroza.presenter.test.TestAnalyzeMultiPresenter
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.utils.NestedViewModel
import com.zenroza.zenroza.view.test.activity.TestAnalyzeActivity

class TestAnalyzeMultiFragment : BasicsMVPFragment<TestAnalyzeMultiPresenter, FragmentTestAnalyzeMultiBinding>(FragmentTestAnalyzeMultiBinding::inflate),
    TestAnalyzeMultiContract.View {

    /**
     * Total shown after the slash in the index label, and passed to pages when groupType is 2; it
     * is 0 unless the host is TestAnalyzeActivity.
     */
    private var count: Int = 0
    private var errorCorrectPop: ErrorCorrectPop? = null
    private var testQuestionBean: TestQuestionBean? = null
    private var shareDialog: CommonShareDialog? = null
    private lateinit var viewModel: NestedViewModel
    private var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Read from the arguments and matched against parentPos in childScrollEvent, so that only this
     * group's pager reacts.
     */
    var parentPosition: Int = 0
    /**
     * When 2, the index label is hidden and pages get the activity count and each sub-item's own
     * index; any other value numbers pages 1..n within this group.
     */
    private var groupType = 1

    companion object {
        @JvmStatic
        fun newInstance(questionBean: TestQuestionBean, position: Int): TestAnalyzeMultiFragment {
            val fragment = TestAnalyzeMultiFragment()
            val bundle = Bundle().apply {
                putSerializable("questionBean", questionBean)
                putInt("position", position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    fun scrollToChildFragment(position: Int) {
        // Posting defers the switch until the pager handles its queued work, so it can be called
        // while pages are still being set up.
        binding.viewpager2.post {
            binding.viewpager2.currentItem = position
        }
    }

    override fun init() {
        // Without arguments nothing is initialised, and viewModel stays unassigned.
        arguments?.let {
            parentPosition = it.getInt("position")

            // From API 33 the typed getSerializable is used; older versions use a cast, which
            // throws if the key is missing.
            testQuestionBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("questionBean", TestQuestionBean::class.java)
            } else {
                it.getSerializable("questionBean") as TestQuestionBean
            }
            // Activity scope shares one NestedViewModel with sibling fragments, and the observer
            // is bound to this view's lifecycle.
            viewModel = ViewModelProvider(requireActivity())[NestedViewModel::class.java]
            viewModel.apply {
                childScrollEvent.observe(viewLifecycleOwner) { (parentPos, childPos) ->
                    if (parentPos == parentPosition) {
                        binding.viewpager2.setCurrentItem(childPos, true)
                    }
                }
            }
            // The adapter is attached before any sub-items load, and it reports 0 pages until the
            // bean's subItems is filled.
            viewPagerAdapter = ViewPagerAdapter(this)
            binding.viewpager2.adapter = viewPagerAdapter
            testQuestionBean?.let {
                initState()
                // A questionId of 0 falls back to id, e.g. questionId 0 and id 57 give 57; the
                // collect click uses the same rule.
                val questionId = if (it.questionId == 0) it.id else it.questionId
                presenter.getCollectStatus(questionId)
                if (it.subItems.isEmpty()) {
                    presenter.getGroupQuestionInfo(questionId)
                } else {
                    // Passing a copy of the same items gives a diff with no changes, and the bean
                    // then holds the copy.
                    calDiff(ArrayList(it.subItems))
                }
                setListener()
            }
        }
    }


    private fun initState() {
        testQuestionBean?.let {
            count = when (activity) {
                is TestAnalyzeActivity -> (activity as TestAnalyzeActivity).count
                else -> 0
            }
            // The group type is read from the host activity after count, and it decides between
            // the label and page numbering.
            groupType = (activity as TestAnalyzeActivity).groupType
            if (groupType == 2) {
                binding.tvIndex.text = ""
                binding.tvIndex.visibility = View.GONE
            } else {
                // For example, index 3 and count 10 show "3/10".
                binding.tvIndex.text = "${it.index}/$count"
                binding.tvIndex.visibility = View.VISIBLE
            }

            //题目
            binding.tvProblem.text = it.problem
            //题目图片
            if (TextUtils.isEmpty(it.image)) {
                binding.rvImage.visibility = View.GONE
            } else {
                binding.rvImage.layoutManager = LinearLayoutManager(context)
                // The image field holds comma-separated entries, so "a,b" gives two images, and a
                // tap opens the preview at that position without a download button.
                val imageList = it.image.split(",").toMutableList()
                val mAdapter = AutoFitImageAdapter(imageList)
                mAdapter.setOnItemClickListener { _, _, position ->
                    ImagePreview.getInstance().setContext(context)
                        .setIndex(position).setImageList(imageList)
                        .setShowDownButton(false).start()
                }
                binding.rvImage.adapter = mAdapter
                binding.rvImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Looks up the live page by the "f" + item id tag that FragmentStateAdapter gives its
     * fragments; it returns null before the adapter exists or the page is created.
     */
    private fun currentFragment(): Fragment? {
        return viewPagerAdapter?.let {
            childFragmentManager.findFragmentByTag("f" + viewPagerAdapter?.getItemId(binding.viewpager2.currentItem))
        }
    }


    private fun setViewPageIndex(index: Int) {
        binding.viewpager2.setCurrentItem(index, false)
    }

    fun setListener() {
        binding.tvReplyContainer.clickWithTrigger {
            (currentFragment() as? TestAnalyzeMultiInnerFragment)?.popAnswer()
        }
        binding.tvCollect.clickWithTrigger {
            testQuestionBean?.let {
                // Toggles the state: status 1 sends type 2, and anything else sends type 1;
                // collectSuccess maps the type back.
                if (it.collectStatus == 1) {
                    presenter.collect(2, if (it.questionId == 0) it.id else it.questionId)
                } else {
                    presenter.collect(1, if (it.questionId == 0) it.id else it.questionId)
                }

            }
        }
        binding.tvShare.clickWithTrigger {
            share()
        }
        binding.tvCorrect.clickWithTrigger {
            // The popup is built once, and its listener reads the current page when the report is
            // submitted, not when the popup was created.
            if (errorCorrectPop == null) {
                errorCorrectPop = ErrorCorrectPop(context as Activity)
                errorCorrectPop?.let {
                    it.setListener { errorContent ->
                        (currentFragment() as? SequenceMultiTestInnerFragment)?.run {
                            this@TestAnalyzeMultiFragment.presenter.correct(getQuestionId(), errorContent)
                        }
                    }
                }
            }
            errorCorrectPop?.showAtCenter()
        }
    }

    private fun share() {
        testQuestionBean?.let {
            // The dialog is built once with the bean's id, but the listener is set again on every
            // open.
            if (shareDialog == null) {
                val list = listOf(
                    ShareBean.ShareType.SHARE_WECHAT.shareBean,
                    ShareBean.ShareType.SHARE_WECHAT_CIRCLE.shareBean,
                    ShareBean.ShareType.SHARE_QQ.shareBean,
                    ShareBean.ShareType.SHARE_QQ_ZONE.shareBean,
                    ShareBean.ShareType.SHARE_SINA_WEIBO.shareBean,
                    ShareBean.ShareType.SHARE_LINK.shareBean,
                    ShareBean.ShareType.SHARE_REPORT.shareBean,
                )
                shareDialog = CommonShareDialog(context as Activity, 0, it.id, 1, 1, list)
            }
            // Each platform callback passes a way code (1 WeChat, 2 QQ, 3 WeChat moments, 4 QQ
            // zone, 5 Sina Weibo) that shareOutsideSuccess maps back to a platform; copy link
            // fetches a URL instead.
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
     * The server's status is stored on the bean first, because setCollectStatus reads it from
     * there.
     */
    override fun getCollectStatusSuccess(collectStatus: Int) {
        testQuestionBean?.let {
            it.collectStatus = collectStatus
            setCollectStatus()
        }

    }

    private fun setCollectStatus() {
        testQuestionBean?.let {
            if (it.collectStatus == 1) {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_like_select, 0, 0)
            } else {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_like_unselect, 0, 0)
            }
        }
    }

    /**
     * Ignored when the bean is null; options are built before the diff so newly created pages
     * already have testOptions, and a null list clears all pages.
     */
    override fun getGroupQuestionInfoSuccess(groupQuestionInfo: GroupQuestionInfo?) {
        if (testQuestionBean != null) {
            val subItems: List<GroupQuestionInfo.SubItem>? = groupQuestionInfo?.subList
            initTestOptions(subItems)
            calDiff(subItems ?: ArrayList())
        }
    }

    override fun getShareUrlSuccess(url: String) {
        // Copies the fetched URL to the clipboard and shows a toast once the copy is done.
        CopyUtils.putTextIntoClip(context, url) { showToast("分享链接已复制到剪切板") }
    }

    override fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int) {
        shareDialog?.run {
            // A way code outside 1..5 leaves the dialog open and shares nothing.
            when (way) {
                1 -> {
                    shareToPlatform(SHARE_MEDIA.WEIXIN, shareBean)
                    dismiss()
                }
                2 -> {
                    // The QQ and QQ zone branches set the Tencent permission flag before sharing.
                    Tencent.setIsPermissionGranted(true)
                    shareToPlatform(SHARE_MEDIA.QQ, shareBean)
                    dismiss()
                }
                3 -> {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean)
                    dismiss()
                }
                4 -> {
                    Tencent.setIsPermissionGranted(true)
                    shareToPlatform(SHARE_MEDIA.QZONE, shareBean)
                    dismiss()
                }
                5 -> {
                    shareToPlatform(SHARE_MEDIA.SINA, shareBean)
                    dismiss()
                }
                else -> {
                }
            }
        }
    }

    override fun correctSuccess() {
        errorCorrectPop?.run {
            // Checks isShowing first, so a late success after the user closed the popup does
            // nothing.
            if (isShowing) dismiss()
        }
    }

    override fun collectSuccess(type: Int) {
        testQuestionBean?.let {
            // Type 1 means collected; any other type stores 0, which shows the unselected icon.
            it.collectStatus =
                if (type == 1) 1 else 0
            setCollectStatus()
        }
    }


    /**
     * The old list is read from the bean during the diff, so the bean must keep it until dispatch;
     * only then is it replaced. For example, an empty old list and three new items dispatch three
     * inserts.
     */
    private fun calDiff(newList: List<GroupQuestionInfo.SubItem>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = testQuestionBean?.subItems?.size ?: 0

            override fun getNewListSize(): Int = newList.size

            // Pages count as the same item when their ids match; contents are compared with
            // equals.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return testQuestionBean?.subItems?.get(oldItemPosition)?.id ==
                        newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return testQuestionBean?.subItems?.get(oldItemPosition) == newList[newItemPosition]
            }
        })
        diffResult.dispatchUpdatesTo(viewPagerAdapter!!)
        testQuestionBean?.subItems = newList
    }

    /**
     * Builds testOptions only for sub-items whose answer is a List, using the list position as the
     * option index. Non-String entries are skipped but still use up an index. For example, type 1
     * with ["A","B"] gives options 0 and 1, both NOT_SELECT_SUBMIT.
     */
    private fun initTestOptions(items: List<GroupQuestionInfo.SubItem>?) {
        items?.let { item ->
            item.forEach {
                val options = ArrayList<TestOptionBean>()
                if (it.answer is List<*>) {
                    (it.answer as List<*>).forEachIndexed { index, any ->
                        if (any is String) {
                            when (it.type) {
                                1,
                                2 -> {
                                    options.add(
                                        TestOptionBean(
                                            index, TestOptionBean.OptionStatus.NOT_SELECT_SUBMIT, any
                                        )
                                    )
                                }
                                // Type 5 uses the judge status; any other type ends with an empty
                                // options list.
                                5 -> {
                                    options.add(
                                        TestOptionBean(
                                            index,
                                            TestOptionBean.OptionJudgeStatus.NOT_JUDGE_SUBMIT,
                                            any
                                        )
                                    )
                                }
                                else -> {
                                }
                            }

                        }
                    }
                    it.testOptions = options
                }
            }
        }
    }

    override fun initPresenter(): TestAnalyzeMultiPresenter {
        // The presenter is bound to the host context, which must be a LifecycleOwner or this cast
        // throws.
        return TestAnalyzeMultiPresenter(context as LifecycleOwner)
    }


    /**
     * Holds no data of its own: every call reads the outer fragment through fragmentRef, and it
     * falls back to 0, false or a blank Fragment when that reference is gone.
     */
    private class ViewPagerAdapter(fragment: Fragment) : ViewPager2Adapter(fragment) {
        override fun getItemCount(): Int {
            return when (val fragment = fragmentRef?.get()) {
                is TestAnalyzeMultiFragment -> fragment.testQuestionBean?.subItems?.size ?: 0
                else -> 0
            }
        }

        override fun createFragment(position: Int): Fragment {
            return when (val fragment = fragmentRef?.get()) {
                is TestAnalyzeMultiFragment -> {
                    val testQuestionBean: TestQuestionBean? = fragment.testQuestionBean
                    // With groupType 2, activity count 20 and a sub-item index of 7, the page gets
                    // 7 and 20; otherwise position 2 of 4 sub-items gets 3 and 4.
                    val count = when (fragment.groupType) {
                        2 -> fragment.count
                        else -> testQuestionBean?.subItems?.size ?: 0
                    }
                    val index = when (fragment.groupType) {
                        // The !! throws if a sub-item has no index in group type 2.
                        2 -> testQuestionBean?.subItems?.get(position)?.index!!
                        else -> position + 1
                    }
                    TestAnalyzeMultiInnerFragment.newInstance(
                        fragment.groupType,
                        testQuestionBean?.subItems?.get(position),
                        index,
                        count
                    )
                }
                else -> Fragment()
            }
        }

        /**
         * Sub-item ids serve as stable item ids, which the "f" tag lookup and containsItem depend
         * on; a missing item maps to 0.
         */
        override fun getItemId(position: Int): Long {
            return when (val fragment = fragmentRef?.get()) {
                is TestAnalyzeMultiFragment -> fragment.testQuestionBean?.subItems?.get(position)?.id?.toLong() ?: 0L
                else -> 0L
            }
        }

        /**
         * Returns false for ids no longer in subItems, which lets the adapter drop the fragments
         * kept for removed pages.
         */
        override fun containsItem(itemId: Long): Boolean {
            return when (val fragment = fragmentRef?.get()) {
                is TestAnalyzeMultiFragment -> fragment.testQuestionBean?.subItems?.any { it.id.toLong() == itemId }
                        ?: false
                else -> false
            }
        }
    }
}
