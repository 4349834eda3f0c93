/*
 * Inflates layout_record_complete_view and forwards taps on its back icon and replay area to an
 * optional listener as onBackClick and onReplay. The handlers read the listener field at tap time,
 * so the listener can be set or replaced at any point after construction.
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

public class RecordCompleteView extends RelativeLayout {


    /**
     * Null until setListener is called; taps made while it is null are dropped.
     */
    private OnCompleteViewClickListener listener;

    public void setListener(OnCompleteViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteViewClickListener {
        void onReplay();

        void onBackClick();
    }


    public RecordCompleteView(Context context) {
        this(context, null);
    }

    public RecordCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.layout_record_complete_view, this);
        ImageView back = view.findViewById(R.id.iv_back);
        // The layout must define iv_back and rl_replay. findViewById returns null for a missing
        // id, and the click wiring below would then fail.
        RLinearLayout rl_replay = view.findViewById(R.id.rl_replay);

        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        rl_replay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplay();
            }
        });
    }
}
