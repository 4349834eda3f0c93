/*
 * Shows the papers of one test category as a paged list, with a horizontal row of up to three
 * sub-category filters above it. Setup runs in a fixed order: onCreate asks the presenter for the
 * filter rows, getReelCateListSuccess installs them and requests the first page, and
 * getReelListSuccess fills the list. Tapping a paper stores its row in reelPosition and opens
 * PaperTestActivity. When the screen resumes, onResume asks for that paper's status, and
 * getReelStatusSuccess updates the row and clears the marker.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.base.ui.activity.StatusActivity
import com.zenroza.zenroza.adapter.test.ReelAdapter
import com.zenroza.zenroza.adapter.test.ReelCateAdapter
import com.zenroza.zenroza.bean.test.ReelCate
import com.zenroza.zenroza.bean.test.ReelList
import com.zenroza.zenroza.bean.test.ReelSubCate
import com.zenroza.zenroza.contract.test.PaperTestListContract
import com.zenroza.zenroza.databinding.ActivityPaperTestListBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.BasePopup
import com.zenroza.zenroza.pop.TestCommonWarnPop
import com.zenroza.zenroza.pop.test.TestCatePop
import com.zenroza.zenroza.presenter.test.PaperTestListPresenter
import ezy.ui.layout.LoadingLayout

class PaperTestListActivity :
    StatusActivity<PaperTestListPresenter, ActivityPaperTestListBinding>({ ActivityPaperTestListBinding.inflate(it) }),
    PaperTestListContract.View {

    companion object {
        @JvmStatic
        fun start(context: Context, cateId: Int) {
            val intent = Intent(context, PaperTestListActivity::class.java)
            intent.putExtra("cateId", cateId)
            context.startActivity(intent)
        }
    }

    // Set from the intent in initView and sent with every list request.
    var cateId = 0
    // 0 means the opened paper was started fresh, 1 means an attempt was continued;
    // getReelStatusSuccess raises the attempt count only for 0.
    var doReelStatus = 0
    private var testCatePop: TestCatePop? = null

    private val reelAdapter = ReelAdapter()

    private val reelCateAdapter = ReelCateAdapter()

    // Comma-free id strings chosen in the filter popup for filter rows 0, 1 and 2; an empty string
    // is sent when a row is absent.
    private var oneSubCateId = ""
    private var twoSubCateId = ""
    private var threeSubCateId = ""

    // One-based page index shared by first load, refresh, filter change and load-more.
    private var current = 1
    private val pageSize = 10
    // Row of the paper opened in PaperTestActivity, or -1 when no paper is waiting for a status
    // refresh.
    var reelPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // cateId is assigned only in initView, so this request carries the intent's value only if
        // initView has already run inside super.onCreate.
        presenter.getReelCateList(cateId)
    }

    override fun initView() {
        cateId = intent.getIntExtra("cateId", 0)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Adds 28dp of transparent spacing between the horizontal filter items.
        DividerDecoration.builder(context)
            .color(Color.TRANSPARENT)
            .size(28, TypedValue.COMPLEX_UNIT_DIP)
            .build().addTo(binding.recyclerView)

        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, so with pageSize 10 the second call asks
            // for items 11 to 20.
            current++
            presenter.getReelList(
                current,
                pageSize,
                cateId,
                oneSubCateId,
                twoSubCateId,
                threeSubCateId
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            // Refresh reloads from page 1 with the current filters; getReelListSuccess then
            // replaces the list instead of appending.
            current = 1
            presenter.getReelList(
                current,
                pageSize,
                cateId,
                oneSubCateId,
                twoSubCateId,
                threeSubCateId
            )
        }

        binding.rvPaperTestList.layoutManager = LinearLayoutManager(context)
        binding.rvPaperTestList.adapter = reelAdapter
        reelAdapter.setOnItemClickListener { adapter, view, position ->
            val reel = reelAdapter.data[position]
            when (reel.status) {
                // Unfinished: continue or start over
                1 -> {
                    TestCommonWarnPop.Builder(
                        context,
                        "是否继续做题",
                        "获取到您之前未做完的答题记录",
                        "继续做题",
                        "重新做题"
                    ).build().setListener(object : TestCommonWarnPop.OnItemClickListener {
                        override fun onOkClick(basePopup: BasePopup?) {
                            basePopup?.dismiss()
                            // doReelStatus 1 marks a continued attempt, so the status refresh on
                            // return will not add to topicBrushSum.
                            reelPosition = position
                            doReelStatus = 1
                            PaperTestActivity.start(
                                context,
                                cateId,
                                reel.id,
                                reel.status,
                                reel.name,
                                reel.isAllSelect,
                                reel.score
                            )
                        }

                        override fun onCancelClick(basePopup: BasePopup?) {
                            basePopup?.dismiss()
                            // The presenter resets the paper and answers through redo(position),
                            // which opens it fresh.
                            presenter.redo(position, reel.id)
                        }

                    }).showAtCenter()
                }

                // Finished: offer to start over
                2 -> {
                    TestCommonWarnPop.Builder(
                        context,
                        "是否重新开始做题",
                        "您已做完该类别下的题目",
                        "重新做题",
                        "取消"
                    ).build().setListener(object : TestCommonWarnPop.OnItemClickListener {
                        override fun onOkClick(basePopup: BasePopup?) {
                            basePopup?.dismiss()
                            presenter.redo(position, reel.id)
                        }

                        override fun onCancelClick(basePopup: BasePopup?) {
                            basePopup?.dismiss()
                        }

                    }).showAtCenter()
                }

                // Not started
                0 -> {
                    // A status value other than 0, 1 or 2 matches no branch, so the tap does
                    // nothing.
                    reelPosition = position
                    doReelStatus = 0
                    PaperTestActivity.start(
                        context,
                        cateId,
                        reel.id,
                        reel.status,
                        reel.name,
                        reel.isAllSelect,
                        reel.score
                    )
                }
            }
        }

        binding.ivBack.clickWithTrigger {
            finish()
        }
    }

    override fun initPresenter(): PaperTestListPresenter {
        return PaperTestListPresenter(context)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.llLoading
    }

    override fun getReelCateListSuccess(reelCateList: List<ReelCate>) {
        if (reelCateList != null) {
            reelCateAdapter.setList(reelCateList)
        }
        reelCateAdapter.setListener(object : ReelCateAdapter.OnCateClickListener {
            override fun onCateClick(position: Int) {
                showTestCatePop(position)
            }
        })
        binding.recyclerView.adapter = reelCateAdapter
        if (reelCateList != null) {
            // Reset the ids of category levels that are not present
            if (reelCateList.isEmpty()) {
                oneSubCateId = ""
                twoSubCateId = ""
                threeSubCateId = ""
            } else if (reelCateList.size == 1) {
                twoSubCateId = ""
                threeSubCateId = ""
            } else if (reelCateList.size == 2) {
                threeSubCateId = ""
            }
            // Sent with the current page, which is 1 on first load.
            presenter.getReelList(
                current,
                pageSize,
                cateId,
                oneSubCateId,
                twoSubCateId,
                threeSubCateId
            )
        }
    }

    private fun initIds(list: MutableList<ReelSubCate>?): String{
        if (list.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        list.forEach {
            if (it.isAll != 1) {
                sb.append(",")
                sb.append(it.id)
            }
        }
        return if (sb.isEmpty()) {
            sb.toString()
        } else {
            sb.substring(1)
        }
    }

    override fun getReelListSuccess(reelList: ReelList?) {
        // Both spinners are stopped because the same callback answers refresh and load-more
        // requests.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (reelList == null) {
            showViewEmpty()
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            // Page 1 replaces the list, while later pages append and an empty later page leaves
            // the list unchanged.
            if (reelList.page == 1) {
                if (reelList.list.isNullOrEmpty()) {
                    showViewEmpty()
                }
                reelAdapter.setList(reelList.list)
            } else {
                if (!reelList.list.isNullOrEmpty()) {
                    reelAdapter.addData(reelList.list)
                }
            }
            // Load-more stays on while fewer items are shown than the server's total. For example,
            // with count 23 and pageSize 10, it turns off once page 3 brings the list to 23.
            binding.refreshLayout.setEnableLoadMore(reelAdapter.data.size < reelList.count)
        }
    }

    // Presenter callback after a reset. The row is shown as not started and the paper is opened as
    // a fresh attempt, so topicBrushSum grows on return.
    override fun redo(position: Int) {
        val reel = reelAdapter.data[position]
        reel.status = 0
        reelAdapter.notifyItemChanged(position)
        reelPosition = position
        doReelStatus = 0
        PaperTestActivity.start(
            context,
            cateId,
            reel.id,
            reel.status,
            reel.name,
            reel.isAllSelect,
            reel.score
        )
    }

    override fun getReelStatusSuccess(status: Int) {
        // Skips replies that arrive when no paper was opened from this screen.
        if (reelPosition == -1) return
        reelAdapter.data[reelPosition].status = status
        if (doReelStatus == 0) {
            reelAdapter.data[reelPosition].topicBrushSum =
                reelAdapter.data[reelPosition].topicBrushSum + 1
        }
        reelAdapter.notifyItemChanged(reelPosition)
        // Cleared so later resumes do not query the same paper again.
        reelPosition = -1
    }

    private fun showTestCatePop(position: Int) {
        // One popup is reused, and each call replaces its list and listener, so the listener
        // always writes to the row that was tapped.
        if (testCatePop == null) {
            testCatePop = TestCatePop(context)
        }
        testCatePop?.setList(reelCateAdapter.data[position].list)
        testCatePop?.setListener { ids, name ->
            when (position) {
                0 -> {
                    oneSubCateId = ids
                }
                1 ->{
                    twoSubCateId = ids
                }
                2 ->{
                    threeSubCateId = ids
                }
            }

            reelCateAdapter.data[position].name = name
            reelCateAdapter.notifyItemChanged(position)
            // A filter change restarts paging at page 1, so the new results replace the old list.
            current = 1
            presenter.getReelList(
                current,
                pageSize,
                cateId,
                oneSubCateId,
                twoSubCateId,
                threeSubCateId
            )
        }
        testCatePop?.showAsDropDown(binding.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        // Set only when a paper was opened, so the first resume after creation makes no status
        // request.
        if (reelPosition != -1) {
            val reel = reelAdapter.data[reelPosition]
            presenter.getReelStatus(reel.id)
        }
    }
}
