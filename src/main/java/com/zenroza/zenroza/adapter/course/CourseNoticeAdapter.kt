/*
 * Shows course notices with title, formatted creation time, read count and content. The read count
 * and its dot are shown only when at least one person has read the notice.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseNotice
import com.zenroza.zenroza.utils.DateUtil

/*
* 课程通知适配器
* */
class CourseNoticeAdapter(data: MutableList<CourseNotice>) :
    BaseQuickAdapter<CourseNotice, BaseViewHolder>(R.layout.item_course_notice,data) {
    override fun convert(holder: BaseViewHolder, item: CourseNotice) {
        val title = holder.getView<TextView>(R.id.tv_title)
        val time = holder.getView<TextView>(R.id.tv_time)
        val readUser = holder.getView<TextView>(R.id.tv_read_user)
        val readContent = holder.getView<TextView>(R.id.tv_read_content)

        title.text = item.title
        // createTime is multiplied by 1000 before it is passed to DateUtil.getTimeStandard.
        time.text = DateUtil.getTimeStandard(item.createTime * 1000)
        // A viewNum of zero or below hides both the dot and the count text, so no "0人已读" ever
        // appears.
        if (item.viewNum > 0){
            readUser.text = item.viewNum.toString() + "人已读"
            holder.setGone(R.id.rv_dot, false)
            holder.setGone(R.id.tv_read_user, false)
        }else{
            holder.setGone(R.id.rv_dot, true)
            holder.setGone(R.id.tv_read_user, true)
        }
        readContent.text = item.content
    }
}
