/*
 * Shows an end-of-playback overlay whose visible actions are back, replay, next lecture or
 * enrolment, as chosen by setHasNext. Back and replay go to the OnCompleteViewClickListener, while
 * next and enrol are posted as PLV_EventBus events on the default EventBus. Replay, next and enrol
 * each hide the overlay. setHasNext should be called before showing it so that the right action
 * appears.
 */
package com.zenroza.libcourseplayer.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.base.bean.PLV_EventBus;
import com.zenroza.libcourseplayer.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 播放完成页
 */
public class CompleteView extends RelativeLayout {
    private OnCompleteViewClickListener listener;
    private RTextView mTvNext;
    private RTextView mTvToSign;
    private TextView mTvComplete;

    public void setListener(final OnCompleteViewClickListener listener) {
        this.listener = listener;
    }

    public CompleteView(final Context context) {
        this(context, null);
    }

    public CompleteView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CompleteView(final Context context, final AttributeSet attributeSet,
                        final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the application context's inflater and attaches the layout to this view, so the
        // lookups below search its new children.
        View root = layoutInflater.inflate(R.layout.layout_complete_view, this);

        RelativeLayout mAllView = root.findViewById(R.id.all_view);
        ImageView mIvBack = root.findViewById(R.id.iv_back);
        RLinearLayout mRlReplay = root.findViewById(R.id.rl_replay);
        TextView mTvReplay = root.findViewById(R.id.tv_replay);
        mTvNext = root.findViewById(R.id.tv_next);
        mTvToSign = root.findViewById(R.id.tv_to_sign);
        mTvComplete = root.findViewById(R.id.tv_complete);


        // Consumes taps on the backdrop so they do not fall through, and asks the parent not to
        // intercept the touch sequence.
        mAllView.setOnClickListener(v -> {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        mIvBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        // The listener is told first, then the overlay hides even when no listener is set.
        mRlReplay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplay();
            }
            setVisibility(GONE);
        });
        // Hides first, then posts NEXT; no listener is involved.
        mTvNext.setOnClickListener(v -> {
            setVisibility(GONE);
            EventBus.getDefault().post(new PLV_EventBus<>(PLV_EventBus.PlvType.NEXT));
        });
        mTvToSign.setOnClickListener(v -> {
            EventBus.getDefault().post(new PLV_EventBus<>(PLV_EventBus.PlvType.BUY));
            setVisibility(GONE);
        });
    }

    private boolean getViewState() {
        return getVisibility() == VISIBLE;
    }

    /**
     * isFormal wins over isTrial. Formal shows next or the end text, never enrol. A non-formal
     * trial always shows enrol and the trial-ended text, whatever hasNext is. Otherwise it shows
     * next or the fixed end text. Example: isFormal false, isTrial true, hasNext true leaves next
     * hidden.
     */
    public void setHasNext(boolean hasNext, boolean isTrial, boolean isFormal, String completeHint) {

        if (isFormal) {
            if (hasNext) {
                mTvNext.setText("播放下一讲");
                mTvNext.setVisibility(VISIBLE);
                mTvComplete.setVisibility(GONE);
            } else {
                // An empty completeHint falls back to the fixed last-lecture text; only this
                // formal branch reads completeHint.
                mTvComplete.setText(completeHint.isEmpty() ? "已经是最后一讲了~" : completeHint);
                mTvComplete.setVisibility(VISIBLE);
                mTvNext.setVisibility(GONE);
            }
            mTvToSign.setVisibility(GONE);
        }else {
            if (isTrial) {
                mTvNext.setVisibility(GONE);
                mTvToSign.setText("立即报名");
                mTvToSign.setVisibility(VISIBLE);
                mTvComplete.setText("试学已结束，去报名解锁全部课程~");
                mTvComplete.setVisibility(VISIBLE);
                // Only the trial case sets this background, and no other branch resets it, so it
                // remains after a later non-trial call.
                setBackgroundResource(R.color.ps_color_4d);
            } else {
                if (hasNext) {
                    mTvNext.setText("播放下一讲");
                    mTvNext.setVisibility(VISIBLE);
                    mTvComplete.setVisibility(GONE);
                    mTvToSign.setVisibility(GONE);
                } else {
                    mTvComplete.setText("已经是最后一讲了~");
                    mTvComplete.setVisibility(VISIBLE);
                    mTvNext.setVisibility(GONE);
                    mTvToSign.setVisibility(GONE);
                }
            }
        }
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

        /**
         * 播放下一个
         */
        void onNext();

        /**
         * 去购买
         */
        void goBuy();
    }

}
