// Stand-in for LoadingLayout (ezy.ui.layout), not served here: a FrameLayout whose own children are
// the content, with loading / empty / error views built in code on first use. Only one state shows
// at a time; a click on the error view calls the retry listener.
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class LoadingLayout extends FrameLayout {
    private View loading;
    private TextView empty;
    private TextView error;
    private String errorText = "加载失败，点击重试";
    private OnClickListener retryListener;
    private boolean contentShown = true;
    private final Map<View, Integer> hidden = new HashMap<>();

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setErrorText(String text) {
        errorText = text;
        if (error != null) error.setText(text);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressBar(getContext());
            addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(loading);
    }

    public void showEmpty() {
        if (empty == null) empty = addText("暂无数据");
        show(empty);
    }

    public void showError() {
        if (error == null) {
            error = addText(errorText);
            error.setOnClickListener(v -> {
                if (retryListener != null) retryListener.onClick(v);
            });
        }
        show(error);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows the given state view alone, or the content children when it is null; the content
     * children get back the visibility they had when a state view replaced them.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loading || child == empty || child == error) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else if (state != null) {
                if (contentShown) hidden.put(child, child.getVisibility());
                child.setVisibility(GONE);
            } else if (!contentShown) {
                Integer was = hidden.get(child);
                child.setVisibility(was == null ? VISIBLE : was);
            }
        }
        contentShown = state == null;
    }
}
