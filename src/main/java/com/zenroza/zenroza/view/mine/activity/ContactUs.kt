/*
 * Shows contact options. One button copies a fixed email address to the clipboard and confirms
 * with a toast. The other opens the dialer with a fixed number filled in.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.zenroza.databinding.ActivityContactUsBinding

class ContactUs : BasicsActivity<ActivityContactUsBinding>(ActivityContactUsBinding::inflate) {

    override fun initView() {
        initTitle("联系我们")
        binding.copyBt.setOnClickListener {
            val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val data: ClipData = ClipData.newPlainText("contact","support@mail.example")
            manager.setPrimaryClip(data)
            showToast("邮箱已复制成功")
        }
        binding.callBt.setOnClickListener {
            // ACTION_DIAL only fills in the dialer and places no call. The resolveActivity check
            // skips the start on devices with no dialer, where startActivity would throw
            // ActivityNotFoundException.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:0000-00000000")
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }


}
