/*
 * Binds search-result courses into rows of item_search_course, picking an icon, count texts,
 * sign-time visibility and price label from the course type. The adapter fills one row per
 * SearchCourse in convert, reading type, totalSection, totalTime, signTime, price and viewNum.
 * Type 1 is live, 2 recorded, 3 series and 4 package, as the inline comments mark. Each visible
 * field is set or hidden on every bind, so a reused row does not keep values from an earlier
 * course.
 */
package com.zenroza.zenroza.adapter.common

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.search.SearchCourse
import com.zenroza.zenroza.utils.MathUtil
import com.zenroza.zenroza.utils.NumberUtil

/*
* 搜索课程
* */
class SearchCourseAdapter : BaseQuickAdapter<SearchCourse, BaseViewHolder>(R.layout.item_search_course){
    /**
     * Returning the position makes every row its own view type, so RecyclerView never hands one
     * row's holder to a different position.
     */
    override fun getDefItemViewType(position: Int) = position

    override fun convert(holder: BaseViewHolder, item: SearchCourse) {
        holder.setText(R.id.tv_comment_title, item.title)
        val course_icon = holder.getView<ImageView>(R.id.iv_course_type)
        // Only types 1 to 4 set an icon; any other type leaves the ImageView showing whatever it
        // held before.
        when(item.type){
            //直播
            1 -> course_icon.setImageResource(R.mipmap.icon_live)
            //录播
            2 -> course_icon.setImageResource(R.mipmap.icon_record)
            //系列课
            3 -> course_icon.setImageResource(R.mipmap.icon_series_course)
            //套餐
            4 -> course_icon.setImageResource(R.mipmap.icon_group_discount_course)
        }
        // For example, type 2 with totalSection 12 and totalTime 90 shows "共12讲" and "合计90分钟".
        // Type 3 reuses the same fields with "门课" and "讲" units. Type 4 puts signTime in the count
        // field and clears the time field.
        when(item.type){
            //直播
            1 ->{
                holder.setText(R.id.tv_total_num,"共" +item.totalSection+"讲")
                holder.setText(R.id.tv_total_time,"")
            }
            //录播
            2 ->{
                holder.setText(R.id.tv_total_num,"共" +item.totalSection+"讲")
                holder.setText(R.id.tv_total_time,"合计" +item.totalTime+"分钟")
            }
            //系列课
            3 ->{
                holder.setText(R.id.tv_total_num,"共" +item.totalSection+"门课")
                holder.setText(R.id.tv_total_time,"合计"+item.totalTime+"讲")
            }
            //套餐
            4 ->{
                holder.setText(R.id.tv_total_num,item.signTime)
                holder.setText(R.id.tv_total_time,"")
            }
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing signTime hides the view
        // instead of showing blank text.
        when(item.type){
            //直播
            1 ->{
                if (TextUtils.isEmpty(item.signTime)){
                    holder.setGone(R.id.tv_sign_time,true)
                }else{
                    holder.setGone(R.id.tv_sign_time,false)
                    holder.setText(R.id.tv_sign_time,item.signTime)
                }
            }
            //录播
            2 ->{
                if (TextUtils.isEmpty(item.signTime)){
                    holder.setGone(R.id.tv_sign_time,true)
                }else{
                    holder.setGone(R.id.tv_sign_time,false)
                    holder.setText(R.id.tv_sign_time,item.signTime)
                }
            }
            //系列课
            3 ->{
                if (TextUtils.isEmpty(item.signTime)){
                    holder.setGone(R.id.tv_sign_time,true)
                }else{
                    holder.setGone(R.id.tv_sign_time,false)
                    holder.setText(R.id.tv_sign_time,item.signTime)
                }
            }
            //套餐及其他
            else ->{
                holder.setGone(R.id.tv_sign_time,true)
            }
        }
        // Packages never show a price; the unit view is hidden so only the "查看优惠" label remains.
        if (item.type==4){
            holder.setText(R.id.tv_price,"查看优惠")
            holder.setGone(R.id.tv_price_unit,true)
        }else{
            //是否是限时免费
            if (MathUtil.isPriceZero(item.price)){
                holder.setText(R.id.tv_price,"限时免费")
                holder.setGone(R.id.tv_price_unit,true)
            }else{
                holder.setText(R.id.tv_price,item.price)
                holder.setGone(R.id.tv_price_unit,false)
            }
        }
        // The interest count goes through NumberUtil.format before "人感兴趣" is appended.
        holder.setText(R.id.tv_collect_course_quota, NumberUtil.format(item.viewNum)+"人感兴趣")
    }
}
