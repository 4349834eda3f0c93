/*
 * Inflates layout_record_error_view and forwards taps on its back icon and retry button to an
 * optional listener. Owners can replace the message text through updateTips. The handlers read the
 * listener field at tap time, so setListener may be called before or after the view is shown.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;
import com.zenroza.libcourseplayer.R;

public class RecordErrorView extends RelativeLayout {


    private OnErrorViewClickListener listener;

    public void setListener(OnErrorViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnErrorViewClickListener {
        void onRetry();

        void onBackClick();
    }


    public RecordErrorView(Context context) {
        this(context, null);
    }

    public RecordErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Kept as a field because updateTips rewrites it after init. The back and retry views are only
     * needed while the clicks are being wired.
     */
    private TextView mTvMessage;

    private void init() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.layout_record_error_view, this);
        ImageView back = view.findViewById(R.id.iv_back);
        mTvMessage = view.findViewById(R.id.tv_message);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        RTextView tvRetry = view.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    /**
     * Callable any time after construction, since init has already bound mTvMessage inside the
     * constructor.
     */
    public void updateTips(String message) {
        mTvMessage.setText(message);
    }
}
