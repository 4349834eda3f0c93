/*
 * Inflates layout_not_upload_view into itself and turns taps on its back icon and its previous and
 * next buttons into calls on one optional listener. Owners call showBtn to choose which buttons
 * appear and what message is shown, replacing the default message set in init. Clicks that arrive
 * while no listener is set are ignored.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.zenroza.libcourseplayer.R;

public class NotUploadView extends RelativeLayout {

    /**
     * May stay null, because each click handler checks it before calling. The latest setListener
     * call replaces any earlier one, and handlers read the field at tap time.
     */
    OnNotUploadViewClickListener listener;

    public void setListener(OnNotUploadViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnNotUploadViewClickListener {
        void onPreClick();

        void onNextClick();

        void onBackClick();
    }


    public NotUploadView(Context context) {
        this(context, null, 0);
    }

    public NotUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView tvMessage;
    private RTextView tvPrev;
    private Space space;
    private RTextView tvNext;

    private void init() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.layout_not_upload_view, this);
        View ivBack = view.findViewById(R.id.iv_back);
        tvMessage = view.findViewById(R.id.tv_message);
        // Default text, overwritten by every showBtn call.
        tvMessage.setText("该讲视频尚未上传!");
        tvPrev = view.findViewById(R.id.tv_prev);
        space = view.findViewById(R.id.space);
        tvNext = view.findViewById(R.id.tv_next);

        ivBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });

        tvPrev.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPreClick();
            }
        });


        tvNext.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNextClick();
            }
        });
    }

    /**
     * Each flag sets visibility both ways, so repeated calls with different flags fully reset the
     * button row. The message replaces the text on every call.
     */
    public void showBtn(boolean showPrev, boolean showNext, String message) {
        if (!showPrev) {
            tvPrev.setVisibility(View.GONE);
        } else {
            tvPrev.setVisibility(View.VISIBLE);
        }
        if (!showNext) {
            tvNext.setVisibility(View.GONE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }

        // The spacer only separates two buttons, so it is shown only when both are. For example,
        // showPrev true and showNext false gives a visible prev, a hidden next and a hidden space.
        if (!showNext || !showPrev) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }

        tvMessage.setText(message);
    }

}
