// Stand-in for XPopup's BubbleAttachPopupView (com.lxj.xpopup.core), not served here: the content
// sits in a rounded bubble below the builder's atView (offsetY further down), or above it when it
// does not fit below, centred on the anchor and kept on screen, with an arrow pointing at it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BubbleAttachPopupView extends BasePopupView {
    private final Bubble bubble = new Bubble();
    private int arrowWidth;
    private int arrowHeight;
    private boolean above;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        arrowWidth = XPopupUtils.dp2px(context, 12);
        arrowHeight = XPopupUtils.dp2px(context, 8);
        bubble.radius = XPopupUtils.dp2px(context, 6);
        bubble.paint.setColor(Color.WHITE);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.paint.setColor(color);
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        bubble.paint.setPathEffect(radius > 0 ? new CornerPathEffect(radius) : null);
        return this;
    }

    @Override
    protected void init() {
        super.init();
        popupContentView.setBackground(bubble);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    /** The anchor's top in this view's coordinates (x in [0], y in [1]). */
    private int[] anchorOffset(View anchor) {
        int[] me = new int[2], at = new int[2];
        getLocationOnScreen(me);
        anchor.getLocationOnScreen(at);
        return new int[]{at[0] - me[0], at[1] - me[1]};
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View anchor = popupInfo.atView;
        if (popupContentView != null) popupContentView.setPadding(0, arrowHeight, 0, 0);
        super.onMeasure(widthSpec, heightSpec);
        if (anchor == null || popupContentView == null) return;
        int h = popupContentView.getMeasuredHeight();
        int top = anchorOffset(anchor)[1];
        above = top + anchor.getHeight() + popupInfo.offsetY + h > getMeasuredHeight() && top - popupInfo.offsetY - h >= 0;
        if (above) {
            popupContentView.setPadding(0, 0, 0, arrowHeight);
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View anchor = popupInfo.atView;
        // With no atView this stub just leaves the bubble where the plain frame layout put it, at
        // the top left. XPopup's attach popups instead throw an IllegalArgumentException at show
        // when neither atView nor watchView was set.
        if (anchor == null || popupContentView == null) return;
        int[] at = anchorOffset(anchor);
        int w = popupContentView.getMeasuredWidth(), h = popupContentView.getMeasuredHeight();
        int center = at[0] + anchor.getWidth() / 2;
        int x = Math.max(0, Math.min(center - w / 2, getWidth() - w));
        int y = above ? at[1] - popupInfo.offsetY - h : at[1] + anchor.getHeight() + popupInfo.offsetY;
        bubble.set(center - x, arrowWidth, arrowHeight, !above);
        popupContentView.layout(x, y, x + w, y + h);
    }

    /** A rounded box with a triangular arrow on its top or bottom edge. */
    private static final class Bubble extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path arrow = new Path();
        final RectF body = new RectF();
        int radius;
        int arrowX, arrowWidth, arrowHeight;
        boolean up;

        void set(int arrowX, int arrowWidth, int arrowHeight, boolean up) {
            this.arrowX = arrowX;
            this.arrowWidth = arrowWidth;
            this.arrowHeight = arrowHeight;
            this.up = up;
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            body.set(b.left, b.top + (up ? arrowHeight : 0), b.right, b.bottom - (up ? 0 : arrowHeight));
            bodyPaint.setColor(paint.getColor());
            canvas.drawRoundRect(body, radius, radius, bodyPaint);
            int half = arrowWidth / 2;
            float x = Math.max(b.left + radius + half, Math.min(b.left + arrowX, b.right - radius - half));
            float base = up ? body.top : body.bottom, tip = up ? b.top : b.bottom;
            arrow.reset();
            arrow.moveTo(x - half, base);
            arrow.lineTo(x, tip);
            arrow.lineTo(x + half, base);
            arrow.close();
            canvas.drawPath(arrow, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
