/*
 * Shows a study screen with a calendar timetable of live classes above a pager of course category
 * pages, and a pull-to-refresh that hands off to the visible page. The presenter answers through
 * the StudyContract.View callbacks with categories, class ranges, a day's classes and record info.
 * The calendar view reports range, date, month and class taps through classDateChangeListener. One
 * shared cateList drives the pager adapter, the tab titles, the filter dialog and page selection,
 * and all of them mutate its entries in place. RxBus login and logout events re-initialise the
 * calendar, and a non-zero sectionId makes onResume reload the chosen day's classes once.
 */
package com.zenroza.zenroza.view.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zenroza.base.ui.fragment.BasicsMVPFragment
import com.zenroza.base.utils.UserManager
import com.zenroza.commoncore.utils.RxBus
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.CommonCateAdapter
import com.zenroza.zenroza.bean.common.AllCourseCate
import com.zenroza.zenroza.bean.common.CourseSubCate
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.bean.course.study.StudyClassList
import com.zenroza.zenroza.bean.course.study.StudyDateClass
import com.zenroza.zenroza.bean.course.study.TodayClass
import com.zenroza.zenroza.bean.rx.RxLoginSuccess
import com.zenroza.zenroza.bean.rx.RxLogout
import com.zenroza.zenroza.contract.course.StudyContract
import com.zenroza.zenroza.databinding.FragmentStudyBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.course.StudyPresenter
import com.zenroza.zenroza.utils.LoginUtils
import com.zenroza.zenroza.view.common.StudyActivity
import com.zenroza.zenroza.view.course.activity.FakeLivePlayActivity
import com.zenroza.zenroza.view.course.activity.FakeLiveRecordActivity
import com.zenroza.zenroza.view.course.activity.RecordPlayActivity
import com.zenroza.zenroza.view.study.activity.CalendarStudyActivity
import com.zenroza.zenroza.view.study.activity.SearchMyStudyActivity
import com.zenroza.zenroza.widget.study.LiveStudyTimeView
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.lang.ref.WeakReference

class StudyFragment : BasicsMVPFragment<StudyPresenter, FragmentStudyBinding>(FragmentStudyBinding::inflate), StudyContract.View {
    /**
     * Public so the nested ViewPagerAdapter can read it; it is replaced wholesale in
     * getCourseCateSuccess, with an "all" entry at index 0, so page index and list index line up.
     */
    var cateList: MutableList<AllCourseCate> = ArrayList()
    private var cateId = 0
    /**
     * Day shown in the timetable as yyyy-MM-dd, set to today in init and updated by onDateChange;
     * onResume reloads this day.
     */
    private var date: String? = null
    private var sectionId = 0 //直播id

    companion object {
        @JvmStatic
        fun newInstance(cateId: Int): StudyFragment {
            return StudyFragment().apply {
                arguments = Bundle().apply {
                    putInt("cateId", cateId)
                }
            }
        }
    }

