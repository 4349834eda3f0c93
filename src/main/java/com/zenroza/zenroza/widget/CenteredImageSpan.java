/*
 * Centres an image span on its text line, both when the line is measured and when the image is
 * drawn.
 */
package com.zenroza.zenroza.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn vertically centred on the text line.
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // For example, ascent -20 and descent 6 give a font height of 26 and a centre of -7.
            int center = pfm.ascent + fontHeight / 2;
            // The line grows to the image height around that centre; a 40-pixel image gives -27 to
            // 13.
            fm.ascent = fm.top = center - rect.height() / 2;
            fm.descent = fm.bottom = center + rect.height() / 2;
            // An image shorter than the font keeps the font's metrics, so the line never shrinks.
            if (fontHeight > rect.height()) {
                fm.ascent = fm.top = pfm.ascent;
                fm.descent = fm.bottom = pfm.descent;
            }
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // For example, top 0, bottom 50 and an image 30 high give an offset of 10.
        int transY = (top + bottom - drawable.getBounds().height()) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
