// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), not served here. show() builds the
// popup once (init: the content from getImplLayoutId(), then onCreate()), lays it over the activity
// (as a view over its content in view mode, else in a Dialog window) with a shadow behind it and an
// enter animation. dismiss() animates out, removes it, then runs the dismissWith action. Back and a
// tap outside the content dismiss it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW = 0x7F000000;
    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the view inflated from getImplLayoutId(); subclasses place it. */
    protected FrameLayout popupContentView;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private Dialog dialog;
    /** Main-thread handler for subclasses' delayed UI work. */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Called once the content exists, before the first show (and again after a destroy). */
    protected void onCreate() {
    }

    /** Upper limit for the content height in pixels; 0 means none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Return true when the back key was handled here; false lets the popup dismiss. */
    protected boolean onBackPressed() {
        return false;
    }

    protected void init() {
        popupContentView = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = getMaxHeight();
                if (max > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > max)) {
                    heightSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        popupContentView.setClickable(true); // taps on the content stay there
        popupContentView.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, false));
        addView(popupContentView, getContentLayoutParams());
        onCreate();
    }

    /** Where the content goes inside the full-screen popup. */
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Runs the enter (show true) or exit animation of the content, then the end action. */
    protected void animateContent(boolean show, Runnable end) {
        popupContentView.setAlpha(show ? 0f : 1f);
        run(popupContentView.animate().alpha(show ? 1f : 0f), end);
    }

    /** Starts the animation with the popup's duration and the end action, if any. */
    protected void run(android.view.ViewPropertyAnimator animator, Runnable end) {
        animator.setDuration(popupInfo.animationDuration);
        if (end != null) animator.withEndAction(end);
        animator.start();
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (showing || activity == null || activity.isFinishing()) return this;
        if (!created) {
            created = true;
            init();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW : 0);
        if (popupInfo.isViewMode) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setFocusableInTouchMode(true);
            requestFocus();
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && onBack(event));
            dialog.setContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            window.setSoftInputMode(popupInfo.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (!popupInfo.hasStatusBar) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (!popupInfo.hasNavigationBar) window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            dialog.show();
        }
        showing = true;
        animateContent(true, null);
        if (popupInfo.autoOpenSoftInput && popupInfo.autoFocusEditText) {
            EditText edit = firstEditText(popupContentView);
            if (edit != null) KeyboardUtils.showSoftInput(edit);
        }
        return this;
    }

    public boolean isShow() {
        return showing && !dismissing;
    }

    public void dismiss() {
        dismissWith(null);
    }

    /** Dismisses, then runs the action once the popup is gone. */
    public void dismissWith(Runnable after) {
        if (!showing || dismissing) return;
        dismissing = true;
        KeyboardUtils.hideSoftInput(this);
        animateContent(false, () -> {
            if (dialog != null) dialog.dismiss();
            dialog = null;
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            showing = false;
            dismissing = false;
            if (popupInfo.isDestroyOnDismiss) {
                removeAllViews();
                created = false;
            }
            if (after != null) after.run();
        });
    }

    /** Takes the popup down at once and drops its content; a later show() builds it again. */
    public void destroy() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        showing = false;
        dismissing = false;
        created = false;
    }

    private boolean onBack(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed()) dismiss();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dialog == null && showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) return onBack(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches outside the content get here; they are kept from the views underneath.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect content = new Rect();
            popupContentView.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
