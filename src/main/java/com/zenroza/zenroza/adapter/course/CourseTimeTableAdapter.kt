/*
 * Binds course sections into four row layouts, chosen by each section's item type 0 to 3. convert
 * fills the row's header text for its type, then merges the section's three file lists into one
 * list tagged with fileType 1 to 3 and attaches a fresh EasyAdapter for that list. Tapping a file
 * works only while buyStatus is 2. It looks the file up in the local database by user id and file
 * id on a worker thread, and either opens the stored path or downloads the file, records it and
 * opens it. After each bind, a worker thread checks every pdfData file against the same table and
 * refreshes the nested list.
 */
package com.zenroza.zenroza.adapter.course

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.zenroza.zenroza.bean.course.CourseSectionBean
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
 * buyStatus is a mutable property that each file click listener reads when the tap happens, not
 * when the row is bound, so assigning a new value takes effect on rows already on screen without
 * rebinding them.
 */
class CourseTimeTableAdapter(data: MutableList<CourseSectionBean>?,
                             /**
                              * 购买状态，为 2 时可打开课程文件
                              */
                             var buyStatus:Int=0
) :
    BaseMultiItemQuickAdapter<CourseSectionBean, BaseViewHolder>(data) {
    /**
     * Registers the four view types; the branch numbers in convert's when must match these values,
     * and a row's type decides which view ids exist in the holder.
     */
    init {
        addItemType(0, R.layout.item_live_time_table)
        addItemType(1, R.layout.item_live_end_time_table)
        addItemType(2, R.layout.item_living_time_table)
        addItemType(3, R.layout.item_record_time_table)
    }

    /**
     * Rebuilds the whole row on every bind, including a new LinearLayoutManager and a new file
     * adapter, because recycled holders may still carry views and adapters from another section.
     */
    override fun convert(holder: BaseViewHolder, item: CourseSectionBean) {
        // A new list on each bind, filled from the section's three file lists in a fixed order:
        // aheadData, then pdfData, then consolidateData.
        val list: MutableList<CourseFileBean> = mutableListOf()
        // Branches 0 to 2 differ mainly in the header text. Branch 3 shows course info, a trial
        // icon and a viewing-limit label instead of times. All four share the same file-list
        // handling.
        when (holder.itemViewType) {
            0->{
                // startTime is in seconds. DateUtil.getDate receives it times 1000 as
                // milliseconds, while LocalTimeUtil.getLocalTime takes the raw seconds. For
                // example, 1,700,000,000 s becomes 1,700,000,000,000 ms for the date part.
                val liveDate = DateUtil.getDate(item.startTime*1000)
                val startTime = LocalTimeUtil.getLocalTime(item.startTime)
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                val endTime = LocalTimeUtil.getLocalTime(item.endTime)
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                // Section numbers are shown zero-padded to two digits by sectionSort2String, so 3
                // shows as "03".
                holder.setText(R.id.tv_section_num, sectionSort2String(item.sectionSort))
                holder.setText(R.id.tv_section_name, item.title)
                // Header reads as the date, a space, then start~end in 24-hour HH:mm, both times
                // taken from the same section.
                holder.setText(R.id.tv_course_info,"${liveDate} ${startTime}~${endTime}")
                // fileType is written straight into the section's own beans, not copies, so the
                // tag stays on them after this bind. The nested adapter's bind uses it to pick the
                // icon and label.
                item.aheadData?.forEach {
                    it.fileType=1
                    list.add(it)
                }
                item.pdfData?.forEach {
                    it.fileType=2
                    list.add(it)
                }
                item.consolidateData?.forEach {
                    it.fileType=3
                    list.add(it)
                }
                val rlPdf = holder.getView<RLinearLayout>(R.id.rl_pdf)
                val rvPdf = holder.getView<RecyclerView>(R.id.rv_pdf)

                // Visibility is set in both branches because the holder may be recycled from a row
                // that had files; without the VISIBLE below, a section with files could stay
                // hidden.
                if (list.size==0){
                    rlPdf.visibility=View.GONE

                }else{
                    // A new layout manager is set on each bind; the nested RecyclerView needs one
                    // before it can lay out the adapter assigned further down.
                    rvPdf.layoutManager = LinearLayoutManager(context)
                    // The nested adapter wraps the merged list. Click positions index into that
                    // same list, so position 0 is the first aheadData file when aheadData is
                    // non-empty.
                    var pdfAdapter= object : EasyAdapter<CourseFileBean>(list, R.layout.item_pdf) {

                        // Fills the file name, then picks icon and prefix label from fileType. A
                        // type other than 1, 2 or 3 leaves the icon and label as the recycled view
                        // last had them.
                        override fun bind(holder: ViewHolder, t: CourseFileBean, position: Int) {
                            val tvName = holder.getView<TextView>(R.id.tv_file_name)
                            val tvType = holder.getView<TextView>(R.id.tv_file_type)
                            val ivIcon = holder.getView<ImageView>(R.id.iv_file_icon)
                            tvName.text = t?.name
                            t?.run {
                                // Example: with two aheadData files and one pdfData file,
                                // positions 0 and 1 get the pre-class guide icon and label, and
                                // position 2 gets the lecture-notes icon and label.
                                when (fileType) {
                                    1 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_guide_learning)
                                        tvType.text="课前导学："
                                    }
                                    2 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_lecture_notes)
                                        tvType.text="课堂讲义："
                                    }
                                    3 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_reinforce)
                                        tvType.text="课后巩固："
                                    }
                                }
                            }


                        }
                    }
                    // The anonymous adapter is captured by the listener, so pdfAdapter.data inside
                    // the handler is the merged list built for this bind.
                    pdfAdapter!!.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
                        override fun onItemClick(
                            view: View,
                            viewHolder: RecyclerView.ViewHolder,
                            position: Int
                        ) {
                            // Files open only for buyStatus 2. Any other value, including the
                            // default 0, makes the tap do nothing, with no message shown.
                            if (buyStatus!=2) return
                            // -1 is RecyclerView.NO_POSITION, which a holder reports while it is
                            // not bound to a position; indexing the list with it would throw.
                            if (position == -1) return
                            // The database lookup runs off the main thread. Everything up to the
                            // download call, including showing the wait dialog, happens inside
                            // this worker block.
                            ThreadUtils.runOnSubThread {
                                val courseFileDao =
                                    DatabaseManager.getInstance(context).courseFileDao
                                // The bean is read by the click position, so the position must
                                // still match the list this adapter was built with.
                                val courseFileBean = pdfAdapter.data[position]
                                // A file counts as already downloaded when a record exists for the
                                // current user and this file id. Another user on the same device
                                // gets no match and downloads the file again.
                                val localFile = courseFileDao.findByUserIdAndId(
                                    UserManager.getUserId(), courseFileBean.id
                                )
                                // A null record means no download has been stored for this user,
                                // so the file is fetched. Otherwise the stored local path is
                                // opened directly.
                                if (localFile == null) {
                                    // The cast requires that this adapter's context is an
                                    // Activity, which means the RecyclerView must be created in an
                                    // Activity; any other context makes the cast throw.
                                    WaitDialog.show(context as Activity, "文件加载中,请稍后...");
                                    // The target path is the course file directory joined with the
                                    // name FileUtil.setFileName builds from that directory and the
                                    // bean's name. The progress callback is left empty, so only
                                    // the wait dialog signals progress.
                                    FileDownloadManager.downloadFile(courseFileBean.url,
                                        FileUtil.getCourseFileDir(context)
                                                + FileUtil.setFileName(
                                            FileUtil.getCourseFileDir(
                                                context
                                            ), courseFileBean.name
                                        ),
                                        { progress ->

                                        },
                                        { localPath ->
                                            //文件下载成功回调
                                            val courseFile = CourseFile()
                                            // The record is keyed by file id and user id, the same
                                            // pair the lookup above uses, so the next tap on this
                                            // file takes the open-directly branch. courseId and
                                            // sectionId come from the section being bound.
                                            courseFile.id = courseFileBean.id
                                            courseFile.courseId = item.courseId //课程id
                                            courseFile.sectionId = item.id //章节id
                                            courseFile.userId = UserManager.getUserId()
                                            courseFile.url = courseFileBean.url
                                            courseFile.localPath = localPath //文件本地存储路径
                                            courseFile.success = true //文件下载成功
                                            // The insert runs on its own worker thread, separate
                                            // from the UI block below, so the file may be opened
                                            // before its record is written.
                                            ThreadUtils.runOnSubThread {
                                                //插入记录
                                                courseFileDao.insertAll(courseFile)
                                            }
                                            // Dismissing the dialog and opening the file are done
                                            // together on the main thread, opening from the path
                                            // the download callback reported.
                                            ThreadUtils.runOnUiThread {
                                                WaitDialog.dismiss()
                                                ThirdAppUtil.openFiles(
                                                    context,
                                                    courseFile.localPath
                                                )
                                            }
                                        },
                                        { error ->
                                        //文件下载失败回调
                                        ThreadUtils.runOnUiThread { WaitDialog.dismiss() }
                                        // On failure the dialog is closed and the error message is
                                        // only logged; no record is written, so the next tap tries
                                        // the download again.
                                        Log.e("下载失败", "原因:" + error.message)
                                    })
                                } else {
                                    // Opens the path saved at download time; the file at that path
                                    // is not checked here before it is handed to
                                    // ThirdAppUtil.openFiles.
                                    ThirdAppUtil.openFiles(context, localFile.localPath)
                                }
                            }
                        }

                        // Returning false means a long press is not consumed and does nothing in
                        // this list.
                        override fun onItemLongClick(
                            view: View,
                            viewHolder: RecyclerView.ViewHolder,
                            position: Int
                        ): Boolean {
                            return false
                        }

                    })


                    // Only pdfData files are rechecked against the database; aheadData and
                    // consolidateData beans keep whatever success value they already had.
                    if (item.pdfData!=null&&item.pdfData.size>0){
                        // One database query per pdfData file runs on a worker thread, so a
                        // section with five lecture-notes files makes five lookups after every
                        // bind.
                        ThreadUtils.runOnSubThread {
                            //查询用户本地课程文件
                            item.pdfData.forEach {
                                val findByUserIdAndId = DatabaseManager.getInstance(context)
                                    .courseFileDao.findByUserIdAndId(UserManager.getUserId(), it.id)
                                // success becomes true when the user has a stored record for the
                                // file and false otherwise. This overwrites any earlier value on
                                // the shared bean.
                                it.success=findByUserIdAndId!=null
                                Log.e("在更新:","状态"+it.success)
                            }
                            // The beans in pdfData are the same objects held in the merged list,
                            // so refreshing the nested adapter on the main thread redraws them
                            // with the updated flags.
                            ThreadUtils.runOnUiThread {pdfAdapter.notifyDataSetChanged()  }
                        }
                    }
                    // The adapter is attached after the click listener and the background check
                    // are set up; the check posts its refresh back through this same adapter
                    // instance.
                    rvPdf.adapter = pdfAdapter

                    // Shows the file area that the empty-list branch may have hidden on a previous
                    // bind of this recycled holder.
                    rlPdf.visibility=View.VISIBLE
                }

            }
            // This row type repeats the dated header of type 0 and adds a playback section whose
            // text depends on the viewing window.
            1->{
                // Same seconds-to-milliseconds conversion as in branch 0; the HH:mm parts again
                // take raw seconds.
                val liveDate = DateUtil.getDate(item.startTime*1000)
                val startTime = LocalTimeUtil.getLocalTime(item.startTime)
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                val endTime = LocalTimeUtil.getLocalTime(item.endTime)
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                holder.setText(R.id.tv_section_num, sectionSort2String(item.sectionSort))
                holder.setText(R.id.tv_section_name, item.title)
                holder.setText(R.id.tv_course_info,"${liveDate} ${startTime}~${endTime}")
                // With BaseViewHolder.setGone, false shows the view and true hides it, so the
                // playback block is visible only when isPlayback is 1.
                if (item.isPlayback==1){
                    holder.setGone(R.id.ll_record_info,false)
                }else{
                    holder.setGone(R.id.ll_record_info,true)
                }
                //回放状态
                var str="回放已结束"
                // A value of 0 means that end of the viewing window is unset. This branch handles
                // windows with at least one side unset; the else branch handles windows with both
                // sides set.
                if (item.viewStartTime==0L||item.viewEndTime==0L){
                    var startStr=""
                    // startStr is built only from a non-zero start. It is used as the label only
                    // when the end is unset, and then reads as date and time followed by a start
                    // marker.
                    if (item.viewStartTime!=0L){
                        val liveDate = DateUtil.getDate(item.viewStartTime*1000)
                        val startTime = LocalTimeUtil.getLocalTime(item.viewStartTime)
                            .format(DateTimeFormatter.ofPattern("HH:mm"))
                        startStr=("${liveDate}${startTime} 开始")
                    }

                    // With an end set but no start, the label becomes the end date and time plus a
                    // deadline marker while the current time is at or before the end; after it,
                    // the default ended text stays.
                    if (item.viewEndTime!=0L){
                        // Both sides of the comparison are in seconds: current milliseconds
                        // divided by 1000 against viewEndTime. An end of 1,000 is always in the
                        // past, so the ended text remains.
                        if (System.currentTimeMillis()/1000<=item.viewEndTime){
                            val liveDate = DateUtil.getDate(item.viewEndTime*1000)
                            val startTime = LocalTimeUtil.getLocalTime(item.viewEndTime)
                                .format(DateTimeFormatter.ofPattern("HH:mm"))
                            str=("${liveDate}${startTime} 回放截止")
                        }
                    }else{
                        // With only a start set, the label is the start text, for example a start
                        // date and time followed by the start marker.
                        str=startStr
                    }


                    // When both values are 0, the empty startStr from the branch above is replaced
                    // by the plain playback label, so the status view is never left blank in that
                    // case.
                    if (item.viewStartTime==0L&&item.viewEndTime==0L){
                        str="回放"
                    }
                }else{
                    // With both ends set, the label shows start date and time, a dash, then end
                    // date and time, but only while the current second is not past viewEndTime;
                    // otherwise the ended text stays.
                    if (System.currentTimeMillis()/1000<=item.viewEndTime){
                        val liveDate = DateUtil.getDate(item.viewStartTime*1000)
                        val startTime = LocalTimeUtil.getLocalTime(item.viewStartTime)
                            .format(DateTimeFormatter.ofPattern("HH:mm"))
                        val liveDateStart = DateUtil.getDate(item.viewEndTime*1000)
                        val startTimeStart = LocalTimeUtil.getLocalTime(item.viewEndTime)
                            .format(DateTimeFormatter.ofPattern("HH:mm"))
                        // The variable names are swapped here: liveDate and startTime hold the
                        // window start, and the ...Start variables hold the window end, so the
                        // text reads start-end.
                        str=("${liveDate}${startTime}-${liveDateStart}${startTimeStart}")
                    }

                }
                // tv_record_status is set even when ll_record_info is hidden, so the text is ready
                // if a later bind shows the block.
                holder.setText(R.id.tv_record_status,str)



                // From here the file list handling matches branch 0: tag by source list, hide when
                // empty, otherwise attach a nested adapter.
                item.aheadData?.forEach {
                    it.fileType=1
                    list.add(it)
                }
                item.pdfData?.forEach {
                    it.fileType=2
                    list.add(it)
                }
                item.consolidateData?.forEach {
                    it.fileType=3
                    list.add(it)
                }
                val rlPdf = holder.getView<RLinearLayout>(R.id.rl_pdf)
                val rvPdf = holder.getView<RecyclerView>(R.id.rv_pdf)

                // An empty merged list hides the file area; this holder may earlier have shown
                // another section's files.
                if (list.size==0){
                    rlPdf.visibility=View.GONE

                }else{
                    rvPdf.layoutManager = LinearLayoutManager(context)
                    // A separate anonymous adapter is created for this row type, with the same
                    // icon and label mapping as the other branches.
                    var pdfAdapter= object : EasyAdapter<CourseFileBean>(list, R.layout.item_pdf) {

                        override fun bind(holder: ViewHolder, t: CourseFileBean, position: Int) {
                            val tvName = holder.getView<TextView>(R.id.tv_file_name)
                            val tvType = holder.getView<TextView>(R.id.tv_file_type)
                            val ivIcon = holder.getView<ImageView>(R.id.iv_file_icon)
                            tvName.text = t?.name
                            t?.run {
                                when (fileType) {
                                    1 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_guide_learning)
                                        tvType.text="课前导学："
                                    }
                                    2 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_lecture_notes)
                                        tvType.text="课堂讲义："
                                    }
                                    3 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_reinforce)
                                        tvType.text="课后巩固："
                                    }
                                }
                            }


                        }
                    }
                    // The click handler here follows the same rules as branch 0: only buyStatus 2,
                    // never position -1, then database lookup, download or open.
                    pdfAdapter!!.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
                        override fun onItemClick(
                            view: View,
                            viewHolder: RecyclerView.ViewHolder,
                            position: Int
                        ) {
                            // buyStatus is read from the outer adapter at tap time, so a purchase
                            // recorded after binding unlocks files without rebinding.
                            if (buyStatus!=2) return
                            if (position == -1) return
                            ThreadUtils.runOnSubThread {
                                val courseFileDao =
                                    DatabaseManager.getInstance(context).courseFileDao
                                // The index is into this row's merged list, in the order
                                // aheadData, pdfData, consolidateData.
                                val courseFileBean = pdfAdapter.data[position]
                                val localFile = courseFileDao.findByUserIdAndId(
                                    UserManager.getUserId(), courseFileBean.id
                                )
                                // No stored record for this user and file id leads to a download
                                // into the course file directory.
                                if (localFile == null) {
                                    WaitDialog.show(context as Activity, "文件加载中,请稍后...");
                                    FileDownloadManager.downloadFile(courseFileBean.url,
                                        FileUtil.getCourseFileDir(context)
                                                + FileUtil.setFileName(
                                            FileUtil.getCourseFileDir(
                                                context
                                            ), courseFileBean.name
                                        ),
                                        { progress ->

                                        },
                                        { localPath ->
                                            //文件下载成功回调
                                            val courseFile = CourseFile()
                                            // Stores the file id, the section's courseId and the
                                            // section id together with the user id and the
                                            // downloaded path, marked successful.
                                            courseFile.id = courseFileBean.id
                                            courseFile.courseId = item.courseId //课程id
                                            courseFile.sectionId = item.id //章节id
                                            courseFile.userId = UserManager.getUserId()
                                            courseFile.url = courseFileBean.url
                                            courseFile.localPath = localPath //文件本地存储路径
                                            courseFile.success = true //文件下载成功
                                            // The record is written on a separate worker thread;
                                            // later taps on this file find it and skip the
                                            // download.
                                            ThreadUtils.runOnSubThread {
                                                //插入记录
                                                courseFileDao.insertAll(courseFile)
                                            }
                                            // Closes the wait dialog and hands the downloaded path
                                            // to ThirdAppUtil.openFiles on the main thread.
                                            ThreadUtils.runOnUiThread {
                                                WaitDialog.dismiss()
                                                ThirdAppUtil.openFiles(
                                                    context,
                                                    courseFile.localPath
                                                )
                                            }
                                        },
                                        { error ->
                                            //文件下载失败回调
                                            ThreadUtils.runOnUiThread { WaitDialog.dismiss() }
                                            Log.e("下载失败", "原因:" + error.message)
                                        })
                                } else {
                                    // An existing record opens the stored path straight from the
                                    // worker thread, without showing the wait dialog.
                                    ThirdAppUtil.openFiles(context, localFile.localPath)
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

                    })


                    // The lecture-notes files are rechecked against the database after each bind,
                    // so each bean's success flag follows the user's stored downloads.
                    if (item.pdfData!=null&&item.pdfData.size>0){
                        ThreadUtils.runOnSubThread {
                            //查询用户本地课程文件
                            item.pdfData.forEach {
                                val findByUserIdAndId = DatabaseManager.getInstance(context)
                                    .courseFileDao.findByUserIdAndId(UserManager.getUserId(), it.id)
                                // The flag is true when a record exists for the current user and
                                // this file id, false when the lookup returns null.
                                it.success=findByUserIdAndId!=null
                                Log.e("在更新:","状态"+it.success)
                            }
                            ThreadUtils.runOnUiThread {pdfAdapter.notifyDataSetChanged()  }
                        }
                    }
                    // Assigns the adapter that the background refresh above will notify once its
                    // lookups finish.
                    rvPdf.adapter = pdfAdapter

                    rlPdf.visibility=View.VISIBLE
                }
            }
            // This row type shows only the start~end times, with no date, but uses the same file
            // list and click rules as the other types.
            2->{
                // The HH:mm values come from LocalTimeUtil with raw seconds, as in the other
                // branches; no DateUtil call is made here.
                val startTime = LocalTimeUtil.getLocalTime(item.startTime)
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                val endTime = LocalTimeUtil.getLocalTime(item.endTime)
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                holder.setText(R.id.tv_section_num, sectionSort2String(item.sectionSort))
                holder.setText(R.id.tv_section_name, item.title)
                // For example, a section running 19:00 to 20:30 shows "19:00~20:30".
                holder.setText(R.id.tv_course_info,"${startTime}~${endTime}")
                // Tags the files by source list and merges them in the same order as the other
                // branches, mutating the section's beans.
                item.aheadData?.forEach {
                    it.fileType=1
                    list.add(it)
                }
                item.pdfData?.forEach {
                    it.fileType=2
                    list.add(it)
                }
                item.consolidateData?.forEach {
                    it.fileType=3
                    list.add(it)
                }
                val rlPdf = holder.getView<RLinearLayout>(R.id.rl_pdf)
                val rvPdf = holder.getView<RecyclerView>(R.id.rv_pdf)

                // An empty list hides the file area so a recycled holder does not show a stale
                // list.
                if (list.size==0){
                    rlPdf.visibility=View.GONE

                }else{
                    rvPdf.layoutManager = LinearLayoutManager(context)
                    // A fresh nested adapter is built per bind, with the same name, icon and label
                    // binding as above.
                    var pdfAdapter= object : EasyAdapter<CourseFileBean>(list, R.layout.item_pdf) {

                        override fun bind(holder: ViewHolder, t: CourseFileBean, position: Int) {
                            val tvName = holder.getView<TextView>(R.id.tv_file_name)
                            val tvType = holder.getView<TextView>(R.id.tv_file_type)
                            val ivIcon = holder.getView<ImageView>(R.id.iv_file_icon)
                            tvName.text = t?.name
                            t?.run {
                                when (fileType) {
                                    1 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_guide_learning)
                                        tvType.text="课前导学："
                                    }
                                    2 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_lecture_notes)
                                        tvType.text="课堂讲义："
                                    }
                                    3 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_reinforce)
                                        tvType.text="课后巩固："
                                    }
                                }
                            }


                        }
                    }
                    // Registers the same gated download-or-open behaviour as the other row types.
                    pdfAdapter!!.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
                        override fun onItemClick(
                            view: View,
                            viewHolder: RecyclerView.ViewHolder,
                            position: Int
                        ) {
                            if (buyStatus!=2) return
                            if (position == -1) return
                            ThreadUtils.runOnSubThread {
                                val courseFileDao =
                                    DatabaseManager.getInstance(context).courseFileDao
                                // The bean at the tapped index of this row's merged list supplies
                                // the id, url and name used below.
                                val courseFileBean = pdfAdapter.data[position]
                                val localFile = courseFileDao.findByUserIdAndId(
                                    UserManager.getUserId(), courseFileBean.id
                                )
                                // A null lookup result starts the wait dialog and the download;
                                // otherwise the stored file is opened.
                                if (localFile == null) {
                                    WaitDialog.show(context as Activity, "文件加载中,请稍后...");
                                    FileDownloadManager.downloadFile(courseFileBean.url,
                                        FileUtil.getCourseFileDir(context)
                                                + FileUtil.setFileName(
                                            FileUtil.getCourseFileDir(
                                                context
                                            ), courseFileBean.name
                                        ),
                                        { progress ->

                                        },
                                        { localPath ->
                                            //文件下载成功回调
                                            val courseFile = CourseFile()
                                            // Builds the download record for this user, with the
                                            // section's id as sectionId, so the next lookup for
                                            // this file succeeds.
                                            courseFile.id = courseFileBean.id
                                            courseFile.courseId = item.courseId //课程id
                                            courseFile.sectionId = item.id //章节id
                                            courseFile.userId = UserManager.getUserId()
                                            courseFile.url = courseFileBean.url
                                            courseFile.localPath = localPath //文件本地存储路径
                                            courseFile.success = true //文件下载成功
                                            // Inserts the new record off the main thread,
                                            // independent of the UI block that opens the file.
                                            ThreadUtils.runOnSubThread {
                                                //插入记录
                                                courseFileDao.insertAll(courseFile)
                                            }
                                            ThreadUtils.runOnUiThread {
                                                WaitDialog.dismiss()
                                                ThirdAppUtil.openFiles(
                                                    context,
                                                    courseFile.localPath
                                                )
                                            }
                                        },
                                        { error ->
                                            //文件下载失败回调
                                            ThreadUtils.runOnUiThread { WaitDialog.dismiss() }
                                            Log.e("下载失败", "原因:" + error.message)
                                        })
                                } else {
                                    // Opens the previously downloaded copy at its recorded local
                                    // path.
                                    ThirdAppUtil.openFiles(context, localFile.localPath)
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

                    })


                    // pdfData is the only list whose success flags are refreshed; the check is
                    // skipped when it is null or empty.
                    if (item.pdfData!=null&&item.pdfData.size>0){
                        ThreadUtils.runOnSubThread {
                            //查询用户本地课程文件
                            item.pdfData.forEach {
                                val findByUserIdAndId = DatabaseManager.getInstance(context)
                                    .courseFileDao.findByUserIdAndId(UserManager.getUserId(), it.id)
                                // Each lecture-notes bean is marked as downloaded or not for the
                                // current user before the list is redrawn.
                                it.success=findByUserIdAndId!=null
                                Log.e("在更新:","状态"+it.success)
                            }
                            ThreadUtils.runOnUiThread {pdfAdapter.notifyDataSetChanged()  }
                        }
                    }
                    // Attaches this row's nested adapter; it replaces whatever adapter the
                    // recycled holder had.
                    rvPdf.adapter = pdfAdapter

                    rlPdf.visibility=View.VISIBLE
                }
            }

            // The fourth row type shows course info instead of times, plus a trial-watch icon and
            // a viewing-limit label.
            3->{
                holder.setText(R.id.tv_section_num,sectionSort2String(item.sectionSort))
                // courseInfo is shown as it comes on the bean, with no formatting applied.
                holder.setText(R.id.tv_course_info,item.courseInfo)
                holder.setText(R.id.tv_section_name,item.title)

                // The trial icon is hidden for buyers (buyStatus 2) and for sections whose
                // isTryStudy is not 1; it shows only for a non-buyer on a section with isTryStudy
                // 1.
                if (buyStatus==2||item.isTryStudy!=1){
                    holder.setGone(R.id.iv_start_trail_watch,true)
                }else{
                    holder.setGone(R.id.iv_start_trail_watch,false)
                }
                //限制观看状态
                holder.setGone(R.id.tv_aging_status,if (item.isPlayback!=1) true else false)
                // The limit text comes from RecordTimeAgingUtil with the viewing window's start
                // and end; the view holding it is hidden unless isPlayback is 1.
                holder.setText(R.id.tv_aging_status,
                    RecordTimeAgingUtil.getRecordTimeAging(item.viewStartTime,item.viewEndTime))
                // File handling below is the same as in the other three branches, starting with
                // tagging and merging the three lists.
                item.aheadData?.forEach {
                    it.fileType=1
                    list.add(it)
                }
                item.pdfData?.forEach {
                    it.fileType=2
                    list.add(it)
                }
                item.consolidateData?.forEach {
                    it.fileType=3
                    list.add(it)
                }
                val rlPdf = holder.getView<RLinearLayout>(R.id.rl_pdf)
                val rvPdf = holder.getView<RecyclerView>(R.id.rv_pdf)

                // Hides the file area when the section has no files of any kind.
                if (list.size==0){
                    rlPdf.visibility=View.GONE

                }else{
                    rvPdf.layoutManager = LinearLayoutManager(context)
                    // Builds this row's nested adapter over the merged, tagged list.
                    var pdfAdapter= object : EasyAdapter<CourseFileBean>(list, R.layout.item_pdf) {

                        override fun bind(holder: ViewHolder, t: CourseFileBean, position: Int) {
                            val tvName = holder.getView<TextView>(R.id.tv_file_name)
                            val tvType = holder.getView<TextView>(R.id.tv_file_type)
                            val ivIcon = holder.getView<ImageView>(R.id.iv_file_icon)
                            tvName.text = t?.name
                            t?.run {
                                when (fileType) {
                                    1 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_guide_learning)
                                        tvType.text="课前导学："
                                    }
                                    2 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_lecture_notes)
                                        tvType.text="课堂讲义："
                                    }
                                    3 -> {
                                        ivIcon.setImageResource(R.mipmap.ic_reinforce)
                                        tvType.text="课后巩固："
                                    }
                                }
                            }


                        }
                    }
                    // Same click rules: buyers only, valid positions only, then lookup, download
                    // or open.
                    pdfAdapter!!.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
                        override fun onItemClick(
                            view: View,
                            viewHolder: RecyclerView.ViewHolder,
                            position: Int
                        ) {
                            // Non-buyers get no response on tap; the check reads the current
                            // buyStatus value.
                            if (buyStatus!=2) return
                            if (position == -1) return
                            ThreadUtils.runOnSubThread {
                                val courseFileDao =
                                    DatabaseManager.getInstance(context).courseFileDao
                                // Looks up the tapped file in this row's merged list by position.
                                val courseFileBean = pdfAdapter.data[position]
                                val localFile = courseFileDao.findByUserIdAndId(
                                    UserManager.getUserId(), courseFileBean.id
                                )
                                // A missing record means a download; an existing one means the
                                // stored path is opened.
                                if (localFile == null) {
                                    WaitDialog.show(context as Activity, "文件加载中,请稍后...");
                                    FileDownloadManager.downloadFile(courseFileBean.url,
                                        FileUtil.getCourseFileDir(context)
                                                + FileUtil.setFileName(
                                            FileUtil.getCourseFileDir(
                                                context
                                            ), courseFileBean.name
                                        ),
                                        { progress ->

                                        },
                                        { localPath ->
                                            //文件下载成功回调
                                            val courseFile = CourseFile()
                                            // The stored record ties file id, course id, section
                                            // id and user id to the downloaded local path.
                                            courseFile.id = courseFileBean.id
                                            courseFile.courseId = item.courseId //课程id
                                            courseFile.sectionId = item.id //章节id
                                            courseFile.userId = UserManager.getUserId()
                                            courseFile.url = courseFileBean.url
                                            courseFile.localPath = localPath //文件本地存储路径
                                            courseFile.success = true //文件下载成功
                                            // Writes the record on a worker thread so the lookup
                                            // finds it on the next tap.
                                            ThreadUtils.runOnSubThread {
                                                //插入记录
                                                courseFileDao.insertAll(courseFile)
                                            }
                                            ThreadUtils.runOnUiThread {
                                                WaitDialog.dismiss()
                                                ThirdAppUtil.openFiles(
                                                    context,
                                                    courseFile.localPath
                                                )
                                            }
                                        },
                                        { error ->
                                            //文件下载失败回调
                                            ThreadUtils.runOnUiThread { WaitDialog.dismiss() }
                                            Log.e("下载失败", "原因:" + error.message)
                                        })
                                } else {
                                    // Reuses the local copy recorded for this user.
                                    ThirdAppUtil.openFiles(context, localFile.localPath)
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

                    })


                    // Rechecks only the lecture-notes files, one database query each, after the
                    // row is bound.
                    if (item.pdfData!=null&&item.pdfData.size>0){
                        ThreadUtils.runOnSubThread {
                            //查询用户本地课程文件
                            item.pdfData.forEach {
                                val findByUserIdAndId = DatabaseManager.getInstance(context)
                                    .courseFileDao.findByUserIdAndId(UserManager.getUserId(), it.id)
                                it.success=findByUserIdAndId!=null
                                Log.e("在更新:","状态"+it.success)
                            }
                            // Posts the redraw to the main thread once all pdfData flags are
                            // updated.
                            ThreadUtils.runOnUiThread {pdfAdapter.notifyDataSetChanged()  }
                        }
                    }
                    // The nested adapter is attached here; the background refresh notifies this
                    // same instance.
                    rvPdf.adapter = pdfAdapter

                    // Makes the file area visible, undoing a GONE left from an earlier bind of
                    // this holder.
                    rlPdf.visibility=View.VISIBLE
                }
            }
        }
    }
    /**
     * 章节序号，不足两位补 0
     */
    private fun sectionSort2String(sectionSort: Int): String {
        // Pads any value below 10 with a leading zero, so 0 gives "00" and 7 gives "07", while 10
        // and above are printed as is, e.g. 12 gives "12". Negative values also take the prefix.
        return if (sectionSort < 10) "0$sectionSort" else sectionSort.toString()
    }
}
