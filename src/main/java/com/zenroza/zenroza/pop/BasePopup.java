package com.zenroza.zenroza.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the PopupWindow pops. The constructor calls bindView() (which sets the content view)
 * and then initData(), so subclasses can use their binding right after super(...).
 * Modes: 1 full width, content height (bottom sheets, drop-downs); 4 centred, 80% of the screen
 * width; 5 content size; 6 full screen.
 */
public abstract class BasePopup extends PopupWindow {
    protected Activity mActivity;

    public BasePopup(Activity activity, int mode) {
        super(activity);
        mActivity = activity;
        bindView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        setWidth(mode == 4 ? (int) (width * 0.8f) : mode == 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(mode == 6 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initData();
    }

    /**
     * Inflates the layout and calls setContentView.
     */
    protected abstract void bindView();

    /**
     * Hook for listeners and initial state, after bindView.
     */
    protected void initData() {
    }

    /**
     * Shows in the middle of the activity window, dimming the page behind.
     */
    public void showAtCenter() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0, 0.5f);
    }

    /**
     * Shows at the bottom of the parent's window, dimming the page behind.
     */
    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0, 0.5f);
    }

    /**
     * showAtLocation with the activity window's alpha set to alpha until dismiss.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, float alpha) {
        setWindowAlpha(alpha);
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        Window window = mActivity == null ? null : mActivity.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
