// Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library.widget.helper), not served here:
// keeps a view's normal-state background colour, border and corner radius and paints them on the
// view as one GradientDrawable background.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Paints only the normal-state colour, border and one corner radius set through the setters; it
 * reads no layout attributes, unlike RWidgetHelper, whose views take these from XML.
 */
public class RBaseHelper {
    protected final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColorNormal;
    private int borderColorNormal;
    private int borderWidthNormal;
    private float cornerRadius;

    public RBaseHelper(View view) {
        this.view = view;
        Drawable bg = view.getBackground();
        if (bg instanceof ColorDrawable) backgroundColorNormal = ((ColorDrawable) bg).getColor();
    }

    public int getBackgroundColorNormal() { return backgroundColorNormal; }

    public void setBackgroundColorNormal(int color) { backgroundColorNormal = color; apply(); }

    public int getBorderColorNormal() { return borderColorNormal; }

    public void setBorderColorNormal(int color) { borderColorNormal = color; apply(); }

    public int getBorderWidthNormal() { return borderWidthNormal; }

    public void setBorderWidthNormal(int width) { borderWidthNormal = width; apply(); }

    public float getCornerRadius() { return cornerRadius; }

    public void setCornerRadius(float radius) { cornerRadius = radius; apply(); }

    private void apply() {
        background.setColor(backgroundColorNormal);
        background.setStroke(borderWidthNormal, borderColorNormal);
        background.setCornerRadius(cornerRadius);
        if (view.getBackground() != background) view.setBackground(background);
        else view.invalidate();
    }
}
