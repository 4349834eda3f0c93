/*
 * Shows group-purchase courses in a list, lets the user toggle selection on purchasable items, and
 * recomputes a count-based discount after each toggle. setDescribeInfo fills discountMap with
 * count-to-multiplier tiers. calDiscount reads the selected items, picks a tier, passes it to the
 * adapter and reports the result to the OnEventListener. onAttached inflates the binding and wires
 * the click handlers on the lazily created adapter, whose data every other method reads.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.SelectGroupAdapter
import com.zenroza.zenroza.bean.course.GroupCourseInfo
import com.zenroza.zenroza.databinding.WidgetGroupCourseBinding
import com.zenroza.zenroza.utils.MathUtil

/**
 * 类描述：学堂 拼团课程 数据展示
 */
class GroupCourseWidget(context: Context) : CourseBaseWidget(context) {
    private lateinit var binding: WidgetGroupCourseBinding
    private var listener: OnEventListener? = null
    /**
     * Maps a number of selected courses to a price multiplier; setDescribeInfo writes it and
     * calDiscount reads it.
     */
    private var discountMap = HashMap<Int, Double>()
    /**
     * Multiplier from the last calDiscount run; 1.0 means full price.
     */
    private var currentDiscount = 1.0

    /**
     * 课程列表适配器
     */
    private val adapter: SelectGroupAdapter by lazy { SelectGroupAdapter(ArrayList()) }

    fun setListener(listener: OnEventListener) {
        this.listener = listener
    }

    override fun setSecret(isSecret: Boolean) {

    }

