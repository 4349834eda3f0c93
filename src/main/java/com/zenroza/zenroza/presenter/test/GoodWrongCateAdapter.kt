/*
 * Binds each GoodWrongSubCate in the list to one item_good_wrong_cate row, showing its sCateName
 * and its question count.
 */
package com.zenroza.zenroza.presenter.test

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.GoodWrongSubCate

class GoodWrongCateAdapter : BaseQuickAdapter<GoodWrongSubCate, BaseViewHolder>(R.layout.item_good_wrong_cate) {

    override fun convert(holder: BaseViewHolder, item: GoodWrongSubCate) {
        val tv = holder.getView<TextView>(R.id.tv_cate_name)
        val tvNumber = holder.getView<TextView>(R.id.tv_num)
        tv.text = item.sCateName
        // A count of 12 renders as 共12题. The text is set on every bind, so a recycled row never
        // keeps an old count.
        tvNumber.text = "共" + item.count + "题"
    }
}
