package com.zenroza.zenroza.listener;

import android.view.View;

/**
 * Click listener that ignores clicks coming within the interval (default 1000 ms) of the last
 * accepted one.
 */
public abstract class FastClickListener implements View.OnClickListener {
    private final long interval;
    private long lastClick;

    public FastClickListener() {
        this(1000);
    }

    public FastClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= interval) {
            lastClick = now;
            onClick();
        }
    }

    protected abstract void onClick();
}
