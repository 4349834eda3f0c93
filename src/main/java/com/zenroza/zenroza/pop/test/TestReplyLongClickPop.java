/*
 * Bottom action sheet for a long-pressed reply, offering cancel, reply, copy, report and,
 * optionally, delete. The constructor stores the reply's data. onCreate shows the delete row only
 * when needDel is set and wires each action to close the popup before calling the listener with
 * the stored content, id or position.
 */
package com.zenroza.zenroza.pop.test;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

public class TestReplyLongClickPop extends BottomPopupView {

    private boolean needDel;//是否需要显示删除按钮
    /**
     * Returned unchanged with onDel.
     */
    private int position;
    private int commentId;
    private String content;
    private String userName;
    private int userId;

    public interface CommentReplyLongClickEventListener{
        void onLongClickReply();
        void onLongClickCopy(String content);
        void onDel(int commentId,int position);
        void onReport(int commentId);
    }

    /**
     * May be null; each action checks it and then just closes.
     */
    private CommentReplyLongClickEventListener listener;

    public void setListener(CommentReplyLongClickEventListener listener) {
        this.listener = listener;
    }

    /**
     * This constructor leaves needDel false, so the delete row is hidden, the ids are 0 and
     * content is null.
     */
    public TestReplyLongClickPop(Context context) {
        super(context);
    }

    public TestReplyLongClickPop(Context context,  boolean needDel,int position, int commentId, String content, String userName, int userId) {
        super(context);
        this.needDel = needDel;
        this.commentId = commentId;
        this.position = position;
        this.content = content;
        this.userName = userName;
        this.userId = userId;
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

        if(needDel){
            llDel.setVisibility(View.VISIBLE);
        }else {
            llDel.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(v-> {
            // Cancel only closes the popup; the listener is not called.
            dismiss();
        });

        tvReply.setOnClickListener(v-> {
            // The callback goes through dismissWith, so the listener runs after the popup closes,
            // not at the moment of the click.
            dismissWith(()->{
                if(listener!=null){
                    listener.onLongClickReply();
                }
            });
        });

        tvCopy.setOnClickListener(v-> {
            dismissWith(()->{
                if(listener!=null){
                    listener.onLongClickCopy(content);
                }
            });
        });

        tvReport.setOnClickListener(v-> {
            dismissWith(()->{
                if(listener!=null){
                    listener.onReport(commentId);
                }
            });
        });

        // This button sits inside llDel, so it can only be tapped when needDel was true.
        tvDel.setOnClickListener(v-> {
            dismissWith(()->{
                if(listener!=null){
                    listener.onDel(commentId,position);
                }
            });
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_test_reply_long_click_pop;
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }
}
