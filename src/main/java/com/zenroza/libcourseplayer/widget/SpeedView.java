package com.zenroza.libcourseplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroza.libcourseplayer.enums.SpeedValue;

/**
 * @description: 倍速面板：当前倍速高亮，点击回调所选倍速
 */
public class SpeedView extends LinearLayout {
    private static final SpeedValue[] SPEEDS = {SpeedValue.Twice, SpeedValue.OneHalf, SpeedValue.Normal, SpeedValue.ThirdForth, SpeedValue.Half};
    private static final String[] NAMES = {"2.0x", "1.5x", "1.0x", "0.75x", "0.5x"};
    private final TextView[] items = new TextView[SPEEDS.length];
    private OnSpeedClickListener listener;

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < SPEEDS.length; i++) {
            SpeedValue speed = SPEEDS[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(Color.WHITE);
            item.setOnClickListener(v -> {
                if (listener != null) listener.onSpeedClick(speed);
            });
            items[i] = item;
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSpeed(SpeedValue speed) {
        for (int i = 0; i < SPEEDS.length; i++) {
            items[i].setTextColor(SPEEDS[i] == speed ? Color.parseColor("#FF6600") : Color.WHITE);
        }
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        this.listener = listener;
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(SpeedValue speed);
    }
}
