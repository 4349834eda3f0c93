/*
 * Binds course-section rows in a RecyclerView, choosing one of four row layouts by each item's
 * type and filling in the section number, title, times and replay or aging status. Each row also
 * builds its own nested list of course files from the section's aheadData, pdfData and
 * consolidateData lists, tagging them 1, 2 or 3 so the nested adapter can pick an icon and a
 * prefix. Tapping a file looks up a stored CourseFile for the current user on a background thread.
 * It then either opens the saved local path, or downloads the file, records it in the database and
 * opens it. The shared courseStatus field decides the text colours and whether file taps do
 * anything; it is set at construction or through setCourseStatus, and is read each time a row or
 * file is bound or clicked.
 */
package com.zenroza.zenroza.adapter.course

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.svideo.common.utils.ThreadUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lxj.easyadapter.EasyAdapter
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseFileBean
import com.zenroza.zenroza.bean.course.CourseSection
import com.zenroza.zenroza.data.CourseFile
import com.zenroza.zenroza.database.DatabaseManager
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.FileDownloadManager
import com.zenroza.zenroza.utils.FileUtil
import com.zenroza.zenroza.utils.LocalTimeUtil
import com.zenroza.zenroza.utils.RecordTimeAgingUtil
import com.zenroza.zenroza.utils.ThirdAppUtil

import org.threeten.bp.format.DateTimeFormatter

/**
 * The data list goes to BaseMultiItemQuickAdapter, which picks each row's layout from the item's
 * itemType. courseStatus is nullable and defaults to 1. A null value falls into the lighter-colour
 * else branches of convert, and it still lets file taps through, because null is not equal to 0.
 */
class CourseStudySectionAdapter(data: MutableList<CourseSection>, private var courseStatus: Int? = 1) : BaseMultiItemQuickAdapter<CourseSection, BaseViewHolder>(data) {


    /**
     * Registers one layout per item type, 0 to 3. These are also the only type values that
     * convert's when has a branch for, so a row of any other type gets nothing bound by this
     * adapter.
     */
    init {
        addItemType(0, R.layout.item_course_study_section_stream_unstarted)//直播未开始
        addItemType(1, R.layout.item_course_study_section_stream_finished)//直播已结束
        addItemType(2, R.layout.item_course_study_section_streaming)//直播中
        addItemType(3, R.layout.item_course_study_section_record)//录播
    }

    /**
     * Only replaces the stored value. Rows already on screen keep the colours from their last bind
     * until they are bound again, for example after the caller notifies the adapter. File taps and
     * nested rebinds pick up the new value at once, because they read the field when they run.
     */
    fun setCourseStatus(courseStatus: Int) {
        this.courseStatus = courseStatus
    }

