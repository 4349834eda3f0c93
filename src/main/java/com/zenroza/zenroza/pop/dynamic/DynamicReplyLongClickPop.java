/*
 * Bottom action sheet for a long-pressed comment or reply, offering reply, copy, report, cancel
 * and, when needDel is set, delete. The values come in through the four-argument constructor and
 * are read in onCreate. Cancel only dismisses; each other action first dismisses the popup and
 * then calls the matching CommentReplyLongClickEventListener method with the stored content or
 * commentId.
 */
package com.zenroza.zenroza.pop.dynamic;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

public class DynamicReplyLongClickPop extends BottomPopupView {
    /**
     * 是否显示删除按钮
     */
    private boolean needDel;
    private int commentId;
    private String content;

    private CommentReplyLongClickEventListener listener;

    public void setListener(CommentReplyLongClickEventListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor leaves needDel false, commentId 0 and content null, so the delete row stays
     * hidden.
     */
    public DynamicReplyLongClickPop(Context context) {
        super(context);
    }

    public DynamicReplyLongClickPop(Context context, boolean needDel, int commentId, String content) {
        super(context);
        this.needDel = needDel;
        this.commentId = commentId;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tvCancel = findViewById(R.id.tv_cancel); // 取消
        TextView tvReply = findViewById(R.id.tv_reply); // 回复
        TextView tvCopy = findViewById(R.id.tv_copy); // 复制
        TextView tvReport = findViewById(R.id.tv_report); // 举报
        TextView tvDel = findViewById(R.id.tv_del); // 删除
        LinearLayout llDel = findViewById(R.id.ll_del);
        // The whole delete row is shown or hidden, not just its text.
        if (needDel) {
            llDel.setVisibility(VISIBLE);
        } else {
            llDel.setVisibility(GONE);
        }

        tvCancel.setOnClickListener(view -> dismiss());

        tvReply.setOnClickListener(v -> {
            // dismissWith runs the callback after the popup has dismissed, and the listener null
            // check happens at that moment, not at tap time.
            dismissWith(() -> {
                if (listener != null) {
                    listener.onLongClickReply();
                }
            });

        });

        tvCopy.setOnClickListener(v -> {
            dismissWith(() -> {
                if (listener != null) {
                    listener.onLongClickCopy(content);
                }
            });
        });

        tvReport.setOnClickListener(v -> {
            dismissWith(() -> {
                if (listener != null) {
                    listener.onReport(commentId);
                }
            });
        });

        tvDel.setOnClickListener(v -> {
            dismissWith(() -> {
                if (listener != null) {
                    listener.onDel(commentId);
                }
            });
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment_dialog_long_click_pop;
    }

    public interface CommentReplyLongClickEventListener {
        void onLongClickReply();

        void onLongClickCopy(String copyText);

        void onReport(int commentId);

        void onDel(int commentId);
    }
}