    override fun init() {
        // The back button is shown only when the host activity is StudyActivity; otherwise it
        // stays in its layout's default state.
        if (activity != null && requireActivity() is StudyActivity) {
            binding.rlBack.visibility = View.VISIBLE
            binding.rlBack.clickWithTrigger {
                onBackClick()
            }
        }
        // Falls back to 0 when the fragment was created without arguments.
        cateId = arguments?.getInt("cateId", 0) ?: 0
        date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        // A logged-out tap does nothing; no login prompt is shown here.
        binding.ivSearch.clickWithTrigger  {
            if (UserManager.isLogin()) {
                SearchMyStudyActivity.start(context)
            }
        }
        loadData()
        binding.refreshLayout.setOnRefreshListener {
            if (UserManager.isLogin()) {
                // Refresh is delegated to the visible page. With no page yet, or when logged out,
                // the spinner is closed at once.
                val fragment = currentFragment
                if (fragment != null) {
                    fragment.onRefresh()
                } else {
                    binding.refreshLayout.finishRefresh()
                }
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
        initListener()
        initObserver()
    }

    private fun loadData() {
        // The observer is bound to the view lifecycle, so it goes away with the view; the
        // inherited isDataLoaded flag limits the calendar setup to the first resume after the view
        // exists.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (!isDataLoaded && isViewCreated) {
                        // The listener is attached before initData so that any range or date
                        // callback the calendar fires reaches this fragment.
                        binding.liveStudyTimeView.setListener(classDateChangeListener)
                        binding.liveStudyTimeView.initData()
                        isDataLoaded = true
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                }
                else -> {}
            }
        })
    }

    private fun initObserver() {
        //登录成功
        val registerDisposable = RxBus.getInstance().doSubscribe(RxLoginSuccess::class.java, {
            // Don't update UI if Fragment isn't live
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@doSubscribe

            binding.liveStudyTimeView.initData()
        }, {})

        //退出登录
        val logOutDisposable = RxBus.getInstance().doSubscribe(RxLogout::class.java, {
            // Don't update UI if Fragment isn't live
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@doSubscribe

            binding.liveStudyTimeView.initData()
            // After logout the calendar is re-initialised and the day's timetable is emptied,
            // since no user data may remain on screen.
            binding.liveStudyTimeView.setTimeTableData(emptyList())
        }, {})

        // Both subscriptions are keyed on this fragment so that the single unSubscribe(this) in
        // onDestroy releases them together.
        RxBus.getInstance().addSubscription(this, registerDisposable)
        RxBus.getInstance().addSubscription(this, logOutDisposable)

    }

    private val classDateChangeListener = object : LiveStudyTimeView.DateChangeListener {
        override fun onRangeChange(startTime: Long, endTime: Long) {
            // The presenter answers through getStudyClassListSuccess, which fills both the
            // calendar marks and today's list.
            presenter.getData(startTime, endTime)
        }
        override fun onDateChange(dateStr: String) {
            date = dateStr
            getMyDateCourse(dateStr)
        }
        override fun onToClass(todayClass: TodayClass) {
            // Status 0 is not started, 1 is finished (replay rules apply) and 2 is live; for any
            // other value nothing happens.
            if (todayClass.status == 0) {
                   showToast("直播未开始")
            } else if (todayClass.status == 1) {
                if (todayClass.isPlayBack == 1) {
                    // Seconds, to match viewStartTime and viewEndTime; a value of 0 in either
                    // means that side of the replay window is open.
                    val currentTime = System.currentTimeMillis() / 1000
                    // Half-open or unbounded window. Example: start 1000, end 0, now 1200 means
                    // start is set and now >= start, so the record is fetched; with now 900 the
                    // not-started toast shows instead.
                    if (todayClass.viewStartTime == 0L || todayClass.viewEndTime == 0L) {
                        if (todayClass.viewStartTime != 0L) {
                            if (currentTime >= todayClass.viewStartTime) {
                                // Setting sectionId before the fetch also makes onResume reload
                                // the day's classes after the player closes.
                                sectionId = todayClass.id
                                if (todayClass.isFake == 0) {
                                    // For a non-fake class, isVideoStatus 0 means no replay file
                                    // yet, so no request is made.
                                    if (todayClass.isVideoStatus == 0) {
                                        showToast("回放未生成")
                                        return
                                    }
                                    presenter.getRecordInfo(sectionId)
                                } else {
                                    presenter.getRecordInfo(sectionId)
                                }
                            } else {
                                showToast("回放未开始")
                            }
                        } else if (todayClass.viewEndTime != 0L) {
                            if (currentTime <= todayClass.viewEndTime) {
                                sectionId = todayClass.id
                                if (todayClass.isFake == 0) {
                                    if (todayClass.isVideoStatus == 0) {
                                        showToast("回放未生成")
                                        return
                                    }
                                    presenter.getRecordInfo(sectionId)
                                } else {
                                    presenter.getRecordInfo(sectionId)
                                }
                            } else {
                                showToast("回放已结束")
                            }
                        } else {
                            sectionId = todayClass.id
                            if (todayClass.isFake == 0) {
                                if (todayClass.isVideoStatus == 0) {
                                    showToast("回放未生成")
                                    return
                                }
                                presenter.getRecordInfo(sectionId)
                            } else {
                                presenter.getRecordInfo(sectionId)
                            }
                        }
                        return
                    }
                    // Both bounds set: the replay is allowed only inside the inclusive window.
                    // Example: start 1000, end 2000, now 2500 gives the ended toast; now 500 gives
                    // the not-started toast.
                    if (currentTime <= todayClass.viewEndTime && currentTime >= todayClass.viewStartTime) {
                        sectionId = todayClass.id
                        if (todayClass.isFake == 0) {
                            if (todayClass.isVideoStatus == 0) {
                                showToast("回放未生成")
                                return
                            }
                            presenter.getRecordInfo(sectionId)
                        } else {
                            presenter.getRecordInfo(sectionId)
                        }
                    } else {
                        if (currentTime > todayClass.viewEndTime) {
                            showToast("回放已结束")
                        } else if (currentTime < todayClass.viewStartTime) {
                            showToast("回放未开始")
                        }
                    }
                } else {
                      showToast("直播已结束")
                }
            } else if (todayClass.status == 2) {
                // While live, only fake live classes open directly in FakeLivePlayActivity with
                // the section id; real live classes only show a toast.
                if (todayClass.isFake == 1) {
                    sectionId = todayClass.id
                    val bundle = Bundle()
                    bundle.putInt("id", todayClass.id)
                    App.launch(getContext(), FakeLivePlayActivity::class.java, bundle)
                } else {
                      showToast("直播课观看暂未开放~")
                }
            }
        }
        override fun onMonthClick() {
            // Logged-out users are sent to login instead of the calendar page.
            if (UserManager.isLogin()) {
                startActivity(Intent(context, CalendarStudyActivity::class.java))
            } else {
                LoginUtils.goToLogin(context, binding.root)
            }
        }
    }

    /**
     * Finds the page fragment for the selected tab. FragmentStateAdapter tags each page "f" plus
     * its item id, and the default item id is the position; null until the adapter is set in
     * getCourseCateSuccess or while that page is not created.
     */
    val currentFragment: StudyCourseFragment?
        get() = if (binding.viewPager.adapter != null) {
            childFragmentManager.findFragmentByTag(
                "f" + binding.viewPager.adapter!!.getItemId(
                    binding.tabLayout.selectedTabPosition
                )
            ) as StudyCourseFragment?
        } else {
            null
        }

    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun initPresenter(): StudyPresenter {
        // The host context is passed as the lifecycle owner, so this cast expects the fragment to
        // be attached to an activity that is a LifecycleOwner.
        return StudyPresenter(context as LifecycleOwner)
    }

    fun initListener() {
        // The current page's category and sub-category are read when the button is tapped, so the
        // dialog marks the selection of the page showing at that moment.
        binding.ivFilter.setOnClickListener { v: View? ->
            val currentFragment = currentFragment
            val cateId = currentFragment?.cateId ?: 0
            val twoCateId = currentFragment?.twoCateId ?: 0
            val currentItem = binding.viewPager.currentItem
            FullScreenDialog.show(object : OnBindView<FullScreenDialog?>(R.layout.pop_all_cate) {
                override fun onBind(dialog: FullScreenDialog?, v: View?) {
                    val ivClose = v?.findViewById<ImageView>(R.id.iv_close)
                    ivClose?.setOnClickListener {
                        dialog?.dismiss()
                    }
                    val recyclerView = v?.findViewById<RecyclerView>(R.id.recycler_view)
                    if (recyclerView != null) {
                        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                        val adapter = CommonCateAdapter()
                        // First every sub-category is cleared, then only the sub-entry matching
                        // the current page's pair is marked, so exactly one entry can show as
                        // selected.
                        for (cate in cateList) {
                            if (cate.twoList != null) {
                                for (twoCate in cate.twoList!!) {
                                    twoCate.isSelected = false
                                }
                            }
                        }
                        for (cate in cateList) {
                            if (cate.id == cateId) {
                                if (cate.twoList != null) {
                                    for (twoCate in cate.twoList!!) {
                                        twoCate.isSelected = twoCate.id == twoCateId
                                    }
                                }
                            }
                        }
                        // Index 0 is the "all" entry added in getCourseCateSuccess, so the dialog
                        // lists only real categories; the sublist is a view, so the adapter edits
                        // the same objects as cateList.
                        if (cateList.size >= 1) {
                            adapter.setNewInstance(cateList.subList(1, cateList.size))
                        } else {
                            adapter.setNewInstance(cateList)
                        }
                        adapter.setOnItemCheckListener(object : CommonCateAdapter.OnItemCheckListener {
                            override fun onSubItemCheck(fCateId: Int, sCateId: Int) {
                                var index = 0
                                // Finds the pager index of the tapped first-level category and
                                // makes its tapped sub-entry the only checked one; if no category
                                // id matches, index stays 0 and the "all" page opens.
                                for (i in 0 until cateList.size) {
                                    val cate = cateList[i]
                                    val twoList = cate.twoList
                                    if (cate.id == fCateId) {
                                        index = i
                                    }
                                    if (twoList != null) {
                                        for (j in twoList.indices) {
                                            val twoCate = twoList[j]
                                            if (fCateId != cate.id) {
                                                twoCate.isSelected = false
                                                continue
                                            }
                                            if (twoCate.id == sCateId) {
                                                twoCate.isSelected = true
                                                twoCate.checked = true
                                            } else {
                                                twoCate.isSelected = false
                                                twoCate.checked = false
                                            }
                                        }
                                    }
                                }
                                // The page must switch first so that currentFragment resolves to
                                // the target page. A page not created yet reads the checked
                                // sub-category on its first load.
                                binding.viewPager.setCurrentItem(index, false)
                                val fragment = currentFragment
                                fragment?.refreshCate()
                                dialog?.dismiss()
                            }
                        })
                        recyclerView.adapter = adapter
                        // Dialog rows are shifted by one against pager pages. Example: page 3
                        // scrolls the list to row 2, which is cateList[3]; page 0 gives -1, which
                        // is clamped to 0.
                        var selectedIndex = currentItem - 1
                        if (selectedIndex <= 0) {
                            selectedIndex = 0
                        }
                        val layoutManager = recyclerView.layoutManager
                        layoutManager?.scrollToPosition(selectedIndex)
                    }
                }
            }).setHideZoomBackground(true)
        }
    }

    /**
     * Marks only the category at the selected position as checked. Example: position 2 sets
     * cateList[2].checked true and all the others false.
     */
    private fun pageSelect(position: Int) {
        var i = 0
        for (cate in cateList) {
            cate.checked = position == i++
        }
    }

    override fun getCourseCateSuccess(cateList: MutableList<AllCourseCate>) {
        // A leading "all" category with id 0 and no sub-categories becomes page 0; its list is
        // empty, so the loop below adds no sub-entry to it.
        cateList.add(0, AllCourseCate(0, "全部", ArrayList()))
        this.cateList = cateList
        for (cate in cateList) {
            if (cate.twoList != null && cate.twoList!!.isNotEmpty()) {
                // Each category with sub-categories gets a leading "all" sub-entry with id 0;
                // empty or null lists are left as they are.
                cate.twoList!!.add(0, CourseSubCate(0, 0, "全部", true, false))
            }
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(cate.name))
        }
        // The adapter is created only after cateList holds its final contents, because its item
        // count and pages are read from that list.
        binding.viewPager.adapter = ViewPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageSelect(position)
            }
        })
        // Tab titles come from this.cateList by position; the last false turns off smooth
        // scrolling when a tab is tapped.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab: TabLayout.Tab, position: Int ->
            tab.text = this.cateList[position].name
        }.attach()
        binding.viewPager.setCurrentItem(0, false)
    }

    class ViewPagerAdapter(fragment: StudyFragment) : FragmentStateAdapter(fragment) {
        /**
         * The adapter holds its parent fragment weakly, and a collected parent yields zero pages.
         */
        private val ref: WeakReference<StudyFragment> = WeakReference(fragment)
        override fun getItemCount(): Int {
            val fragment = ref.get()
            return fragment?.cateList?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = ref.get()
            return if (fragment != null) {
                StudyCourseFragment.newInstance(fragment.cateList[position])
            } else {
                // With no parent left, a page is still returned, built with a null category.
                StudyCourseFragment.newInstance(null)
            }
        }
    }

    override fun getStudyClassListSuccess(studyClassList: StudyClassList?) {
        binding.liveStudyTimeView.updateCalendar(studyClassList?.list)
        // A null response passes null to both calls, leaving their handling to the calendar view.
        binding.liveStudyTimeView.setTimeTableData(studyClassList?.todayList)
    }

    private fun getMyDateCourse(date: String) {
        // Logged out, no request is made and the timetable is emptied.
        if (UserManager.isLogin()) {
            presenter.getMyClassList(date)
        } else {
            binding.liveStudyTimeView.setTimeTableData(emptyList())
        }
    }

    override fun getMyClassList(classList: StudyDateClass?) {
        // On a null result the current timetable stays and only a toast is shown.
        if (classList == null) {
              showToast("没有获取到日期数据")
            return
        }
        binding.liveStudyTimeView.setTimeTableData(classList.todayList)
    }

    override fun getRecordInfoSuccess(sectionId: Int, recordInfo: RecordInfo) {
        // Type 1 opens the fake live replay and type 2 the recorded player, both with the section
        // id and the whole RecordInfo; any other type does nothing.
        if (recordInfo.type == 1) {
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, FakeLiveRecordActivity::class.java, bundle)
        } else if (recordInfo.type == 2) {
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, RecordPlayActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // sectionId non-zero means a class was opened from onToClass; resetting it first makes the
        // reload happen only once per visit.
        if (sectionId != 0) {
            //从上课页面返回后刷新一次当日课程
            sectionId = 0
            getMyDateCourse(date!!)
        }
    }

    override fun onDestroy() {
        // Releases both RxBus subscriptions registered in initObserver under this fragment.
        RxBus.getInstance().unSubscribe(this)
        super.onDestroy()
    }

    private fun onBackClick() {
        // The activity is closed only when it is StudyActivity, matching when init shows the back
        // button.
        if (activity is StudyActivity) {
            activity?.finish()
        }
    }
}
