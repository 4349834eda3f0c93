package com.zenroza.mathview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 显示题目文字（可含 html 与公式标记）的 WebView；文字放进一个简单的 html 页面中加载
 */
@SuppressLint("SetJavaScriptEnabled")
class MathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var text: String = ""
        set(value) {
            field = value
            loadDataWithBaseURL(null, html(value), "text/html", "utf-8", null)
        }

    init {
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let { text = it }
    }

    private fun html(body: String): String =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body{margin:0;padding:0;font-size:15px;color:#333333;word-wrap:break-word;}img{max-width:100%;}</style>" +
            "</head><body><div class=\"math\">$body</div></body></html>"

    /**
     * 释放 WebView，之后不能再使用
     */
    fun destroyWebView() {
        stopLoading()
        clearHistory()
        removeAllViews()
        destroy()
    }
}
