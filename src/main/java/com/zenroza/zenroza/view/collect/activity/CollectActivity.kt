/*
 * Shows the user's collected courses with one ViewPager2 page per course category, each page a
 * CollectFragment. The presenter's getData is called at creation, and the categories come back
 * through getCourseCateList, which prepends a "全部" entry, adds tabs and installs the pager
 * adapter. The adapter reads cateList through a weak reference to the activity. The search term is
 * held in searchKey and exposed by getContent. The search, clear and filter actions tell the
 * fragment for the selected tab to reload through onRefresh or refreshCate.
 */
package com.zenroza.zenroza.view.collect.activity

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
import com.zenroza.zenroza.contract.collect.CollectContract
import com.zenroza.zenroza.databinding.ActivityCollectBinding
import com.zenroza.zenroza.listener.FastClickListener
import com.zenroza.zenroza.presenter.collect.CollectPresenter
import com.zenroza.zenroza.view.collect.fragment.CollectFragment
import java.lang.ref.WeakReference

class CollectActivity : BasicsMVPActivity<CollectPresenter, ActivityCollectBinding>(ActivityCollectBinding::inflate),
    CollectContract.View {

    /**
     * Changes only on a search action or a clear, not on each keystroke, so typing alone never
     * alters it.
     */
    private var searchKey = ""
    /**
     * Replaced in getCourseCateList. Index 0 is the synthetic "全部" entry, and each index matches a
     * tab and pager position.
     */
    var cateList = mutableListOf<AllCourseCate>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.getData()
    }

    override fun initView() {
        initTitle("收藏课程")
        initListener()
    }

    private fun initListener() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Spaces are stripped so that input made only of spaces keeps the clear icon
                // hidden.
                val text = s.toString().replace(Regex(" "), "")
                if (text.isNotEmpty()) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE
                }
            }
        })

        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Trimmed before storing, so "  java " becomes "java".
                    searchKey = binding.edtSearch.text.toString().trim()
                    KeyboardUtils.hideSoftInput(binding.edtSearch)
                    getCurrentFragment()?.onRefresh()
                    // Returning true consumes the search action; any other action returns false
                    // and is left to default handling.
                    true
                }
                else -> false
            }
        }

        binding.ivClear.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                binding.edtSearch.setText("")
                searchKey = ""
                getCurrentFragment()?.onRefresh()
            }
        })

        binding.ivFilter.setOnClickListener {
            val currentFragment = getCurrentFragment()
            // When no fragment is found, 0 is used for both ids.
            val cateId = currentFragment?.cateId ?: 0
            val twoCateId = currentFragment?.twoCateId ?: 0

            val currentItem = binding.viewpager.currentItem
            FullScreenDialog.show(object : OnBindView<FullScreenDialog>(R.layout.pop_all_cate) {
                override fun onBind(dialog: FullScreenDialog?, v: View?) {
                    v?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    v?.findViewById<RecyclerView>(R.id.recycler_view)?.let {
                        it.layoutManager = LinearLayoutManager(it.context)
                        val adapter = CommonCateAdapter()
                        // First clears every sub-category selection, then the next loop marks only
                        // the sub-category matching the current page's twoCateId under its cateId.
                        cateList.forEach {
                            val list2 = it.twoList
                            list2?.forEach {
                                it.isSelected = false
                            }
                        }
                        cateList.forEach {
                            if (it.id == cateId) {
                                val list2 = it.twoList
                                list2?.forEach {
                                    it.isSelected = it.id == twoCateId
                                }
                            }
                        }
                        // Row 0, the synthetic "全部" entry, is left out of the dialog, so dialog
                        // row n is pager page n+1.
                        if (cateList.size >= 1) adapter.setNewInstance(cateList.subList(1, cateList.size)) else adapter.setNewInstance(cateList)
                        adapter.setOnItemCheckListener(object : CommonCateAdapter.OnItemCheckListener {
                            override fun onSubItemCheck(fCateId: Int, sCateId: Int) {
                                // Stays 0, the "全部" page, when no category has the id fCateId.
                                var position = 0
                                for (r in cateList.indices) {
                                    val t = cateList[r]
                                    val list2 = t.twoList
                                    if (t.id == fCateId) position = r
                                    list2?.forEach {
                                        // Inside the chosen category, exactly the entry with
                                        // sCateId gets isSelected and checked set. Entries of
                                        // other categories only have isSelected cleared, and their
                                        // checked values are left as they were.
                                        if (fCateId == t.id) {
                                            if (it.id == sCateId) {
                                                it.isSelected = true
                                                it.checked = true
                                            }else{
                                                it.isSelected = false
                                                it.checked = false
                                            }
                                        } else {
                                            it.isSelected = false
                                        }
                                    }
                                }
                                // The page switches without animation before the lookup, so that
                                // the next call is meant to reach the chosen category's page.
                                binding.viewpager.setCurrentItem(position, false)
                                getCurrentFragment()?.refreshCate()
                                dialog?.dismiss()
                            }
                        })
                        it.adapter = adapter
                        // Converts the pager position to a dialog row. For example, page 3 scrolls
                        // to row 2, while pages 0 and 1 both scroll to row 0.
                        var pos = currentItem - 1
                        if (pos <= 0) {
                            pos = 0
                        }
                        it.layoutManager?.scrollToPosition(pos)
                    }
                }
            }).setHideZoomBackground(true)
        }
    }

    /**
     * Marks only the category at position as checked and clears the flag on all the others.
     */
    private fun pageSelect(position: Int){
        cateList.forEachIndexed { index, cate ->
            cate.checked = position == index
        }
    }

    override fun initPresenter(): CollectPresenter {
        return CollectPresenter(this)
    }

    @Suppress("DEPRECATION")
    fun getCurrentFragment(): CollectFragment? {
        // FragmentStateAdapter tags each fragment it adds as "f" plus its item id. The selected
        // tab position is turned into that id through getItemId.
        return if (binding.viewpager.adapter != null) {
            supportFragmentManager.findFragmentByTag("f" + binding.viewpager.adapter!!.getItemId(binding.tabLayout.selectedTabPosition)) as CollectFragment?
        } else {
            null
        }
    }

    override fun getCourseCateList(cateList: MutableList<AllCourseCate>) {
        // Mutates the passed-in list, so every server category moves up by one index.
        cateList.add(0, AllCourseCate(0, "全部", mutableListOf()))
        this.cateList = cateList
        cateList.forEachIndexed { _, cate ->
            val list2 = cate.twoList
            // A "全部" sub-entry is prepended only to categories that have at least one
            // sub-category.
            if (list2 != null && list2.size > 0) {
                list2.add(0, CourseSubCate(0, 0, "全部", true, false))
            }
            // Tabs are added here, but attach below repopulates them from the adapter, taking the
            // text from cateList names.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(cate.name))
        }
        binding.viewpager.adapter = ViewPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewpager){ tab, position ->
            tab.text = cateList[position].name
        }.attach()
        binding.ivFilter.visibility = View.VISIBLE
        // Starts on the "全部" page.
        binding.viewpager.setCurrentItem(0,false)
    }

    fun clearSearch() {
        binding.edtSearch.setText("")
        searchKey = ""
        getCurrentFragment()?.onRefresh()
    }

    fun getContent(): String {
        return searchKey
    }

    class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * Held weakly so the adapter does not keep the activity alive. Once the activity is gone,
         * getItemCount returns 0.
         */
        private val ref: WeakReference<FragmentActivity> = WeakReference(fragmentActivity)

        override fun getItemCount(): Int {
            return when (val activity = ref.get()) {
                is CollectActivity -> {
                    activity.cateList.size
                }
                else -> 0
            }
        }

        override fun createFragment(position: Int): Fragment {
            return when (val activity = ref.get()) {
                is CollectActivity -> {
                    // Each page receives its cateList entry. If the activity is unavailable, the
                    // page is created with null instead.
                    CollectFragment.newInstance(activity.cateList[position])
                }
                else -> return CollectFragment.newInstance(null)
            }
        }
    }
}
