/*
 * Draws a horizontal dashed line through the vertical middle of the view. The line has a fixed
 * grey colour, a 3-pixel stroke, and 12dp dashes with 12dp gaps. Each draw rebuilds the line's
 * path from the view's current size.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenroza.commoncore.utils.ScreenUtils;
import com.zenroza.zenroza.R;

public class DashLineView extends View {
    private Paint mPaint;
    private Path mPath;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_BFBFBF));
        mPaint.setStyle(Paint.Style.STROKE);
        // The width is in raw pixels, not dp, so the line gets thinner relative to the layout on
        // denser screens.
        mPaint.setStrokeWidth(3);
        // 新建一个虚线的pathEffect
        mPaint.setPathEffect(new DashPathEffect(new float[]{ScreenUtils.dip2px(context, 12), ScreenUtils.dip2px(context, 12)}, 0));
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 这里设置等高的折线
        int height = getHeight() / 2;
        // The path is reset on every draw; otherwise each redraw would add another segment to it.
        // Using the current width and height makes the line follow resizes.
        mPath.reset();
        // 移动画笔到左边中间，连线到view的右边
        mPath.moveTo(0, height);
        mPath.lineTo(getWidth(), height);
        canvas.drawPath(mPath, mPaint);
    }
}
