/*
 * Shows the user's courses as tabs, one per top-level category, with an added first entry that has
 * id 0, and refreshes the visible page from a search box or a full-screen category filter.
 * onCreate asks the presenter for data, and the presenter answers through getCourseCateList, which
 * prepends the id-0 entries, builds the tabs and sets the ViewPager2 adapter that reads cateList.
 * The search box stores the submitted text in searchKey, which getContent exposes, and then
 * refreshes only the current fragment. The filter dialog changes selection flags on the same
 * cateList objects, switches the page and calls refreshCate on the newly shown fragment.
 * getCurrentFragment depends on the "f" plus item id tag that FragmentStateAdapter gives its
 * fragments.
 */
package com.zenroza.zenroza.view.study.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.util.KeyboardUtils
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.CommonCateAdapter
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.common.CourseSubCate
import com.zenroza.zenroza.contract.common.SearchStudyContract
import com.zenroza.zenroza.databinding.ActivitySearchMyStudyBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.common.SearchStudyPresenter
import com.zenroza.zenroza.view.study.fragment.SearchStudyInnerFragment
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class SearchMyStudyActivity : BasicsMVPActivity<SearchStudyPresenter, ActivitySearchMyStudyBinding>(
        ActivitySearchMyStudyBinding::inflate), SearchStudyContract.View {

    /**
     * Shared by the pager adapter, the tab mediator and the filter dialog. It is replaced in
     * getCourseCateList, and index 0 is then always the added entry with id 0.
     */
    var cateList: MutableList<AllCourseCate> = mutableListOf()
    private var searchKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tabs and the pager exist only after the presenter calls getCourseCateList. Until
        // then the pager adapter is null, so getCurrentFragment returns null and the search
        // actions refresh nothing.
        presenter.getData()
    }

    override fun initView() {
        initTitle("我的课程")
        initListener()
    }

    private fun initListener() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // All spaces are removed here only to choose whether the clear icon shows, so text
                // made only of spaces hides it. searchKey is not changed while typing.
                val key = s.toString().replace(" ".toRegex(), "")
                if (key.isNotEmpty()) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE
                }
            }

        })
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {    //修改回车键功能
                // trim removes only leading and trailing spaces, so inner spaces stay in the key.
                // Only the visible page is refreshed, and other pages keep their earlier results.
                searchKey = binding.edtSearch.text.toString().trim()
                KeyboardUtils.hideSoftInput(binding.edtSearch)
                val curFragment = getCurrentFragment()
                curFragment?.onRefresh()
                // Returning true consumes the search action. Other editor actions return false and
                // keep their default handling.
                true
            } else false
        }
        binding.ivClear.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                // Clearing the text runs afterTextChanged, which hides this clear icon again.
                binding.edtSearch.setText("")
                searchKey = ""
                val curFragment = getCurrentFragment()
                curFragment?.onRefresh()
            }
        })

        binding.ivFilter.setOnClickListener {
            val curFrag = getCurrentFragment()
            // With no current fragment both ids fall back to 0. That matches the added first
            // category, whose sub-list is empty, so no sub-category gets marked.
            val fCateId = curFrag?.cateId ?: 0
            val sCateId =curFrag?.twoCateId ?: 0
            val tabPos = binding.viewpager.currentItem
            FullScreenDialog.show(object : OnBindView<FullScreenDialog>(R.layout.pop_all_cate) {
                override fun onBind(dialog: FullScreenDialog?, v: View?) {
                    v?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    v?.findViewById<RecyclerView>(R.id.recycler_view)?.run {
                        layoutManager = LinearLayoutManager(context)
                        val dataAdapter = CommonCateAdapter()

                        // All flags are reset first so that only the current page's sub-category
                        // shows as selected. For example, a twoCateId of 0 marks the added
                        // sub-entry with id 0 under that category.
                        for (item in cateList) {
                            item.twoList?.forEach {
                                it.isSelected = false
                            }
                        }
                        cateList.filter {
                            it.id == fCateId
                        }.forEach { item ->
                            item.twoList?.forEach {
                                it.isSelected = it.id == sCateId
                            }
                        }

                        // The dialog lists cateList without its first entry, so dialog row n is
                        // pager page n + 1. The sub-list is a view backed by cateList, so the flag
                        // changes made in this dialog land on the shared objects.
                        if (cateList.size >= 1) {
                            dataAdapter.setNewInstance(cateList.subList(1, cateList.size))
                        } else {
                            dataAdapter.setNewInstance(cateList)
                        }
                        dataAdapter.setOnItemCheckListener(object :
                            CommonCateAdapter.OnItemCheckListener {
                            override fun onSubItemCheck(fCateId: Int, sCateId: Int) {
                                // If no category id equals fCateId, the pager goes to page 0. Only
                                // the chosen category gets both isSelected and checked set. The
                                // sub-items of other categories have only isSelected cleared.
                                var matchedPos = 0
                                for (i in cateList.indices) {
                                    val item = cateList[i]
                                    item.let {
                                        val sList = it.twoList
                                        if (it.id == fCateId) {
                                            matchedPos = i
                                        }
                                        sList?.forEach { sItem ->
                                            if (fCateId == it.id) {
                                                if (sItem.id == sCateId) {
                                                    sItem.isSelected = true
                                                    sItem.checked = true
                                                } else {
                                                    sItem.isSelected = false
                                                    sItem.checked = false
                                                }
                                            } else {
                                                sItem.isSelected = false
                                            }
                                        }
                                    }
                                }
                                // The pager index equals the cateList index because the adapter
                                // builds one page per entry, so a category at index 3 opens page
                                // 3.
                                binding.viewpager.setCurrentItem(matchedPos, false)
                                // Read after the page switch so that refreshCate reaches the newly
                                // shown category's fragment; a page not created yet reads the
                                // checked sub-category on its first load.
                                val curFrag = getCurrentFragment()
                                curFrag?.refreshCate()
                                dialog?.dismiss()
                            }
                        })
                        adapter = dataAdapter
                        // Turns the pager index into a dialog row by subtracting the skipped first
                        // entry. Pages 0 and 1 both scroll to row 0, and page 4 scrolls to row 3.
                        val pos = if (tabPos - 1 > 0) tabPos - 1 else 0
                        layoutManager?.scrollToPosition(pos)
                    }

                }
            }).setHideZoomBackground(true)
        }

    }

    /**
     * Sets checked on the category at position and clears it on every other one. For example,
     * position 2 leaves only cateList[2] checked.
     */
    private fun pageSelect(position: Int) {
        var index = 0
        for (item in cateList) {
            item.checked = position == index
            index++
        }
    }

    /**
     * Presenter callback. It changes the given list in place: an entry with id 0 is inserted at
     * the front, and every non-empty sub-list gets a selected sub-entry with id 0 at its start.
     */
    override fun getCourseCateList(cateList: MutableList<AllCourseCate>) {
        cateList.add(0, AllCourseCate( 0, "全部", mutableListOf()))
        this.cateList = cateList
        for (item in cateList) {
            if (item.twoList?.isNotEmpty() == true) {
                item.twoList?.add(0, CourseSubCate( 0, 0, "全部", isSelected = true))
            }
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(item.name))
        }
        // This must come after this.cateList is assigned, because getItemCount and createFragment
        // read that field.
        binding.viewpager.adapter = ViewPagerAdapter(this)
        // attach rebuilds the tabs from the adapter, so the tab titles come from this callback and
        // not from the tabs added in the loop above.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = cateList[position].name
        }.attach()
        binding.ivFilter.visibility = View.VISIBLE
        // Opens on the added first category.
        binding.viewpager.setCurrentItem(0, false)
    }

    fun clearSearch() {
        binding.edtSearch.setText("")
        searchKey = ""
        val curFragment = getCurrentFragment()
        curFragment?.onRefresh()
    }
    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, and that id is the position by
     * default. The selected tab position stands in for the pager position because the mediator
     * keeps the two in step. The result is null if that page has not been created.
     */
    fun getCurrentFragment(): SearchStudyInnerFragment? {
        val adapter = binding.viewpager.adapter
        return if (adapter != null) {
            supportFragmentManager.findFragmentByTag("f" + adapter.getItemId(binding.tabLayout.selectedTabPosition)) as SearchStudyInnerFragment?
        } else null
    }

    /**
     * Returns the last submitted key, not the text currently in the box.
     */
    fun getContent(): String {
        return searchKey
    }


    override fun initPresenter(): SearchStudyPresenter {
        return SearchStudyPresenter(this)
    }
    class ViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * If the activity has been collected, getItemCount returns 0 and createFragment passes
         * null.
         */
        private var ref : WeakReference<FragmentActivity> = WeakReference(fa)

        override fun getItemCount(): Int {
            val fa = ref.get()
            return if (fa is SearchMyStudyActivity) fa.cateList.size else 0
        }

        override fun createFragment(position: Int): Fragment {
            val fa = ref.get()
            // position indexes cateList directly, so page i shows category i, and page 0 shows the
            // added entry with id 0.
            return if (fa is SearchMyStudyActivity) SearchStudyInnerFragment.newInstance(fa.cateList[position])
            else SearchStudyInnerFragment.newInstance(null)
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Opens the screen with no extras, because all data is loaded through the presenter.
            val intent = Intent(context, SearchMyStudyActivity::class.java)
            context.startActivity(intent)
        }

    }

}
