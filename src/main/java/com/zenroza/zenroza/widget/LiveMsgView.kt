package com.zenroza.zenroza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.adapter.live.LiveMsgAdapter
import com.zenroza.zenroza.data.Message
import com.zenroza.zenroza.databinding.ViewLiveMsgBinding

/**
 * The chat panel of a fake live: the message list (pull down for older pages), the input bar and
 * the hide (landscape) / fold (portrait) buttons.
 */
class LiveMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewLiveMsgBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = LiveMsgAdapter()
    private val layoutManager = LinearLayoutManager(context)
    private var listener: ItemClickListener? = null

    interface ItemClickListener {
        fun onInputClick()
        fun onHideShow()
        fun onLoadMore()
    }

    init {
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { listener?.onLoadMore() }
        binding.etMsg.setOnClickListener { listener?.onInputClick() }
        binding.ivHideLeft.setOnClickListener { listener?.onHideShow() }
        binding.ivUpDown.setOnClickListener { listener?.onHideShow() }
        binding.ivHideLeft.visibility = View.GONE
        binding.rtvNewMessage.visibility = View.GONE
        binding.rtvNewMessage.setOnClickListener { scrollToEnd() }
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (atEnd()) binding.rtvNewMessage.visibility = View.GONE
            }
        })
        setInputStatus(true)
    }

    fun setItemListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /** Landscape: the panel is hidden sideways instead of folded. */
    fun inLandMode() {
        binding.ivHideLeft.visibility = View.VISIBLE
        binding.ivUpDown.visibility = View.GONE
    }

    /** Portrait: folds the message list away or brings it back. */
    fun toggleUpDown() {
        val show = binding.llMsg.visibility != View.VISIBLE || binding.refreshLayout.visibility != View.VISIBLE
        binding.refreshLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivUpDown.rotation = if (show) 0f else 180f
    }

    fun finishLoadMore() {
        binding.refreshLayout.finishRefresh()
    }

    /** Older pages can be pulled in until the oldest one has come. */
    fun enableLoadMore(enable: Boolean) {
        binding.refreshLayout.setEnableRefresh(enable)
    }

    /** A banned user can't open the input. */
    fun setInputStatus(enable: Boolean) {
        binding.etMsg.isEnabled = enable
        binding.etMsg.text = if (enable) "说点什么..." else "您已被禁言"
    }

    /** An older page, oldest first, goes above what is shown. */
    fun loadMoreData(list: List<Message>) {
        val first = adapter.data.isEmpty()
        adapter.addData(0, list)
        if (first) scrollToEnd()
    }

    /** A new message: followed when the list is at its end, else announced. */
    fun addData(message: Message) {
        val follow = atEnd()
        adapter.addData(message)
        if (follow) scrollToEnd() else binding.rtvNewMessage.visibility = View.VISIBLE
    }

    /** The user's own message: always shown. */
    fun sendMsg(message: Message) {
        adapter.addData(message)
        scrollToEnd()
    }

    private fun atEnd(): Boolean {
        val last = layoutManager.findLastVisibleItemPosition()
        return last == RecyclerView.NO_POSITION || last >= adapter.itemCount - 2
    }

    private fun scrollToEnd() {
        binding.rtvNewMessage.visibility = View.GONE
        if (adapter.itemCount > 0) binding.recyclerview.scrollToPosition(adapter.itemCount - 1)
    }
}
