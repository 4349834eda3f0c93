/*
 * ViewPager whose swiping can be switched off with setNoScroll(true). Both touch methods then
 * return false without reaching ViewPager, so it never sees the gesture. Page changes made in code
 * still work.
 */
package com.zenroza.zenroza.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping between pages can be switched off (pages still change in code). */
public class NoScrollViewPager extends ViewPager {
    /**
     * False by default, so the pager swipes normally until this is set.
     */
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit: with noScroll set, super is not called at all.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
