/*
 * Builds styled CharSequence objects for TextViews by wrapping strings in span objects. The text
 * is usually concatenated from parts, and span offsets come from the lengths of the earlier parts.
 * Colors are parsed with Color.parseColor, which throws on a malformed color string. Image spans
 * replace the placeholder word "bitmap" with a centered drawable. Every method is static and
 * returns a new object.
 */
package com.zenroza.zenroza.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.listener.SpanClickListener;
import com.zenroza.zenroza.widget.CenteredImageSpan;
import com.zenroza.zenroza.widget.MyClickSpan;

public class SpanUtils {

    /**
     * The colored range starts after preStr and spans spanStr. For example, preStr "ab" and
     * spanStr "xyz" color offsets 2 to 5.
     */
    public static SpannableString genSpanString(String preStr, String spanStr, String suffixStr, String colorStr) {
        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(preStr + spanStr + suffixStr);
        // 设置指定位置文字的前景色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), preStr.length(), preStr.length() + spanStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * Only the decimal digits of signNum are colored. For example, 12 gives a span from 0 to 2; a
     * negative number also colors its minus sign.
     */
    public static SpannableString setSignUserSpanText(int signNum, String str2) {

        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(signNum + str2);
        // 设置人数部分的颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FB7139")), 0, (signNum + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * Colors the signUser prefix; signInfo keeps the default color.
     */
    public static SpannableString setSignUserSpanText(String signUser, String signInfo) {

        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(signUser + signInfo);
        // 设置人数部分的颜色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FB7139")), 0, signUser.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * The username is colored, but the trailing colon is not.
     */
    public static SpannableString setReplyUserNameSpan(String username) {

        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(username + ":");
        // 设置用户名为蓝色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#2b98fa")), 0, username.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * is_correct 1 colors the whole text green and 0 colors it red. Any other value returns the
     * text without a span.
     */
    public static SpannableString setTestResultSpan(String result, int is_correct) {

        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(result);
        if (is_correct == 1) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#3EC75A")), 0, result.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (is_correct == 0) {
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#EF3D3D")), 0, result.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return sp;
    }

    /**
     * The color span and the click span cover the same range, the username between label and ": ".
     * For example, label "Re " with username "amy" covers offsets 3 to 6.
     */
    public static SpannableString setReplySpanLabel(Context context, String label, String username, SpanClickListener spanClickListener) {

        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(label + username + ": ");
        // 设置用户名为蓝色
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#2b98fa")), label.length(), label.length() + username.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Each click on the username calls spanClickListener.onUsernameClick.
        sp.setSpan(new MyClickSpan(context, R.color.color_2b98fa) {
            @Override
            public void onClick(View widget) {
                spanClickListener.onUsernameClick();
            }
        }, label.length(), label.length() + username.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }
    public static SpannableString setCourseTeacherReply(String reply) {

        // 创建一个 SpannableString对象
        SpannableString sp = new SpannableString(reply);
        // 设置文字颜色并加粗
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, reply.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Bold is added over the same full range as the color, so the whole reply is dark and
        // bold.
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, reply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    /**
     * The six-letter placeholder "bitmap" is drawn as the drawable because the image span covers
     * it entirely. The end is exclusive, so the appended spaces and title stay plain text.
     */
    public static SpannableStringBuilder createImageSpannable(String title, Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder("bitmap");
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("  ").append(title);
        return builder;
    }

    /**
     * Both highlight ranges are found with indexOf, so each one marks the first occurrence of its
     * value in the assembled sentence. For example, peopleCount "3" starts at offset 3 because the
     * prefix before it is three characters, and the span covers 3 to 4.
     */
    public static SpannableString countDownTimer(String peopleCount, String endTime) {
        String count = "还差 "+peopleCount+" 人成团，仅剩 "+endTime+ " 结束";//创建字符串
        //特殊内容处理
        SpannableString msp = new SpannableString(count);
        //1:设置前景色
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FB7139")),
                count.indexOf(peopleCount), count.indexOf(peopleCount) + peopleCount.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FB7139")),
                count.indexOf(endTime), count.indexOf(endTime) + endTime.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return msp;
    }

    /**
     * Returns the placeholder word drawn as the drawable, with no text after it.
     */
    public static SpannableStringBuilder createImageSpan(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder("bitmap");
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        builder.setSpan(span, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Colors the whole content; an empty content gives an empty span.
     */
    public static SpannableStringBuilder genColorSpan(String content, String colorStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return builder;
    }
}
