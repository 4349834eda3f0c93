package com.zenroza.zenroza.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the dialogs: no title, transparent window background (the layout draws the card).
 * The constructor calls bindView() (inflate + setContentView), so setters work before show();
 * onCreate then calls initView().
 */
public abstract class MyBaseDialog extends Dialog {

    public MyBaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView();
    }

    protected abstract void bindView();

    protected abstract void initView();

    /**
     * Window width in pixels.
     */
    public void setWidth(int width) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
    }
}
