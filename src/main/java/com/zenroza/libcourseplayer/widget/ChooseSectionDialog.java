/*
 * Dialog without a title whose window is reshaped each time it is shown: a transparent background,
 * anchored to the end edge, half the screen wide and full height. The caller supplies the content.
 */
package com.zenroza.libcourseplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * @description: 全屏播放时从右侧弹出的面板（选集、清晰度、倍速），内容由 setContentView 传入
 */
public class ChooseSectionDialog extends Dialog {

    public ChooseSectionDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, so this is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        // The window settings are applied after super.show(), on every show, so the window that is
        // actually displayed gets this size and position.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.END);
            // 占屏幕宽度的一半，高度铺满
            window.setLayout(getContext().getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
