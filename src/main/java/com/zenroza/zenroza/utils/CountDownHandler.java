/*
 * Drives a once-per-second tick on the main thread for registered list view holders: each tick
 * calls every holder's Callback, then reposts itself, until shutDown removes the pending tick.
 */
package com.zenroza.zenroza.utils;

import android.os.Handler;
import android.os.Looper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;

public class CountDownHandler extends Handler {
    /**
     * Keyed by view holder, so registering a holder again replaces its callback; callbacks must
     * not add or remove holders during a tick, since the map is being iterated.
     */
    private final HashMap<BaseViewHolder,Callback> callbacks = new HashMap<>();
    private final Runnable runnable=new Runnable() {
        @Override
        public void run() {
            for (BaseViewHolder viewHolder : callbacks.keySet()) {
                Callback callback = callbacks.get(viewHolder);
                if (callback != null)
                    callback.onCountDown();
            }
            postDelayed(this, 1000);
        }
    };

    public CountDownHandler() {
        super(Looper.getMainLooper());

    }

    public void addCallback(BaseViewHolder viewHolder, Callback callback) {
        this.callbacks.put(viewHolder, callback);
    }

    public void removeCallback(BaseViewHolder viewHolder) {
        this.callbacks.remove(viewHolder);
    }

    public void startCountDown() {
    this.postDelayed(runnable,1000);
    }
    public void shutDown() {
        removeCallbacks(runnable);
    }

    public interface Callback {
        void onCountDown();
    }
}
