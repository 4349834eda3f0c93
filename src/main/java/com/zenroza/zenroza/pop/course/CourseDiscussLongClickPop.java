/*
 * Bottom sheet of actions for a long-pressed live discussion item, using the same layout as the
 * comment long-press sheet. The constructor stores the delete flag, the item id and its text.
 * onCreate shows or hides the delete row from the flag. Each action button except cancel closes
 * the sheet first and then passes the stored id or text to the listener. onBackPressed is
 * overridden to return false.
 */
package com.zenroza.zenroza.pop.course;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

/**
 * @Description: 直播讨论长按弹窗
 */
public class CourseDiscussLongClickPop extends BottomPopupView {

    private CourseDiscussLongClickEventListener listener;

    private boolean needDel; //是否可删除
    /**
     * With the one-argument constructor, discussId stays 0 and content stays null, and the
     * listener receives those values unchanged.
     */
    private int discussId;
    private String content;

    public CourseDiscussLongClickPop(@NonNull Context context) {
        super(context);
    }

    public CourseDiscussLongClickPop(@NonNull Context context, boolean needDel, int discussId, String content) {
        super(context);
        this.needDel = needDel;
        this.discussId = discussId;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvReply = findViewById(R.id.tv_reply);
        TextView tvCopy = findViewById(R.id.tv_copy);
        TextView tvReport = findViewById(R.id.tv_report);
        LinearLayout llDel = findViewById(R.id.ll_del);
        TextView tvDel = findViewById(R.id.tv_del);

        // needDel only controls the delete row's visibility; the delete callback still receives
        // the same discussId.
        if (needDel) {
            llDel.setVisibility(VISIBLE);
        } else {
            llDel.setVisibility(GONE);
        }

        //取消回复
        tvCancel.setOnClickListener(v -> dismiss());

        //发送回复
        tvReply.setOnClickListener(v -> dismissWith(() -> {
            if (listener != null) {
                listener.onLongClickReply();
            }
        }));

        //长按复制
        tvCopy.setOnClickListener(v -> dismissWith(() -> {
            if (listener != null) {
                // Passes the text stored at construction, not anything read from the views, so it
                // must be given to the constructor to be copied.
                listener.onLongClickCopy(content);
            }
        }));

        //举报
        tvReport.setOnClickListener(v -> dismissWith(() -> {
            if (listener != null) {
                // Report and delete both identify the item only by discussId.
                listener.onReport(discussId);
            }
        }));

        //长按删除
        tvDel.setOnClickListener(v -> dismissWith(() -> {
            if (listener != null) {
                listener.onDiscussDel(discussId);
            }
        }));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_comment_dialog_long_click_pop;
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    public interface CourseDiscussLongClickEventListener {
        //长按复制
        void onLongClickCopy(String content);

        //回复
        void onLongClickReply();

        //举报
        void onReport(int discussId);

        //删除
        void onDiscussDel(int discussId);
    }

    public void setListener(CourseDiscussLongClickEventListener listener) {
        this.listener = listener;
    }

}
