// Stand-in for RecyclerViewDivider's DividerBuilder (com.fondesa.recyclerviewdivider), not served
// here: collects the divider's size, colour or drawable and start inset, and builds the decoration.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public class DividerBuilder {
    private final Context context;
    private int size = -1;
    private int insetStart;
    private Drawable drawable;

    public DividerBuilder(Context context) {
        this.context = context;
    }

    /** Thickness in pixels. */
    public DividerBuilder size(int size) {
        this.size = size;
        return this;
    }

    /** Thickness in the given TypedValue unit (for example COMPLEX_UNIT_DIP). */
    public DividerBuilder size(int size, int unit) {
        this.size = Math.round(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        return this;
    }

    public DividerBuilder color(int color) {
        drawable = new ColorDrawable(color);
        return this;
    }

    public DividerBuilder colorRes(int colorRes) {
        return color(ContextCompat.getColor(context, colorRes));
    }

    public DividerBuilder drawableRes(int drawableRes) {
        drawable = AppCompatResources.getDrawable(context, drawableRes);
        return this;
    }

    /** Pixels left empty before the start of each line. */
    public DividerBuilder insetStart(int insetStart) {
        this.insetStart = insetStart;
        return this;
    }

    public BaseDividerItemDecoration build() {
        int thickness = size;
        if (thickness < 0) {
            int intrinsic = drawable == null ? -1 : Math.max(drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth());
            thickness = intrinsic > 0 ? intrinsic : Math.round(context.getResources().getDisplayMetrics().density);
        }
        return new DividerDecoration(thickness, drawable, insetStart);
    }
}
