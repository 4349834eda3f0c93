/*
 * Shows a calendar of the user's classes and a list of recommended courses, and sends taps on a
 * class to a live or playback screen. The date view reports range changes and picked days through
 * classDateChangeListener, which asks the presenter for class lists. The presenter's success
 * callbacks pass the results back into the date view and the recommend adapter. Tapping a class
 * either shows a toast or requests record info, and that info's success callback picks the player
 * screen by type. sectionId marks that a class was opened, so onResume reloads the selected day
 * once the user returns.
 */
package com.zenroza.zenroza.view.study.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.zenroza.base.ui.activity.BasicsMVPActivity
import com.zenroza.zenroza.App
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.RecommendItemAdapter
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.bean.course.study.StudyClassList
import com.zenroza.zenroza.bean.course.study.StudyDateClass
import com.zenroza.zenroza.bean.course.study.TodayClass
import com.zenroza.zenroza.contract.study.CalendarStudyContract
import com.zenroza.zenroza.databinding.ActivityCalendarStudyBinding
import com.zenroza.zenroza.diff.RecommendDiffCallback
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.presenter.study.CalendarStudyPresenter
import com.zenroza.zenroza.utils.CommonUtil
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.FakeLivePlayActivity
import com.zenroza.zenroza.view.course.activity.FakeLiveRecordActivity
import com.zenroza.zenroza.view.course.activity.RecordPlayActivity
import com.zenroza.zenroza.widget.study.LiveStudyDateView
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class CalendarStudyActivity : BasicsMVPActivity<CalendarStudyPresenter, ActivityCalendarStudyBinding>
        (ActivityCalendarStudyBinding::inflate), CalendarStudyContract.View {

    /**
     * The selected day as a yyyy-MM-dd string. It is set to today in initView, replaced on every
     * day pick, and reused by onResume to reload that day.
     */
    private var date: String? = null
    /**
     * Id of the last class opened for playback or live viewing; 0 means nothing is pending, and
     * onResume resets it to 0 after reloading.
     */
    private var sectionId: Int = 0
    /**
     * Starts with no data; setDiffNewData later swaps in new lists so RecommendDiffCallback can
     * work out the changes.
     */
    private val recommendAdapter = RecommendItemAdapter(null)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set before initData so that any callbacks initData triggers reach the
        // presenter.
        binding.liveStudyDateView.setListener(classDateChangeListener)
        binding.liveStudyDateView.initData()
        // The first request sends an empty id string because the adapter holds no items yet; the
        // change button sends the ids currently on screen instead.
        presenter.getRecommendCourseList("")
    }

    override fun initView() {
        date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        initTitle("日历课表")
        initRightImage(R.mipmap.ic_search)
        binding.rvRecommend.layoutManager = LinearLayoutManager(this)
        // Turning off nested scrolling makes the list move with its parent instead of scrolling on
        // its own.
        binding.rvRecommend.isNestedScrollingEnabled = false

        // Builds a 4dp spacer divider, converted to pixels for the current screen density.
        val decoration = DividerDecoration.builder(context)
            .drawableRes(R.drawable.bg_note_comment_divider)
            .size(CommonUtil.dip2px(context, 4F))
            .build()

        decoration.addTo(binding.rvRecommend)

        recommendAdapter.setDiffCallback(RecommendDiffCallback())
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val recommendBean: RecommendBean = recommendAdapter.data[position]
            val bundle = Bundle()
            bundle.putInt("courseId", recommendBean.id)
            val intent = Intent(context, CourseDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.rvRecommend.adapter = recommendAdapter

        // 换一换
        binding.rtvChange.clickWithTrigger {
            // For example, shown items with ids 5, 9 and 12 send "5,9,12".
            val ids = getRecommendIds()
            presenter.getRecommendCourseList(ids)
        }
        binding.commonTitleBar.ivRight.clickWithTrigger {
            startActivity(Intent(context, SearchMyStudyActivity::class.java))
        }
    }

    override fun initPresenter(): CalendarStudyPresenter {
        return CalendarStudyPresenter(this)
    }

    override fun getMyClassListSuccess(studyClassList: StudyClassList) {
        // The range list fills the calendar and todayList fills the time table.
        binding.liveStudyDateView.updateData(studyClassList.list)
        binding.liveStudyDateView.setTimeTableData(studyClassList.todayList)
    }

    /**
     * 获取对应日期课程
     */
    override fun getDateClassListSuccess(studyDateClass: StudyDateClass?) {
        // A null result passes null through to the time table.
        binding.liveStudyDateView.setTimeTableData(studyDateClass?.todayList)
    }

    /**
     * 推荐课程列表
     */
    override fun getRecommendCourseListSuccess(recommendList: List<RecommendBean>?) {
        // Every item gets itemType 3 before diffing, so all items in this list share one item
        // type.
        setItemType(recommendList)
        recommendAdapter.setDiffNewData(recommendList?.toMutableList())
    }

    /**
     * 获取回放信息成功
     */
    override fun getRecordInfoSuccess(sectionId: Int, recordInfo: RecordInfo?) {
        // Type 1 opens FakeLiveRecordActivity and type 2 opens RecordPlayActivity, each given the
        // section id and the record info. Any other type, or a null recordInfo, opens nothing.
        if (recordInfo?.type == 1) {
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, FakeLiveRecordActivity::class.java, bundle)
        } else if (recordInfo?.type == 2) {
            val bundle = Bundle()
            bundle.putInt("id", sectionId)
            bundle.putSerializable("recordInfo", recordInfo)
            App.launch(context, RecordPlayActivity::class.java, bundle)
        }
    }

    // 日期切换监听
    private val classDateChangeListener: LiveStudyDateView.DateChangeListener =
        object : LiveStudyDateView.DateChangeListener {
            override fun onRangeChange(startTime: Long, endTime: Long) {
                // Forwards the visible range to the presenter unchanged.
                presenter.getMyClassList(startTime, endTime)
            }

            override fun onDateChecked(dateStr: String) {
                //处理某一天的回调
                date = dateStr
                getMyDateCourse(dateStr)
            }

            override fun onToClass(todayClass: TodayClass) {

                // Status 0 only shows a toast, status 1 runs the playback checks, and status 2
                // handles live viewing; any other status does nothing.
                if (todayClass.status == 0) {
                    // 直播未开始
                    showToast("直播未开始")
                    return;
                } else if (todayClass.status == 1) {
                    // 直播已结束
                    if (todayClass.isPlayBack == 1) {
                        // 回放资格查询
                        val currentTime = System.currentTimeMillis() / 1000
                        // currentTime is in seconds. A view bound of 0 counts as unset, so the
                        // four branches cover: both bounds, start only, end only, and no window.
                        if (todayClass.viewStartTime != 0L && todayClass.viewEndTime != 0L) {

                            // For example, with a window from 1000 to 2000, a currentTime of 2500
                            // shows the ended toast, 500 shows the not-started toast, and 1500
                            // proceeds.
                            if (currentTime <= todayClass.viewEndTime && currentTime >= todayClass.viewStartTime) {
                                // sectionId is recorded before the request so that onResume
                                // refreshes the day after the player closes. It is recorded even
                                // when the video turns out not to be generated yet.
                                this@CalendarStudyActivity.sectionId = todayClass.id
                                // 非模拟直播需检查回放视频是否生成
                                if (todayClass.isFake == 0) {
                                    // 正常视频/点播
                                    if (todayClass.isVideoStatus == 0) {
                                        showToast("回放未生成")
                                    } else {
                                        presenter.getRecordInfo(sectionId)
                                    }
                                } else {
                                    presenter.getRecordInfo(sectionId)
                                }
                            } else {
                                if (currentTime > todayClass.viewEndTime) showToast("回放已结束") else if (currentTime < todayClass.viewStartTime) {
                                    showToast("回放未开始")
                                }
                            }
                        } else if (todayClass.viewStartTime != 0L) {
                            // Only a start bound is set, so playback stays open indefinitely once
                            // that time has passed.
                            if (currentTime >= todayClass.viewStartTime) {
                                this@CalendarStudyActivity.sectionId = todayClass.id
                                if (todayClass.isFake == 0) {
                                    // 正常视频/点播
                                    if (todayClass.isVideoStatus == 0) {
                                        showToast("回放未生成")
                                    } else {
                                        presenter.getRecordInfo(sectionId)
                                    }
                                } else {
                                    presenter.getRecordInfo(sectionId)
                                }
                            } else {
                                showToast("回放未开始")
                            }
                        } else if (todayClass.viewEndTime != 0L) {
                            // Only an end bound is set, so playback is allowed at any time up to
                            // that moment.
                            if (currentTime <= todayClass.viewEndTime) {
                                this@CalendarStudyActivity.sectionId = todayClass.id
                                if (todayClass.isFake == 0) {
                                    // 正常视频/点播
                                    if (todayClass.isVideoStatus == 0) {
                                        showToast("回放未生成")
                                    } else {
                                        presenter.getRecordInfo(sectionId)
                                    }
                                } else {
                                    presenter.getRecordInfo(sectionId)
                                }
                            } else {
                                showToast("回放已结束")
                            }
                        } else {
                            // No viewing window is set, so only the fake and video checks apply.
                            this@CalendarStudyActivity.sectionId = todayClass.id
                            if (todayClass.isFake == 0) {
                                // 正常视频/点播
                                if (todayClass.isVideoStatus == 0) {
                                    showToast("回放未生成")
                                } else {
                                    presenter.getRecordInfo(sectionId)
                                }
                            } else {
                                presenter.getRecordInfo(sectionId)
                            }
                        }
                    } else {
                        // isPlayBack values other than 1 mean no replay is offered.
                        showToast("直播已结束")
                    }
                } else if (todayClass.status == 2) {
                    //直播中
                    this@CalendarStudyActivity.sectionId = todayClass.id
                    // Only fake live classes open a player. sectionId was already set above, so
                    // even the not-open toast path triggers a reload on resume.
                    if (todayClass.isFake == 1) {
                        val bundle = Bundle()
                        bundle.putInt("id", todayClass.id)
                        App.launch(context, FakeLivePlayActivity::class.java, bundle)
                    } else {
                        showToast("直播课观看暂未开放~")
                        return
                    }
                }
            }
        }

    private fun getRecommendIds(): String {
        // With no items the result is an empty string, which matches the first request made in
        // onCreate.
        return recommendAdapter.data.map { it.id }.joinToString(",")
    }

    private fun setItemType(recommendList: List<RecommendBean>?) {
        if (recommendList != null) {
            for (recommendBean in recommendList) {
                recommendBean.itemType = 3;
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after a class was opened, then clears the marker so later resumes skip the
        // request. The !! throws if date is null, so date must have been assigned first.
        if (sectionId != 0) {
            sectionId = 0
            getMyDateCourse(date!!)
        }
    }

    // 获取对应日期课程
    private fun getMyDateCourse(date: String) {
        presenter.getDateClassList(date)
    }
}
