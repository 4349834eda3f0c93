/*
 * Shows a web page in a WebView with JavaScript on and file access off. The empty title set at
 * start is replaced by the page title that WebChromeClient reports. Back presses step back through
 * the WebView history before closing the screen, and the WebView is destroyed along with the
 * activity.
 */
package com.zenroza.zenroza.view.common

import android.content.Context
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.zenroza.databinding.ActivityWebViewBinding

/**
 * 网页：opens the "url" extra in a WebView; the title bar shows the page title.
 */
class WebViewActivity : BasicsActivity<ActivityWebViewBinding>(ActivityWebViewBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        initTitle("")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowFileAccess = false
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding?.titleBar?.centerTitle?.text = title
            }
        }
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Frees the WebView's resources before the activity itself is torn down.
        binding.webView.destroy()
        super.onDestroy()
    }
}
