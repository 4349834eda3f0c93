// Stand-in for NineGridImageView (com.jaeger.ninegridimageview), not served here: shows up to nine
// images as square cells in a grid (two columns for four images, else three) with a small gap; the
// adapter fills each cell and a tap on a cell goes to the click listener.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX = 9;
    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> clickListener;
    private List<T> data = Collections.emptyList();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap is fixed at 4 dp and the AttributeSet is ignored in this stub, whereas the
        // library reads its XML attributes, such as the image gap and the maximum count.
        gap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        clickListener = listener;
    }

    public void setImagesData(List<T> list) {
        data = list == null ? Collections.<T>emptyList() : list;
        int shown = Math.min(data.size(), MAX);
        while (getChildCount() > shown) removeViewAt(getChildCount() - 1);
        while (getChildCount() < shown) {
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setOnClickListener(this::onCellClick);
            addView(cell);
        }
        for (int i = 0; i < shown; i++) {
            if (adapter != null) adapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), data.get(i));
        }
        requestLayout();
    }

    private void onCellClick(View cell) {
        if (clickListener != null) clickListener.onItemImageClick(getContext(), (ImageView) cell, indexOfChild(cell), data);
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int columns = 3; // cells are as wide as in a three-column row, also for four images
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int rows = (getChildCount() + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cellSpec, cellSpec);
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns()) * (cell + gap);
            int top = getPaddingTop() + (i / columns()) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
