/*
 * Completion overlay for the live-style player with only back and replay, both forwarded to its
 * own OnCompleteViewClickListener. Unlike CompleteView, it posts no events and does not hide
 * itself on replay. FakeLiveTipsView creates it lazily and controls its visibility.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.libcourseplayer.R;

/**
 * @Description 播放完成页
 */
public class FakeLiveCompleteView extends RelativeLayout {
    private OnCompleteViewClickListener listener;

    public void setListener(final OnCompleteViewClickListener listener) {
        this.listener = listener;
    }

    public FakeLiveCompleteView(final Context context) {
        this(context, null);
    }

    public FakeLiveCompleteView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FakeLiveCompleteView(final Context context, final AttributeSet attributeSet,
                        final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates its own completion layout rather than CompleteView's and attaches it to this
        // view.
        View root = layoutInflater.inflate(R.layout.layout_record_complete_view, this);
        ImageView mIvBack = root.findViewById(R.id.iv_back);
        RLinearLayout mRlReplay = root.findViewById(R.id.rl_replay);
        // Back taps are dropped while no listener is set.
        mIvBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        // Replay only reports the click; hiding the overlay is left to the owner, for example
        // FakeLiveTipsView.hideCompleteView.
        mRlReplay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplay();
            }
        });
    }




    public interface OnCompleteViewClickListener {
        /**
         * 返回键点击事件
         */
        void onBackClick();

        /**
         * 回放事件
         */
        void onReplay();
    }

}
