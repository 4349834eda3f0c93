/*
 * Shows one question category's summary and routes the user into sequential, random or paper
 * practice for it. The category id arrives as an intent extra, and each onResume asks the
 * presenter for fresh TestInfo, whose success callback caches it and fills the labels. The three
 * practice buttons read that cached TestInfo and do nothing until a load has succeeded. Random
 * practice takes a round trip: the button asks the presenter for a list, and only
 * getRandomTestListSuccess opens the next screen with it.
 */
package com.zenroza.zenroza.view.test.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.commoncore.utils.StatusBarUtils
import com.zenroza.zenroza.bean.test.RandomTestListBean
import com.zenroza.zenroza.bean.test.TestInfo
import com.zenroza.zenroza.contract.test.TestLibraryDetailContract
import com.zenroza.zenroza.databinding.ActivityTestLibraryDetailBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.test.TestLibraryDetailPresenter

class TestLibraryDetailActivity :
    BasicsMVPActivity<TestLibraryDetailPresenter, ActivityTestLibraryDetailBinding>(ActivityTestLibraryDetailBinding::inflate),
    TestLibraryDetailContract.View {

    companion object {
        @JvmStatic
        fun start(context: Context, cateId: Int) {
            val intent = Intent(context, TestLibraryDetailActivity::class.java)
            intent.putExtra("cateId", cateId)
            context.startActivity(intent)
        }
    }

    private var cateId: Int = 0
    private var testInfo: TestInfo? = null

    override fun initView() {
        // A missing extra falls back to 0, which is then sent to the presenter unchanged.
        cateId = intent.getIntExtra("cateId", 0)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .init()
        // Content is drawn under the status bar, so push the top views down by its height
        (binding.viewTopBg.layoutParams as FrameLayout.LayoutParams).let {
            // Adding rather than assigning keeps the height from the layout, e.g. 200px plus a
            // 60px bar gives 260px; reassigning layoutParams makes the view lay out again with the
            // new size.
            it.height += statusBarHeight
            binding.viewTopBg.layoutParams = it
        }
        (binding.ivBack.layoutParams as FrameLayout.LayoutParams).let {
            it.topMargin += statusBarHeight
            binding.ivBack.layoutParams = it
        }
        (binding.topContainer.layoutParams as FrameLayout.LayoutParams).let {
            it.topMargin += statusBarHeight
            binding.topContainer.layoutParams = it
        }
        binding.rtvToSequenceTest.clickWithTrigger {
            testInfo?.let {
                SequenceTestActivity.start(
                    context,
                    it.cate.fCateId,
                    it.cate.id,
                    it.nowCount,
                    it.cate.name
                )
            }
        }
        binding.rtvToRandomTest.clickWithTrigger {
            testInfo?.let {
                // Only requests the list; the random test screen is opened later from
                // getRandomTestListSuccess.
                presenter.getRandomTestList(it.cate.fCateId, it.cate.id)
            }
        }
        binding.rtvToPaper.clickWithTrigger {
            testInfo?.let {
                PaperTestListActivity.start(context, it.cate.id)
            }
        }
        binding.ivBack.clickWithTrigger {
            finish()
        }
    }

    override fun initPresenter(): TestLibraryDetailPresenter {
        return TestLibraryDetailPresenter(context)
    }

    override fun getTestInfoSuccess(testInfo: TestInfo) {
        this.testInfo = testInfo
        binding.run {
            tvCateName.text = testInfo.cate.name
            tvNum.text = "已收录${testInfo.cate.topicSum}题"
            tvUserNum.text = "${testInfo.cate.topicBrushSum}人已刷"
            tvProgress.text = "做到第${testInfo.nowCount}题"
            tvRandomProgress.text = "已做${testInfo.finishCount}题"
            // With no papers the whole paper entry is hidden, so its button cannot be tapped.
            if (testInfo.reelSum == 0) {
                llPaper.visibility = View.GONE
            } else {
                llPaper.visibility = View.VISIBLE
                tvReelSum.text = "已做${testInfo.finishReelCount}份"
            }
            // Only an isRandom of 1 shows the random section; any other value hides it.
            if (testInfo.cate.isRandom == 1) {
                llRandom.visibility = View.VISIBLE
            } else {
                llRandom.visibility = View.GONE
            }
        }
    }

    override fun getRandomTestListSuccess(randomTestListBean: RandomTestListBean) {
        testInfo?.let { info ->
            RandomTestActivity.start(
                context,
                info.cate.fCateId,
                info.cate.id,
                info.cate.name,
                randomTestListBean
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in initView refreshes the progress counts each time the user
        // returns from a practice screen.
        presenter.getTestInfo(cateId)
    }
}
