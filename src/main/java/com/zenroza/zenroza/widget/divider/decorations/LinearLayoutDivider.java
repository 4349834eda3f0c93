/*
 * Item decoration for linear RecyclerViews that leaves a blank gap, drawing nothing, configured
 * through its Builder. Each item gets the gap before itself, except the first, which gets it only
 * with drawFirst. The last item also gets a gap after it when drawLast is set. Orientation decides
 * whether the gaps are left and right or top and bottom.
 */
package com.zenroza.zenroza.widget.divider.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty gap of a given thickness (px) between the items of a linear list, optionally also before
 * the first and after the last item.
 */
public class LinearLayoutDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int thickness;
    private final boolean drawFirst;
    private final boolean drawLast;

    private LinearLayoutDivider(Builder builder) {
        orientation = builder.orientation;
        thickness = builder.thickness;
        drawFirst = builder.drawFirst;
        drawLast = builder.drawLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The item count from the layout state identifies the last item.
        int count = state.getItemCount();
        // Views with no adapter position keep zero offsets.
        if (position < 0) return;
        // Example, thickness 10, three items, drawFirst off and drawLast on: item 0 gets 0 before;
        // items 1 and 2 get 10 before; item 2 also gets 10 after.
        int before = position == 0 ? (drawFirst ? thickness : 0) : thickness;
        int after = position == count - 1 && drawLast ? thickness : 0;
        // Any value other than HORIZONTAL lays the gaps out vertically.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    public static class Builder {
        /**
         * Vertical unless set otherwise.
         */
        private int orientation = RecyclerView.VERTICAL;
        /**
         * Thickness starts at 0, so without setDividerThickness no gap appears.
         */
        private int thickness;
        private boolean drawFirst;
        private boolean drawLast;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setDividerThickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder drawFirstDivider(boolean draw) {
            this.drawFirst = draw;
            return this;
        }

        public Builder drawLastDivider(boolean draw) {
            this.drawLast = draw;
            return this;
        }

        /**
         * Copies the builder's values, so later builder changes don't affect this decoration.
         */
        public LinearLayoutDivider build() {
            return new LinearLayoutDivider(this);
        }
    }
}
