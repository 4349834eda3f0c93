package com.zenroza.libcourseplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;

/**
 * @description: 长按倍速播放时在播放器顶部显示的“2倍速播放中”提示
 */
public class SpeedUpDialog extends PopupWindow {
    private final TextView textView;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    public SpeedUpDialog(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setText("2倍速播放中");
        textView.setTextColor(Color.WHITE);
        int padding = dp(8);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(dp(16));
        textView.setBackground(background);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, textView.getResources().getDisplayMetrics());
    }

    public void setScreenMode(AliyunScreenMode screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * 显示在 parent 顶部居中，全屏时离顶部更远，避开控制栏
     */
    public void show(View parent) {
        if (isShowing() || parent.getWindowToken() == null) return;
        int[] location = new int[2];
        parent.getLocationInWindow(location);
        int offset = dp(screenMode == AliyunScreenMode.Small ? 16 : 48);
        showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + offset);
    }
}
