/*
 * Shows the practice home screen: the chosen direction's sub-category list, plus buttons to switch
 * direction, search, and see wrong answers. On the first resume it asks the presenter for the
 * saved direction. A nonzero cateId goes on to getTestClassesInfo, while zero clears the list and
 * opens SelectDirectionActivity. A picked direction returns through activityResultLauncher to
 * presenter.chooseCate, then chooseCateSuccess, then the same list load. getTestClassesInfoSuccess
 * fills the adapter and sets isConceal, which decides whether switching is allowed.
 */
package com.zenroza.zenroza.view.test.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenroza.base.ui.fragment.StatusFragment
import com.zenroza.zenroza.adapter.test.TestSubCateAdapter
import com.zenroza.zenroza.bean.test.TestCateList
import com.zenroza.zenroza.constants.Constants
import com.zenroza.zenroza.contract.test.TestContract
import com.zenroza.zenroza.databinding.FragmentTestBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.test.TestPresenter
import com.zenroza.zenroza.view.search.activity.SearchTestActivity
import com.zenroza.zenroza.view.test.activity.GoodWrongActivity
import com.zenroza.zenroza.view.test.activity.SelectDirectionActivity
import com.zenroza.zenroza.view.test.activity.TestLibraryDetailActivity
import ezy.ui.layout.LoadingLayout

/**
 * 刷题主页面
 */
class TestFragment : StatusFragment<TestPresenter, FragmentTestBinding>(FragmentTestBinding::inflate), TestContract.View {

    /**
     * Rows are sub-categories from testCateList.cateList; tapping a row opens its detail by the
     * row's id.
     */
    private val adapter = TestSubCateAdapter()
    /**
     * 0 means no direction is chosen yet; search and the resume reload both check for it.
     */
    private var cateId = 0
    private var testCateList: TestCateList? = null
    /**
     * Starts at 1, so switching is blocked until the server's cateInfo.isConceal arrives or
     * getTestDirectionSuccess finds no direction and sets it to 0.
     */
    private var isConceal: Int = 1
    /**
     * Stays true until getTestDirectionSuccess runs, so onResume keeps asking for the direction
     * until one answer succeeds.
     */
    private var isFirst = true

    override fun init() {
        // 右上角切换方向
        binding.llSwitchCate.setOnClickListener {
            if (isConceal == 1) return@setOnClickListener// 方向信息保密的时候不能选择切换

            jumpToChooseDirection()
        }

        // 去看看我做错的
        binding.ivSeeGoodWrong.clickWithTrigger {
            GoodWrongActivity.start(context)
        }

        // 搜索
        binding.ivSearch.clickWithTrigger {
            // Search needs a loaded direction, and testCateList is handed to the search screen.
            if (cateId == 0) {
                showToast("请先选择刷题方向")
                return@clickWithTrigger
            }
            SearchTestActivity.start(context, testCateList)
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val testCate = adapter.data[position]
            TestLibraryDetailActivity.start(context, testCate.id)
        }
    }

    /**
     * 跳转到需要选择方向的界面
     */
    private fun jumpToChooseDirection() {
        val intent = Intent(requireContext(), SelectDirectionActivity::class.java)
        intent.putExtra("state", adapter.data.size)
        // The launcher is registered in a property initializer, which runs at construction, before
        // the fragment is created; registerForActivityResult must be called by then.
        activityResultLauncher.launch(intent)
    }

    /**
     * 方向选择回调
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result ->
        if (result.resultCode == Constants.CHOOSE_DIRECTION_RESULT) {
            // Only this result code is handled; any other way of leaving the chooser leaves the
            // current direction untouched.
            val dataCateId = result.data?.getIntExtra("cateId", 0)
            val dataCateName = result.data?.getStringExtra("cateName")
            // A missing extra stops here; a missing cateId would read as 0, but a missing name
            // stops the call.
            if (dataCateId == null || dataCateName == null) return@registerForActivityResult
            presenter.chooseCate(dataCateId, dataCateName)
        }
    }

    override fun initPresenter(): TestPresenter {
        return TestPresenter(this)
    }

    override fun getMultiplesStatusView(): LoadingLayout {
        return binding.loadingLayout
    }

    override fun chooseCateSuccess(cateId: Int, cateName: String) {
        this.cateId = cateId
        binding.tvCateName.text = cateName
        // The name is shown at once, before the list arrives.
        presenter.getTestClassesInfo(cateId)
    }

    override fun getTestDirectionSuccess(cateId: Int) {
        isFirst = false
        this.cateId = cateId
        if (cateId != 0) { // 说明已经选择了方向
            presenter.getTestClassesInfo(cateId)
        } else {
            // With no direction, the switch row is shown and unlocked so the user can reopen the
            // chooser after leaving it.
            binding.llSwitchCate.visibility = View.VISIBLE
            binding.tvCateName.text = "请选择方向"
            isConceal = 0
            adapter.setList(mutableListOf())
            // 跳转选择方向界面
            jumpToChooseDirection()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            presenter.getTestDirection()
        } else {
            // On later resumes the list is re-fetched only when a direction exists.
            if (cateId != 0) {
                presenter.getTestClassesInfo(cateId)
            }
        }
    }

    override fun getTestClassesInfoSuccess(testCateList: TestCateList) {
        this.testCateList = testCateList
        // The server decides: 1 hides the switch icon and makes llSwitchCate clicks return early.
        isConceal = testCateList.cateInfo.isConceal
        if (isConceal == 1) {
            binding.ivSwitch.visibility = View.GONE
        } else {
            binding.ivSwitch.visibility = View.VISIBLE
        }
        binding.llSwitchCate.visibility = View.VISIBLE
        binding.tvCateName.text = testCateList.cateInfo.name
        adapter.setList(testCateList.cateList)
    }

    companion object {
        @JvmStatic
        fun newInstance() = TestFragment()
    }
}
