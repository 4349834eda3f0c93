/*
 * Lists course files in item_pdf rows, showing each file's name and a label and icon chosen by
 * fileType. Text colours are set to the same grey on every bind, and a FastClickListener is
 * attached to each row.
 */
package com.zenroza.zenroza.adapter.course

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseFileBean
import com.zenroza.zenroza.listener.FastClickListener

/*
* 文件适配器
* */
class CourseFileAdapter : BaseQuickAdapter<CourseFileBean, BaseViewHolder>(R.layout.item_pdf) {
    override fun convert(holder: BaseViewHolder, item: CourseFileBean) {
        val file_name = holder.getView<TextView>(R.id.tv_file_name)
        val file_type = holder.getView<TextView>(R.id.tv_file_type)
        val file_type_icon = holder.getView<ImageView>(R.id.iv_file_icon)

        // The colours are set each time, so a reused row always ends up grey no matter what a
        // previous bind left.
        file_name.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        file_type.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        file_name.text = item.name
        // fileType 1, 2 and 3 map to pre-class, lecture and after-class material. Any other value
        // sets neither icon nor label, so the row keeps whatever the recycled view last showed.
        when(item.fileType){
            //课前导学
            1->{
                file_type_icon.setImageResource(R.mipmap.ic_guide_learning)
                file_type.text = "课前导学："
            }
            //课堂讲义
            2->{
                file_type_icon.setImageResource(R.mipmap.ic_lecture_notes)
                file_type.text = "课堂讲义："
            }
            //课后巩固
            3->{
                file_type_icon.setImageResource(R.mipmap.ic_reinforce)
                file_type.text = "课后巩固："
            }
        }

        holder.itemView.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
            }
        })

    }

}
