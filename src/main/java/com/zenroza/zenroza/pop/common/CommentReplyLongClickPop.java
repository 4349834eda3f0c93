/*
 * Bottom sheet of actions for a long-pressed comment: cancel, reply, copy, report and an optional
 * delete. onCreate finds the buttons in the layout named by getImplLayoutId and shows or hides the
 * delete row from the needDel flag. Each action button except cancel closes the popup first and
 * then calls the matching listener method. The listener is set through setListener and may be
 * null, in which case those buttons only close the popup.
 */
package com.zenroza.zenroza.pop.common;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

/**
 * @Description: 评论底部长按弹窗
 */
public class CommentReplyLongClickPop extends BottomPopupView {

    /**
     * Read inside each dismiss callback rather than at click time, so a null check there is enough
     * and a listener set before the close finishes is still used.
     */
    private CommentReplyLongClickEventListener listener;

    /**
     * Stays false with the one-argument constructor, which hides the delete row.
     */
    private boolean needDel; //是否可删除

    public CommentReplyLongClickPop(@NonNull Context context) {
        super(context);
    }

    public CommentReplyLongClickPop(@NonNull Context context,boolean needDel) {
        super(context);
        this.needDel = needDel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvReply = findViewById(R.id.tv_reply);
        TextView tvCopy = findViewById(R.id.tv_copy);
        TextView tvReport = findViewById(R.id.tv_report);
        TextView tvDel = findViewById(R.id.tv_del);
        LinearLayout llDel = findViewById(R.id.ll_del);

        // The delete row is hidden with GONE rather than INVISIBLE, so the layout collapses the
        // space it would take.
        if (needDel){
            llDel.setVisibility(VISIBLE);
        }else {
            llDel.setVisibility(GONE);
        }

        //取消回复
        tvCancel.setOnClickListener(v -> dismiss());


        //发送回复
        tvReply.setOnClickListener(v -> {
            // dismissWith runs the callback once the dismiss finishes, so the listener reacts only
            // after the sheet has closed.
            dismissWith(() -> {
                if (listener != null) {
                    listener.onSendReplyClick();
                }
            });
        });


        //长按复制
        tvCopy.setOnClickListener(v -> {
            dismissWith(() -> {
                if (listener != null) {
                    listener.onLongClickCopy();
                }
            });
        });
        //举报
        tvReport.setOnClickListener(v -> {
            dismissWith(() -> {
                if (listener != null) {
                    listener.onReport();
                }
            });
        });

        //长按删除
        tvDel.setOnClickListener(v -> {
            // The delete button can only be tapped when needDel made its row visible.
            dismissWith(() -> {
                if (listener != null) {
                    listener.onDel();
                }
            });
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment_dialog_long_click_pop;
    }

    public interface CommentReplyLongClickEventListener {
        //长按复制
        void onLongClickCopy();
        //回复
        void onSendReplyClick();
        //举报
        void onReport();

        //删除
        void onDel();
    }

    public void setListener(CommentReplyLongClickEventListener listener) {
        this.listener = listener;
    }

}
