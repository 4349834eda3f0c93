/*
 * Bottom sheet that asks for a question number and reports it to a listener. The total shown as "/
 * N题" comes from the constructor or from setCount. onCreate looks up the views, so setCount and
 * setCurIndex only work once it has run. Tapping confirm parses the entered text and forwards it,
 * while the back icon just dismisses.
 */
package com.zenroza.zenroza.pop.test;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.listener.FastClickListener;

/**
 * 跳转到指定题目
 */
public class JumpTestQuestionPop extends BottomPopupView {
    /**
     * Stays 0 when the one-argument constructor is used and setCount is never called, so the label
     * reads "/ 0题".
     */
    private int mCount = 0;
    private ImageView ivBack;
    private RTextView btnSure;
    private EditText etPage;
    private TextView tvCount;
    private OnJumpEventListener listener;

    public void setListener(OnJumpEventListener listener) {
        this.listener = listener;
    }

    public JumpTestQuestionPop(Context context) {
        super(context);
    }

    public JumpTestQuestionPop(Context context, int count) {
        super(context);
        mCount = count;
    }

    @Override
    protected void onCreate() {
        ivBack = findViewById(R.id.iv_back);
        btnSure = findViewById(R.id.tv_sure);
        etPage = findViewById(R.id.et_page);
        tvCount = findViewById(R.id.tv_count);

        tvCount.setText("/ " + mCount + "题");
        btnSure.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                String page = etPage.getText().toString();
                // Empty input does nothing, and text that does not parse as an int is dropped
                // silently, so "12" sends 12 while "1a" sends nothing. The popup is not dismissed
                // here even on success; only the back icon dismisses it within this class.
                if (!page.isEmpty()) {
                    int pageNum;
                    try {
                        pageNum = Integer.parseInt(page);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (listener != null) {
                        listener.onJumpSure(pageNum);
                    }
                }
            }
        });
        ivBack.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                dismiss();
            }
        });
    }

    public void setCount(int count) {
        mCount = count;
        tvCount.setText("/ " + mCount + "题");
    }

    public void setCurIndex(int index) {
        etPage.setText(String.valueOf(index));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_jump_test_question;
    }

    public interface OnJumpEventListener {
        void onJumpSure(int page);
    }
}
