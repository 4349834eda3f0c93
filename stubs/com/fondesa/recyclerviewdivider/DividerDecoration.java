// Stand-in for RecyclerViewDivider's DividerDecoration (com.fondesa.recyclerviewdivider), not
// served here. Linear lists get a divider between items (none after the last one), along their
// orientation; grids get the size as the gap between columns (cells keep equal widths) and between
// rows. The gaps are painted with the colour or drawable.
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends BaseDividerItemDecoration {
    private final int size;
    private final Drawable drawable;
    private final int insetStart;
    private final Rect bounds = new Rect();

    DividerDecoration(int size, Drawable drawable, int insetStart) {
        this.size = size;
        this.drawable = drawable;
        this.insetStart = insetStart;
    }

    public static DividerBuilder builder(Context context) {
        return new DividerBuilder(context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spans = grid.getSpanCount();
            int column = lookup.getSpanIndex(position, spans);
            int span = lookup.getSpanSize(position);
            boolean lastRow = lookup.getSpanGroupIndex(position, spans) == lookup.getSpanGroupIndex(count - 1, spans);
            int across = column * size / spans;
            int acrossEnd = size - (column + span) * size / spans;
            int along = lastRow ? 0 : size;
            if (grid.getOrientation() == RecyclerView.VERTICAL) outRect.set(across, 0, acrossEnd, along);
            else outRect.set(0, across, along, acrossEnd);
        } else if (position < count - 1) {
            boolean horizontal = lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
            if (horizontal) outRect.set(0, 0, size, 0);
            else outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // With no colour or drawable set, the gaps are left unpainted here, whereas the library
        // falls back to the theme's android:listDivider drawable.
        if (drawable == null || lm == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            lm.getDecoratedBoundsWithMargins(child, bounds);
            int dx = Math.round(child.getTranslationX()), dy = Math.round(child.getTranslationY());
            bounds.offset(dx, dy);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin + dx, top = child.getTop() - lp.topMargin + dy;
            int right = child.getRight() + lp.rightMargin + dx, bottom = child.getBottom() + lp.bottomMargin + dy;
            paint(canvas, bounds.left + insetStart, bottom, bounds.right, bounds.bottom);
            paint(canvas, right, top, bounds.right, bottom);
            paint(canvas, bounds.left, top, left, bottom);
            paint(canvas, bounds.left, bounds.top, bounds.right, top);
        }
    }

    private void paint(Canvas canvas, int left, int top, int right, int bottom) {
        if (right <= left || bottom <= top) return;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
}