    /**
     * Called by the base adapter for each row being shown. holder.itemViewType is one of the types
     * registered in init, so types 0 and 1 share one branch. Inside it, the per-item status value
     * then decides whether the replay part is filled in.
     */
    override fun convert(holder: BaseViewHolder, item: CourseSection) {
        when (holder.itemViewType) {
            // Types 0 and 1 use the same binding steps. The views tv_status_end and
            // tv_record_status are only looked up when item.status is 1, so the layouts for both
            // types must contain them for that case.
            0,1 -> {
                //////////////直播未开始和直播已结束-s//////////////
                //////////////直播未开始和直播已结束的数据处理-s//////////////
                val sectionStartDate5 = item.startTime * 1000
                // startTime is multiplied by 1000 for DateUtil.getDate but passed unscaled to
                // LocalTimeUtil.getLocalTime. The view times below are split the same way, and
                // they are compared against the current time in seconds.
                val sectionStartDate = DateUtil.getDate(sectionStartDate5)//小节日期
                // Only hours and minutes are kept, so a section that ends on a later day still
                // shows just the two clock times, joined by a tilde below.
                val sectionStartTime = LocalTimeUtil.getLocalTime(item.startTime).format(DateTimeFormatter.ofPattern("HH:mm"))//小节开始时间
                val sectionEndTime = LocalTimeUtil.getLocalTime(item.endTime).format(DateTimeFormatter.ofPattern("HH:mm"))//小节结束时间
                val tvSectionName = holder.getView<TextView>(R.id.tv_section_name)
                val tvCourseInfo = holder.getView<TextView>(R.id.tv_course_info)
                // courseStatus 1 gets the darker title colour. Every other value, including 0 and
                // null, falls to the lighter colours in the else branch.
                when (courseStatus) {
                    1 -> {
                        //进行中：标题：#333333，时间：#666666，课件：#666666
                        tvSectionName.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                        tvCourseInfo.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                        // The two status views are only recoloured for status 1, the same status
                        // for which the replay text is filled in further down.
                        if (item.status == 1) {
                            val tvStatusEnd = holder.getView<TextView>(R.id.tv_status_end)
                            val tvRecordStatus = holder.getView<TextView>(R.id.tv_record_status)
                            tvStatusEnd.setTextColor(ContextCompat.getColor(context,R.color.color_666666))
                            tvRecordStatus.setTextColor(ContextCompat.getColor(context,R.color.color_666666))
                        }
                    }
                    else -> {
                        //往期视频：标题：#999999，时间：#999999，课件：#666666
                        tvSectionName.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                        tvCourseInfo.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                        // Same status-1 check as in the branch above, but both status views get
                        // the lighter colour that matches the rest of the row.
                        if (item.status == 1) {
                            val tvStatusEnd = holder.getView<TextView>(R.id.tv_status_end)
                            val tvRecordStatus = holder.getView<TextView>(R.id.tv_record_status)
                            tvStatusEnd.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
                            tvRecordStatus.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
                        }
                    }
                }

                //课件数据处理
                val rvPdf = holder.getView<RecyclerView>(R.id.rv_pdf)
                // rl_pdf is the panel that is shown or hidden as a whole, while rv_pdf inside it
                // holds the nested file list.
                val rlPdf = holder.getView<RLinearLayout>(R.id.rl_pdf)
                // A fresh list is built on every bind, so the nested adapter never shares its
                // backing list with an earlier bind of this recycled row.
                val pdfList: MutableList<CourseFileBean> = arrayListOf()
                // Null and empty lists are both skipped. Otherwise each file is tagged fileType 1
                // on the item's own bean, so the tag stays on that object after this bind and is
                // written again on every later bind.
                if (item.aheadData != null && item.aheadData.size != 0) {
                    for (i in item.aheadData.indices) {
                        item.aheadData[i].fileType = 1
                        pdfList.add(item.aheadData[i])
                    }
                }
                // pdfData files are tagged 2 and appended after the aheadData files, so the order
                // is always 1s, then 2s, then 3s. For 2 aheadData files and 1 pdfData file,
                // pdfList is [1, 1, 2], and the pdfData file sits at position 2.
                if (item.pdfData != null && item.pdfData.size != 0) {
                    for (i in item.pdfData.indices) {
                        item.pdfData[i].fileType = 2
                        pdfList.add(item.pdfData[i])
                    }
                }
                // consolidateData comes last, tagged 3. The values 1, 2 and 3 are the only ones
                // the nested bind below maps to an icon and a prefix.
                if (item.consolidateData != null && item.consolidateData.size != 0) {
                    for (i in item.consolidateData.indices) {
                        item.consolidateData[i].fileType = 3
                        pdfList.add(item.consolidateData[i])
                    }
                }
                // Both visibilities are set explicitly, because a recycled holder may still carry
                // the other state from a previously bound section.
                if (pdfList.size == 0) {
                    rlPdf.visibility = View.GONE
                } else {
                    // A new layout manager and a new nested adapter are created on each bind. They
                    // replace any that an earlier bind attached to this holder's rv_pdf.
                    rvPdf.layoutManager = LinearLayoutManager(context)
                    // EasyAdapter inflates item_pdf for each file and calls bind with its bean.
                    // The anonymous subclass reads the outer adapter's courseStatus and context
                    // each time it binds.
                    val pdfAdapter = object : EasyAdapter<CourseFileBean>(
                        pdfList,
                        R.layout.item_pdf
                    ) {
                        // Colour follows courseStatus, and here 0 is the only greyed case, unlike
                        // the row colours above, where any value other than 1 is lighter. The icon
                        // and the prefix follow fileType; a value outside 1 to 3 leaves both
                        // untouched.
                        override fun bind(holder: ViewHolder, t: CourseFileBean, position: Int) {
                            val tv_file_name = holder.getView<TextView>(R.id.tv_file_name)
                            val tv_file_type = holder.getView<TextView>(R.id.tv_file_type)
                            val iv_file_icon = holder.getView<ImageView>(R.id.iv_file_icon)
                            when (courseStatus) {
                                0 -> {
                                    //已结束
                                    tv_file_name.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                                    tv_file_type.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                                }
                                else -> {
                                    //未结束进行中于往期视频  标题：#666666，前缀：#666666
                                    tv_file_name.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                                    tv_file_type.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                                }
                            }
                            tv_file_name.text = t.name
                            // fileType was written while pdfList was built, so each file here
                            // carries 1, 2 or 3 according to the section list it came from.
                            when (t.fileType) {
                                1 -> {
                                    //课前导学
                                    iv_file_icon.setImageResource(R.mipmap.ic_guide_learning)
                                    tv_file_type.text = "课前导学："
                                }
                                2 -> {
                                    //课堂讲义
                                    iv_file_icon.setImageResource(R.mipmap.ic_lecture_notes)
                                    tv_file_type.text = "课堂讲义："
                                }
                                3 -> {
                                    //课后巩固
                                    iv_file_icon.setImageResource(R.mipmap.ic_reinforce)
                                    tv_file_type.text = "课后巩固："
                                }
                            }
                        }
                    }
                    // The listener reads courseStatus each time it fires, so a change made through
                    // setCourseStatus after this bind takes effect on the next tap.
                    pdfAdapter.onItemClickListener =
                        object : MultiItemTypeAdapter.OnItemClickListener {
                            // Does nothing when courseStatus is 0. Otherwise it resolves the
                            // tapped file and opens it, downloading it first when this user has no
                            // stored record for it.
                            override fun onItemClick(
                                view: View,
                                viewHolder: RecyclerView.ViewHolder,
                                position: Int
                            ) {
                                //已结束不做处理
                                if (courseStatus != 0) {
                                    // -1 is RecyclerView.NO_POSITION, which is reported when the
                                    // tapped view no longer maps to an adapter position; indexing
                                    // data with it would throw.
                                    if (position != -1) {
                                        // In this branch the bean is read on the calling thread,
                                        // before the background work starts, and the task below
                                        // uses that captured bean.
                                        val bean = pdfAdapter.data[position]
                                        // Database work runs off the main thread. The lookup key
                                        // is the current user id plus the file id, so a record
                                        // saved under another user id does not count as
                                        // downloaded.
                                        ThreadUtils.runOnSubThread {
                                            val db = DatabaseManager.getInstance(context)
                                            val courseFileDao = db.courseFileDao
                                            val courseFile = courseFileDao.findByUserIdAndId(
                                                UserManager.getUserId(),
                                                bean.id
                                            )
                                            // No stored record means the file has not been
                                            // recorded as downloaded for this user. A failed
                                            // download inserts nothing, so the next tap tries the
                                            // download again.
                                            if (courseFile == null) {
                                                // The cast requires the adapter's context to be an
                                                // Activity; with any other Context it throws
                                                // ClassCastException before the download is started.
                                                WaitDialog.show(context as Activity,"文件加载中,请稍后...")
                                                // The target path is the course-file directory
                                                // concatenated with the name that
                                                // FileUtil.setFileName returns for that directory
                                                // and the bean's name. The success and failure
                                                // handlers are the second and third lambdas.
                                                FileDownloadManager.downloadFile(
                                                    bean.url,
                                                    FileUtil.getCourseFileDir(context) + FileUtil.setFileName(
                                                        FileUtil.getCourseFileDir(context), bean.name
                                                    ),
                                                    { }, { path ->
                                                        val courseFile1 = CourseFile()
                                                        // The record ties the saved file to the file id,
                                                        // course, section and user. The user id and file id
                                                        // are the pair that both the lookup above and the
                                                        // pdfData check below search by.
                                                        courseFile1.id = bean.id
                                                        courseFile1.courseId = item.courseId
                                                        courseFile1.sectionId = item.id
                                                        courseFile1.userId = UserManager.getUserId()
                                                        courseFile1.url = bean.url
                                                        // localPath is the path handed back by the
                                                        // download's success callback, and that same value
                                                        // is what gets opened below.
                                                        courseFile1.localPath = path
                                                        courseFile1.success = true
                                                        // The insert is posted as its own background task,
                                                        // separate from the main-thread task below, so
                                                        // opening the file does not wait for the row to be
                                                        // written.
                                                        ThreadUtils.runOnSubThread {
                                                            courseFileDao.insertAll(courseFile1)
                                                        }
                                                        // The dialog dismissal and the launch of the
                                                        // external viewer are posted to the main thread,
                                                        // since this callback is not guaranteed to run
                                                        // there.
                                                        ThreadUtils.runOnUiThread {
                                                            WaitDialog.dismiss()
                                                            ThirdAppUtil.openFiles(
                                                                context,
                                                                courseFile1.localPath
                                                            )
                                                        }
                                                    },
                                                    { throwable ->
                                                        ThreadUtils.runOnUiThread {
                                                            // On failure only the wait dialog is closed and the
                                                            // message is logged. Nothing is stored, so the file
                                                            // is still treated as not downloaded.
                                                            WaitDialog.dismiss()
                                                        }
                                                        Log.e("下载失败", "原因:" + throwable.message)
                                                    }
                                                )
                                            } else {
                                                //跳转到第三方PDF软件
                                                ThirdAppUtil.openFiles(
                                                    context,
                                                    courseFile.localPath
                                                )
                                            }
                                        }
                                    }

                                }
                            }

                            // Returning false tells the nested adapter that long presses are not
                            // consumed here.
                            override fun onItemLongClick(
                                view: View,
                                viewHolder: RecyclerView.ViewHolder,
                                position: Int
                            ): Boolean {
                                return false
                            }
                        }

                    // Only pdfData beans, the ones tagged 2, get their success flag refreshed;
                    // aheadData and consolidateData beans are not checked.
                    if (item.pdfData != null && item.pdfData.size > 0) {
                        //在此处查询本地数据库，判断对应的课件是否已下载过
                        ThreadUtils.runOnSubThread {
                            // Runs on a background thread. Each pdfData bean's success becomes
                            // true when a record exists for the current user and that bean's id,
                            // and false otherwise, which overwrites any earlier value on the
                            // shared bean.
                            for (i in item.pdfData) {
                                i.success = DatabaseManager.getInstance(context).courseFileDao.findByUserIdAndId(UserManager.getUserId(), i.id) != null
                                Log.e(
                                    "在更新:",
                                    "状态" + i.success
                                )
                            }
                            // Once every flag is set, notifyDataSetChanged is posted to the main
                            // thread so that this nested adapter rebinds its rows.
                            ThreadUtils.runOnUiThread {
                                pdfAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // The adapter is attached after its click listener is set. The background
                    // check has already started, but its refresh is posted later.
                    rvPdf.adapter = pdfAdapter
                    rlPdf.visibility = View.VISIBLE
                }
                //////////////直播未开始和直播已结束的数据处理-e//////////////
                holder.setText(R.id.tv_section_num, sectionSort2String(item.sectionSort))
                holder.setText(R.id.tv_section_name, item.title)
                // The info line joins the date, a space, the start time, a tilde and the end time,
                // for example a date string followed by 09:00~10:30.
                holder.setText(
                    R.id.tv_course_info,
                    sectionStartDate + " " + sectionStartTime + "~" + sectionEndTime
                )
                // Only status 1 fills in the replay views. For other status values, this bind
                // touches neither the replay text nor the visibility of ll_record_info.
                when (item.status) {
                    1 -> {
                        //回放
                        if (item.isPlayback == 1) {
                            // setGone with false makes ll_record_info visible and with true hides
                            // it, so the replay block appears only when isPlayback is 1.
                            holder.setGone(R.id.ll_record_info, false)
                        } else {
                            holder.setGone(R.id.ll_record_info, true)
                        }
                        // The ended text is the default. It stays whenever an end time exists and
                        // the current time in seconds has already passed it.
                        var recordText = "回放已结束"
                        // When both times are 0 there is no viewing window, and the plain replay
                        // label replaces the default.
                        if (item.viewStartTime == 0.toLong() && item.viewEndTime == 0.toLong()) {
                            recordText = "回放"
                        } else if (item.viewStartTime != 0.toLong() && item.viewEndTime != 0.toLong()) {
                            // With both times set, the window text is shown only while the current
                            // time in seconds is at or before viewEndTime. For viewEndTime 2000
                            // and a current time of 1500, the start-to-end text appears; at 2500,
                            // the default ended text stays.
                            val currentTimeStamp = System.currentTimeMillis() / 1000
                            if (currentTimeStamp <= item.viewEndTime) {
                                val viewStartDate = DateUtil.getDate(item.viewStartTime * 1000)
                                val viewStartTime = LocalTimeUtil.getLocalTime(item.viewStartTime)
                                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                                val viewEndDate = DateUtil.getDate(item.viewEndTime * 1000)
                                val viewEndTime = LocalTimeUtil.getLocalTime(item.viewEndTime)
                                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                                // Each date is directly followed by its time with no space, and a
                                // hyphen separates the start part from the end part.
                                recordText = "$viewStartDate$viewStartTime-$viewEndDate$viewEndTime"
                            }
                        } else {
                            // In this branch exactly one of the two times is non-zero, so at most
                            // one of the two checks below changes the text.
                            if (item.viewStartTime != 0.toLong()) {
                                val viewStartDate = DateUtil.getDate(item.viewStartTime * 1000)
                                val viewStartTime = LocalTimeUtil.getLocalTime(item.viewStartTime)
                                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                                // A start time with no end produces the start text, whatever the
                                // current time is.
                                recordText = viewStartDate + viewStartTime + " " + "开始"
                            }
                            // An end time with no start produces the deadline text only while that
                            // end has not passed; for viewEndTime 2000 and a current time of 2500,
                            // the default ended text remains.
                            if (item.viewEndTime != 0.toLong()) {
                                val currentTimeStamp = System.currentTimeMillis() / 1000
                                if (currentTimeStamp <= item.viewEndTime) {
                                    val viewEndDate = DateUtil.getDate(item.viewEndTime * 1000)
                                    val viewEndTime = LocalTimeUtil.getLocalTime(item.viewEndTime)
                                        .format(DateTimeFormatter.ofPattern("HH:mm"))
                                    recordText = "$viewEndDate$viewEndTime 回放截止"
                                }
                            }
                        }
                        // recordText is always one of four forms: default ended, plain replay, a
                        // time window, or a single start or deadline time.
                        holder.setText(R.id.tv_record_status, recordText)
                    }
                }
                //////////////直播未开始和直播已结束-e//////////////
            }
            // Live rows show only the clock times, without a date, and colour only the title. They
            // build the same nested file list and tap handling as the branch for types 0 and 1.
            2 -> {
                //////////////直播中-s//////////////
                val sectionStartTime = LocalTimeUtil.getLocalTime(item.startTime).format(DateTimeFormatter.ofPattern("HH:mm"))//小节开始时间
                val sectionEndTime = LocalTimeUtil.getLocalTime(item.endTime).format(DateTimeFormatter.ofPattern("HH:mm"))//小节结束时间

                holder.setText(R.id.tv_section_num, sectionSort2String(item.sectionSort))
                val mTvSectionName = holder.getView<TextView>(R.id.tv_section_name)
                // courseStatus 1 gets the darker title colour and any other value, including null,
                // the lighter one. Nothing in this branch recolours the info line.
                when (courseStatus) {
                    1 -> {
                        //标题#333333
                        mTvSectionName.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    }
                    else -> {
                        //标题#999999
                        mTvSectionName.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                    }
                }
                holder.setText(R.id.tv_section_name, item.title)
                // The start and end clock times are joined by a tilde, for example 19:00~20:30.
                holder.setText(R.id.tv_course_info, sectionStartTime + "~" + sectionEndTime)

                //课件数据处理
                val rvPdf = holder.getView<RecyclerView>(R.id.rv_pdf)
                val rlPdf = holder.getView<RLinearLayout>(R.id.rl_pdf)
                // Built exactly as for types 0 and 1: aheadData tagged 1, pdfData tagged 2,
                // consolidateData tagged 3, in that order, with the tags written onto the item's
                // beans.
                val pdfList: MutableList<CourseFileBean> = arrayListOf()
                if (item.aheadData != null && item.aheadData.size != 0) {
                    for (i in item.aheadData.indices) {
                        item.aheadData[i].fileType = 1
                        pdfList.add(item.aheadData[i])
                    }
                }
                if (item.pdfData != null && item.pdfData.size != 0) {
                    for (i in item.pdfData.indices) {
                        item.pdfData[i].fileType = 2
                        pdfList.add(item.pdfData[i])
                    }
                }
                if (item.consolidateData != null && item.consolidateData.size != 0) {
                    for (i in item.consolidateData.indices) {
                        item.consolidateData[i].fileType = 3
                        pdfList.add(item.consolidateData[i])
                    }
                }
                // As above, the panel is hidden when no file list has entries and shown otherwise,
                // so recycled holders never keep the wrong state.
                if (pdfList.size == 0) {
                    rlPdf.visibility = View.GONE
                } else {
                    rvPdf.layoutManager = LinearLayoutManager(context)
                    val pdfAdapter = object : EasyAdapter<CourseFileBean>(
                        pdfList,
                        R.layout.item_pdf
                    ) {
                        // Uses the same rules as the nested adapter for types 0 and 1:
                        // courseStatus 0 greys the name and the prefix, and fileType picks the
                        // icon and the prefix text.
                        override fun bind(holder: ViewHolder, t: CourseFileBean, position: Int) {
                            val tv_file_name = holder.getView<TextView>(R.id.tv_file_name)
                            val tv_file_type = holder.getView<TextView>(R.id.tv_file_type)
                            val iv_file_icon = holder.getView<ImageView>(R.id.iv_file_icon)
                            when (courseStatus) {
                                0 -> {
                                    //已结束
                                    tv_file_name.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                                    tv_file_type.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                                }
                                else -> {
                                    //未结束进行中于往期视频  标题：#666666，前缀：#666666
                                    tv_file_name.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                                    tv_file_type.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                                }
                            }
                            tv_file_name.text = t.name
                            when (t.fileType) {
                                1 -> {
                                    //课前导学
                                    iv_file_icon.setImageResource(R.mipmap.ic_guide_learning)
                                    tv_file_type.text = "课前导学："
                                }
                                2 -> {
                                    //课堂讲义
                                    iv_file_icon.setImageResource(R.mipmap.ic_lecture_notes)
                                    tv_file_type.text = "课堂讲义："
                                }
                                3 -> {
                                    //课后巩固
                                    iv_file_icon.setImageResource(R.mipmap.ic_reinforce)
                                    tv_file_type.text = "课后巩固："
                                }
                            }
                        }
                    }
                    pdfAdapter.onItemClickListener =
                        object : MultiItemTypeAdapter.OnItemClickListener {
                            override fun onItemClick(
                                view: View,
                                viewHolder: RecyclerView.ViewHolder,
                                position: Int
                            ) {
                                // Both guards are checked together before any work starts. Unlike
                                // the branch for types 0 and 1, the bean is read from
                                // pdfAdapter.data inside the background task.
                                if (courseStatus != 0 && position != -1) {
                                    ThreadUtils.runOnSubThread {
                                        val db = DatabaseManager.getInstance(context)
                                        val courseFileDao = db.courseFileDao
                                        val bean = pdfAdapter.data[position]
                                        val courseFile = courseFileDao.findByUserIdAndId(
                                            UserManager.getUserId(),
                                            bean.id
                                        )
                                        // A missing record leads to a download, an insert and an
                                        // open. An existing record opens its stored localPath
                                        // without downloading again.
                                        if (courseFile == null) {
                                            //未下载
                                            WaitDialog.show(context as Activity,"文件加载中,请稍后...")
                                            // The download target, the record fields and the
                                            // callbacks match the ones in the branch for types 0
                                            // and 1.
                                            FileDownloadManager.downloadFile(
                                                bean.url,
                                                FileUtil.getCourseFileDir(context) + FileUtil.setFileName(
                                                    FileUtil.getCourseFileDir(
                                                        context
                                                    ), bean.name
                                                ),
                                                { }, { path ->
                                                    val courseFile1 = CourseFile()
                                                    courseFile1.id = bean.id
                                                    courseFile1.courseId = item.courseId
                                                    courseFile1.sectionId = item.id
                                                    courseFile1.userId = UserManager.getUserId()
                                                    courseFile1.url = bean.url
                                                    courseFile1.localPath = path
                                                    courseFile1.success = true
                                                    // The insert runs as a separate background task, so
                                                    // the main-thread open below is not ordered after
                                                    // it.
                                                    ThreadUtils.runOnSubThread {
                                                        courseFileDao.insertAll(courseFile1)
                                                    }
                                                    // The dialog is closed and the viewer is launched on
                                                    // the main thread once the download reports a path.
                                                    ThreadUtils.runOnUiThread {
                                                        WaitDialog.dismiss()
                                                        //跳转到第三方PDF软件
                                                        ThirdAppUtil.openFiles(
                                                            context,
                                                            courseFile1.localPath
                                                        )
                                                    }
                                                },
                                                { throwable ->
                                                    ThreadUtils.runOnUiThread {
                                                        // Only the dialog is closed on failure. Without an
                                                        // inserted row, the next tap starts the download
                                                        // again.
                                                        WaitDialog.dismiss()
                                                    }
                                                    Log.e("下载失败", "原因:" + throwable.message)
                                                }
                                            )
                                        } else {
                                            //跳转到第三方PDF软件
                                            ThirdAppUtil.openFiles(
                                                context,
                                                courseFile.localPath
                                            )
                                        }
                                    }

                                }
                            }

                            // Long presses are not consumed.
                            override fun onItemLongClick(
                                view: View,
                                viewHolder: RecyclerView.ViewHolder,
                                position: Int
                            ): Boolean {
                                return false
                            }
                        }

                    // Refreshes success for pdfData beans only, using the same user-and-id lookup,
                    // then redraws this nested adapter on the main thread.
                    if (item.pdfData != null && item.pdfData.size > 0) {
                        //在此处查询本地数据库，判断对应的课件是否已下载过
                        ThreadUtils.runOnSubThread {
                            for (i in item.pdfData) {
                                i.success = DatabaseManager.getInstance(context).courseFileDao.findByUserIdAndId(UserManager.getUserId(), i.id) != null
                                Log.e(
                                    "在更新:",
                                    "状态" + i.success
                                )
                            }
                            ThreadUtils.runOnUiThread {
                                pdfAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // The nested adapter is attached, and the panel is made visible, only when
                    // pdfList has at least one file.
                    rvPdf.adapter = pdfAdapter
                    rlPdf.visibility = View.VISIBLE
                }
                //////////////直播中-e//////////////
            }
            // Recorded rows show item.courseInfo instead of times and colour both the title and
            // the info line. They also add an aging line computed from the viewing window.
            3 -> {
                //////////////录播//////////////
                holder.setText(R.id.tv_section_num, sectionSort2String(item.sectionSort))
                val mTvSectionName = holder.getView<TextView>(R.id.tv_section_name)
                val mTvCourseInfo = holder.getView<TextView>(R.id.tv_course_info)
                // Same split as the other branches: 1 gets the darker title with a mid-grey info
                // line, and every other value greys both.
                when (courseStatus) {
                    1 -> {
                        //标题#333333，前缀#666666
                        mTvSectionName.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                        mTvCourseInfo.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    }
                    else -> {
                        //标题#999999，前缀#999999
                        mTvSectionName.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                        mTvCourseInfo.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                    }
                }
                holder.setText(R.id.tv_section_name, item.title)
                holder.setText(R.id.tv_course_info, item.courseInfo)

                //课件数据处理
                val rvPdf = holder.getView<RecyclerView>(R.id.rv_pdf)
                val rlPdf = holder.getView<RLinearLayout>(R.id.rl_pdf)
                // Same construction and ordering of file types as in the two branches above,
                // including writing fileType onto the item's beans.
                val pdfList: MutableList<CourseFileBean> = arrayListOf()
                if (item.aheadData != null && item.aheadData.size != 0) {
                    for (i in item.aheadData.indices) {
                        item.aheadData[i].fileType = 1
                        pdfList.add(item.aheadData[i])
                    }
                }
                if (item.pdfData != null && item.pdfData.size != 0) {
                    for (i in item.pdfData.indices) {
                        item.pdfData[i].fileType = 2
                        pdfList.add(item.pdfData[i])
                    }
                }
                if (item.consolidateData != null && item.consolidateData.size != 0) {
                    for (i in item.consolidateData.indices) {
                        item.consolidateData[i].fileType = 3
                        pdfList.add(item.consolidateData[i])
                    }
                }
                if (pdfList.size == 0) {
                    rlPdf.visibility = View.GONE
                } else {
                    rvPdf.layoutManager = LinearLayoutManager(context)
                    // The nested adapter's bind follows the same colour and fileType rules as in
                    // the other branches.
                    val pdfAdapter = object : EasyAdapter<CourseFileBean>(
                        pdfList,
                        R.layout.item_pdf
                    ) {
                        override fun bind(holder: ViewHolder, t: CourseFileBean, position: Int) {
                            val tv_file_name = holder.getView<TextView>(R.id.tv_file_name)
                            val tv_file_type = holder.getView<TextView>(R.id.tv_file_type)
                            val iv_file_icon = holder.getView<ImageView>(R.id.iv_file_icon)
                            when (courseStatus) {
                                0 -> {
                                    //已结束
                                    tv_file_name.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                                    tv_file_type.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                                }
                                else -> {
                                    //未结束进行中于往期视频  标题：#666666，前缀：#666666
                                    tv_file_name.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                                    tv_file_type.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                                }
                            }
                            tv_file_name.text = t.name
                            when (t.fileType) {
                                1 -> {
                                    //课前导学
                                    iv_file_icon.setImageResource(R.mipmap.ic_guide_learning)
                                    tv_file_type.text = "课前导学："
                                }
                                2 -> {
                                    //课堂讲义
                                    iv_file_icon.setImageResource(R.mipmap.ic_lecture_notes)
                                    tv_file_type.text = "课堂讲义："
                                }
                                3 -> {
                                    //课后巩固
                                    iv_file_icon.setImageResource(R.mipmap.ic_reinforce)
                                    tv_file_type.text = "课后巩固："
                                }
                            }
                        }
                    }
                    pdfAdapter.onItemClickListener =
                        object : MultiItemTypeAdapter.OnItemClickListener {
                            override fun onItemClick(
                                view: View,
                                viewHolder: RecyclerView.ViewHolder,
                                position: Int
                            ) {
                                // Taps are ignored when courseStatus is 0 or the position is -1.
                                // Otherwise the bean is resolved inside the background task.
                                if (courseStatus != 0 && position != -1) {
                                    ThreadUtils.runOnSubThread {
                                        val db = DatabaseManager.getInstance(context)
                                        val courseFileDao = db.courseFileDao
                                        val bean = pdfAdapter.data[position]
                                        val courseFile = courseFileDao.findByUserIdAndId(
                                            UserManager.getUserId(),
                                            bean.id
                                        )
                                        if (courseFile == null) {
                                            // Needs an Activity context for the cast; the dialog
                                            // stays open until one of the download callbacks
                                            // dismisses it.
                                            WaitDialog.show(context as Activity,"文件加载中,请稍后...")
                                            FileDownloadManager.downloadFile(
                                                bean.url,
                                                FileUtil.getCourseFileDir(context) + FileUtil.setFileName(
                                                    FileUtil.getCourseFileDir(context), bean.name
                                                ),
                                                { }, { path ->
                                                    val courseFile1 = CourseFile()
                                                    courseFile1.id = bean.id
                                                    courseFile1.courseId = item.courseId
                                                    courseFile1.sectionId = item.id
                                                    courseFile1.userId = UserManager.getUserId()
                                                    courseFile1.url = bean.url
                                                    courseFile1.localPath = path
                                                    courseFile1.success = true
                                                    // Stores the record on its own background task,
                                                    // keyed by user id and file id, so later taps and
                                                    // flag checks find it.
                                                    ThreadUtils.runOnSubThread {
                                                        courseFileDao.insertAll(courseFile1)
                                                    }
                                                    ThreadUtils.runOnUiThread {
                                                        WaitDialog.dismiss()
                                                        //跳转到第三方PDF软件
                                                        ThirdAppUtil.openFiles(
                                                            context,
                                                            courseFile1.localPath
                                                        )
                                                    }
                                                },
                                                { throwable ->
                                                    ThreadUtils.runOnUiThread {
                                                        WaitDialog.dismiss()
                                                    }
                                                    Log.e("下载失败", "原因:" + throwable.message)
                                                }
                                            )
                                        } else {
                                            //跳转到第三方PDF软件
                                            ThirdAppUtil.openFiles(
                                                context,
                                                courseFile.localPath
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onItemLongClick(
                                view: View,
                                viewHolder: RecyclerView.ViewHolder,
                                position: Int
                            ): Boolean {
                                return false
                            }
                        }
                    // Marks which pdfData beans already have a stored record for this user, then
                    // notifies this nested adapter on the main thread.
                    if (item.pdfData != null && item.pdfData.size > 0) {
                        //在此处查询本地数据库，判断对应的课件是否已下载过
                        ThreadUtils.runOnSubThread {
                            for (i in item.pdfData) {
                                i.success = DatabaseManager.getInstance(context).courseFileDao.findByUserIdAndId(UserManager.getUserId(), i.id) != null
                                Log.e(
                                    "在更新:",
                                    "状态" + i.success
                                )
                            }
                            ThreadUtils.runOnUiThread {
                                pdfAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                    rvPdf.adapter = pdfAdapter
                    rlPdf.visibility = View.VISIBLE
                }
                // ll_aging_info is visible only when isPlayback is 1. It is set both ways, so a
                // recycled holder does not keep the other state.
                if (item.isPlayback == 1) {
                    holder.setGone(R.id.ll_aging_info, false)
                } else {
                    holder.setGone(R.id.ll_aging_info, true)
                }
                // The aging text is computed from viewStartTime and viewEndTime even when its
                // block is hidden, so tv_aging_status always matches the current item.
                val tvAgingStatus = RecordTimeAgingUtil.getRecordTimeAging(
                    item.viewStartTime,
                    item.viewEndTime
                )
                holder.setText(R.id.tv_aging_status, tvAgingStatus)
                //////////////录播-e//////////////

            }
        }

    }

    /**
     * 将小节顺序数字转成字符串，渐渐小与10的补0
     * @param sectionSort Int
     * @return String
     */
    private fun sectionSort2String(sectionSort: Int): String {
        // Values under 10 get a leading zero: 3 becomes 03 and 0 becomes 00, while 12 stays 12. A
        // negative value such as -2 is also under 10 and becomes 0-2.
        var result = sectionSort.toString()
        if (sectionSort < 10) {
            result = "0$sectionSort"
        }
        return result
    }
}
