/*
 * Bottom sheet for typing an answer, prefilled with the text given to the constructor. Each later
 * edit updates answerText and is echoed to the listener's onTextChanged. The save view reads the
 * current text and calls the listener's three save hooks in turn. An expand icon toggles the
 * editor between a tall view and a short one.
 */
package com.zenroza.zenroza.pop.test;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiEditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.zenroza.zenroza.R;

/**
 * 作答输入弹窗
 */
public class TestAnswerPop extends BottomPopupView {
    private EmojiEditText emojiEditText;
    /**
     * Holds the latest text. The one-argument constructor starts it as an empty string, and init
     * places the cursor at its end.
     */
    private String answerText;
    TextView tvSaveAnswer;
    /**
     * Starts collapsed. Each tap on ivExpand flips it and picks the line count and icon to match.
     */
    private boolean isExpand = false;
    private ImageView ivExpand;
    OnAnswerPopClickListener listener;

    public void setListener(OnAnswerPopClickListener listener) {
        this.listener = listener;
    }

    public TestAnswerPop(Context context) {
        this(context, "");
    }

    public TestAnswerPop(Context context, String answer) {
        super(context);
        this.answerText = answer;
    }

    @Override
    protected void init() {
        super.init();
        emojiEditText = findViewById(R.id.eet_answer);
        emojiEditText.setText(answerText);
        emojiEditText.setSelection(answerText.length());
        // The watcher is attached after the prefill setText, so the initial answer does not
        // trigger onTextChanged; only later edits do.
        emojiEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                answerText = editable.toString();
                if (listener != null) {
                    listener.onTextChanged(answerText);
                }
            }
        });
        ivExpand = findViewById(R.id.iv_expand);
        tvSaveAnswer = findViewById(R.id.tv_save_answer);
        tvSaveAnswer.setOnClickListener(view -> {
            // Reads the editor directly rather than answerText. Both hold the same text once the
            // watcher has run after an edit.
            String answer = emojiEditText.getText().toString();
            if (listener != null) {
                listener.onSaveAnswerClick(answer);
                listener.onConfirmClickListener(answer);
                listener.onSubmit();
            }
        });

        ivExpand.setOnClickListener(view -> {
            isExpand = !isExpand;
            if (isExpand) {
                // Expanding fixes the editor at 15 lines. Collapsing sets it back to 3 lines and
                // swaps the icon.
                emojiEditText.setLines(15);
                emojiEditText.setMaxLines(15);
                ivExpand.setImageResource(R.mipmap.reduce);
            } else {
                emojiEditText.setLines(3);
                ivExpand.setImageResource(R.mipmap.expand);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_test_answer;
    }

    /** Save calls onSaveAnswerClick, onConfirmClickListener, then onSubmit; implement what you need. */
    public interface OnAnswerPopClickListener {
        default void onTextChanged(String answer) {}

        default void onSaveAnswerClick(String answer) {}

        default void onConfirmClickListener(String answer) {}

        default void onSubmit() {}
    }
}
