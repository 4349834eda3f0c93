/*
 * Displays one notification: the "title" extra becomes the title bar and the "content" extra
 * becomes the body text.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.zenroza.databinding.ActivitySysmsgBinding

class SystemMsgActivity : BasicsActivity<ActivitySysmsgBinding>(ActivitySysmsgBinding::inflate) {

    override fun initView() {
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")
        initTitle(title)
        binding.tvContent.text = content
    }
    companion object{
        /**
         * Writes the same "title" and "content" keys that initView reads, the same keys the list
         * screen puts in its launch Bundle.
         */
        @JvmStatic
        fun start(context: Context, title: String, content: String) {
            val intent = Intent(context, SystemMsgActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }
}
