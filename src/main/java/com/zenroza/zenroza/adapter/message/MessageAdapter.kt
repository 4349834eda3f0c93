/*
 * Binds Message items into item_message rows. convert formats the time, shows an unread dot from
 * status, and puts the title into the content view. It also picks the sender name and avatar from
 * way: ways 1 and 2 use fixed names and bundled icons, while 3 and 4 take userName and load
 * headImg through GlideUtils.
 */
package com.zenroza.zenroza.adapter.message

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.message.Message
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.CircleImageView

import java.util.Date

class MessageAdapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_message) {
    override fun convert(holder: BaseViewHolder, item: Message) {

        val ivPic = holder.getView<CircleImageView>(R.id.avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val rvStatus = holder.getView<RView>(R.id.rv_status)

        // A createTime of 0 leaves the time blank. Any other value is taken as seconds and scaled
        // for Date, which expects milliseconds; for example, 1700000000 becomes 1700000000000L.
        if (item.createTime == 0L) {
            tvTime.text = ""
        } else {
            tvTime.text =
                DateUtil.getTimeStringAutoShort2(Date(item.createTime * 1000L), false)
        }

        // Only status 0 shows rv_status; 1 and every other value hide it.
        when (item.status) {
            0 -> {
                //标记未读
                rvStatus.visibility = View.VISIBLE
            }
            1 -> {
                //标记已读
                rvStatus.visibility = View.GONE
            }
            else -> {
                rvStatus.visibility = View.GONE
            }
        }

        tvContent.text = item.title

        when (item.way) {
            1 -> {
                //广播
                tvName.text = "系统通知"
                ivPic.setImageResource(R.mipmap.icon_broadcast)
            }
            2 -> {
                tvName.text = "上课通知"
                ivPic.setImageResource(R.mipmap.icon_course_notice)
                //上课提醒
            }
            else -> {
                // Ways 3 and 4 bind identically, from the message's own user name and avatar
                // fields.
                when(item.way) {
                    3->{
                        tvName.text = item.userName
                        GlideUtils.loadUserAvatar(context, item.headImg, ivPic)
                    }
                    4->{
                        tvName.text = item.userName
                        GlideUtils.loadUserAvatar(context, item.headImg, ivPic)
                    }
                }
            }
        }
    }
}