    override fun onAttached() {
        binding = WidgetGroupCourseBinding.inflate(LayoutInflater.from(context), parentView, false)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.isNestedScrollingEnabled = false
        binding.recyclerview.adapter = adapter
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view, position ->
            val item: GroupCourseInfo.CourseItem =
                this.adapter.data[position] as GroupCourseInfo.CourseItem
            listener?.onItemClick(item)
        }
        // Only fl_select_state is registered, so child clicks on other views never reach the
        // listener below.
        adapter.addChildClickViewIds(R.id.fl_select_state)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.fl_select_state) {
                val item: GroupCourseInfo.CourseItem =
                    this.adapter.data[position] as GroupCourseInfo.CourseItem
                // Only items with status 1 can be toggled, but calDiscount still runs so the
                // listener always gets a fresh total.
                if (item.status == 1)
                    item.isSelect = !item.isSelect
                calDiscount()
            }
        }
        addView(binding.root)
        setRootView(binding.root)
    }

    /**
     * 设置折扣信息列表
     */
    fun setDescribeInfo(describeInfo: List<GroupCourseInfo.DescribeInfoItem>?) {
        // A null list changes nothing; entries are added without clearing earlier ones, and a
        // repeated count overwrites its discount.
        describeInfo?.let { items ->
            items.forEach {
                val count: Int = it.count
                val discount: Double = it.discount
                discountMap[count] = discount
            }
        }
    }

    /**
     * 设置课程列表
     */
    fun setCourseList(courseList: List<GroupCourseInfo.CourseItem>?) {
        adapter.setList(courseList)
    }

    /**
     * 获取已经选择的课程ID的字符串
     */
    fun getSelectCourseId(): String {
        val courseIds = StringBuilder()
        adapter.data.forEach {
            // Items with status 0 are skipped even if flagged selected.
            if (it.status != 0) {
                if (it.isSelect) {
                    courseIds.append(",").append(it.id)
                }
            }
        }
        // Each id is written with a leading comma, which is dropped here: ids 3 and 7 give ",3,7"
        // and then "3,7"; no selection gives "".
        return if (courseIds.isNotEmpty()) courseIds.substring(1) else ""
    }

    /**
     * 计算 选择数量 和 折扣
     */
    fun calDiscount() {
        // With no tiers it returns before notifying the listener, so the adapter and listener keep
        // their previous state.
        if (discountMap.isEmpty()) return
        var selectPrice = 0.0
        var selectCount = 0
        // Keys are copied in HashMap iteration order, which the fallback search below walks.
        val discountMapKeys: IntArray = discountMap.keys.toIntArray()
        adapter.data.forEach {
            if (it.status == 1 && it.isSelect) {
                selectCount++
                selectPrice = MathUtil.priceAdd(selectPrice, it.price)
            }
        }
        // An exact tier match wins; otherwise the search below picks a nearby tier.
        if (discountMap.containsKey(selectCount)) {
            currentDiscount = discountMap[selectCount] ?: 1.0
            adapter.setDiscount(currentDiscount)
        } else {
            // 未找到对应数量的折扣，应该找到上一个最近的值
            var discountIndex = -1
            // Stops at the first key above selectCount and takes the key before it. With keys [2,
            // 3, 5]: 4 selected gives key 3; 1 selected stops at index 0, giving -2 and no
            // discount; 7 selected finds no larger key, giving -1 and the last key's discount.
            for (i in discountMapKeys.indices) {
                if (discountMapKeys[i] <= selectCount)
                    continue
                if (i > 0) {
                    discountIndex = i - 1
                } else {
                    discountIndex = -2
                }
                break
            }
            currentDiscount = when (discountIndex) {
                -2 -> {
                    // 未找到合适的数量的折扣
                    1.0
                }
                -1 -> {
                    // 设置成最大的数量的折扣
                    if (discountMapKeys.isEmpty()) 1.0 else discountMap[discountMapKeys[discountMapKeys.size - 1]] ?: 1.0
                }
                else -> {
                    // 设置成相应下标的折扣
                    discountMap[discountMapKeys[discountIndex]] ?: 1.0
                }
            }
            adapter.setDiscount(currentDiscount)
        }
        // Refreshes every row with the "select" payload so the adapter can redraw selection and
        // discounted prices.
        adapter.notifyItemRangeChanged(0, adapter.data.size, "select")
        // For example, 100.0 selected at 0.8 gives 80.0, reported as the total, and 20.0 as the
        // saving.
        val finalPrice: Double = selectPrice * currentDiscount
        // 通知发生了改变了
        listener?.onSelectCountChange(selectCount, finalPrice, selectPrice - finalPrice)
    }

    /**
     * 获取当前拼团一共多少的钱
     */
    fun getTotalPrice(): String {
        var totalPrice = "0.00"
        // Sums every course in the list, whether selected or not, starting from "0.00".
        if (adapter.data.isNotEmpty()) {
            adapter.data.forEach {
                totalPrice = MathUtil.priceAdd(totalPrice, it.price).toString()
            }
        }
        return if (MathUtil.canRemoveDecimal(totalPrice)) {
            MathUtil.priceFormatInt(totalPrice)
        } else {
            MathUtil.priceFormat(totalPrice)
        }
    }

    /**
     * 获取最便宜的 那个课程 的价格
     */
    fun getMinPrice(): String {
        // Starts at Double.MAX_VALUE, so an empty list returns that value formatted.
        var minPrice = Double.MAX_VALUE.toString()
        if (adapter.data.isNotEmpty()) {
            adapter.data.forEach {
                minPrice = MathUtil.min(minPrice, it.price)
            }
        }
        return if (MathUtil.canRemoveDecimal(minPrice)) {
            MathUtil.priceFormatInt(minPrice)
        } else {
            MathUtil.priceFormat(minPrice)
        }
    }

    /**
     * 事件监听
     */
    interface OnEventListener {
        /**
         * 点击了课程item的回调
         */
        fun onItemClick(item: GroupCourseInfo.CourseItem)

        /**
         * 选择变动回调
         * @param selectCount:选择了的数量
         * @param selectPrice: 选择了当前的总价
         * @param discount: 折扣
         */
        fun onSelectCountChange(selectCount: Int, selectPrice: Double, discount: Double)
    }

}
