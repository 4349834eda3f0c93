package com.zenroza.mathview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示题目文字（可含 html 与公式标记）的 WebView：文字放进一个 html 页面中加载，页面用 assets 中的
 * KaTeX（katex/，构建时取自 npm）排版 $...$、$$...$$、\(...\)、\[...\] 中的公式。
 * 布局中可用 android:text 设置初始文字。
 */
public class MathView extends WebView {
    private String text = "";

    public MathView(Context context) {
        this(context, null);
    }

    public MathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        String initial = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        if (initial != null) setText(initial);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        loadDataWithBaseURL("file:///android_asset/", html(this.text), "text/html", "utf-8", null);
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;padding:0;font-size:15px;color:#333333;word-wrap:break-word;}img{max-width:100%;}</style>"
                + "<link rel=\"stylesheet\" href=\"katex/katex.min.css\">"
                + "<script defer src=\"katex/katex.min.js\"></script>"
                + "<script defer src=\"katex/contrib/auto-render.min.js\" onload=\"renderMathInElement(document.body,{delimiters:["
                + "{left:'$$',right:'$$',display:true},{left:'$',right:'$',display:false},"
                + "{left:'\\\\(',right:'\\\\)',display:false},{left:'\\\\[',right:'\\\\]',display:true}]})\"></script>"
                + "</head><body><div class=\"math\">" + body + "</div></body></html>";
    }

    /**
     * 释放 WebView，之后不能再使用
     */
    public void destroyWebView() {
        stopLoading();
        clearHistory();
        removeAllViews();
        destroy();
    }
}
