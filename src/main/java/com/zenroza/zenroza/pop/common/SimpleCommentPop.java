/*
 * Bottom sheet for writing a reply, with an emoji panel that takes turns with the soft keyboard.
 * onCreate builds the default emoji group and binds the panel so that tapped emoji are appended to
 * the input. The emoji button toggles between panel and keyboard, and a TextWatcher caps the input
 * at 300 characters. Send rejects blank text; otherwise it closes the sheet and passes the text to
 * the listener. The hint is built from the userName given to the constructor.
 */
package com.zenroza.zenroza.pop.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiEditText;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.widget.emojicon.EaseDefaultEmojiconDatas;
import com.zenroza.zenroza.widget.emojicon.EaseEmojicon;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconGroupEntity;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconMenu;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconMenuBase;
import com.zenroza.zenroza.widget.emojicon.EaseSmileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleCommentPop extends BottomPopupView {
    private EmojiEditText edtReply;
    private EaseEmojiconMenu menuEmoji;
    private String userName;
    /**
     * Built in onCreate only when still null, so if onCreate runs again the same list is reused
     * instead of being rebuilt.
     */
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    private SimpleCommentPopEventListener listener;

    public void setListener(SimpleCommentPopEventListener listener) {
        this.listener = listener;
    }

    public SimpleCommentPop(@NonNull Context context) {
        super(context);
    }

    public SimpleCommentPop(@NonNull Context context, String userName) {
        super(context);
        this.userName = userName;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.mipmap.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }
        menuEmoji = findViewById(R.id.menu_emoji);
        edtReply = findViewById(R.id.edt_reply);
        // A null userName yields the hint "回复：" with nothing after it.
        edtReply.setHint("回复：" + (userName == null ? "" : userName));
        ImageView ivEmoji = findViewById(R.id.iv_emoji);
        TextView tvSend = findViewById(R.id.tv_send);

        menuEmoji.init(emojiconGroupList);
        menuEmoji.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions are ignored, and so is any emoji with null text; the rest are
                // converted by getSmiledText and added at the end of the text, not at the cursor.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        edtReply.append(EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {

            }
        });

        //emoji
        ivEmoji.setOnClickListener(v -> {
            // The keyboard is hidden in both branches. Showing the panel is posted 50 ms later,
            // while hiding it is immediate and is followed by reopening the keyboard.
            KeyboardUtils.hideSoftInput(edtReply);

            if (menuEmoji.getVisibility() == View.GONE) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuEmoji.setVisibility(View.VISIBLE);
                    }
                }, 50);
            } else {
                menuEmoji.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(edtReply);
            }
        });

        //点击回复框
        edtReply.setOnClickListener(v -> {
            if (menuEmoji.getVisibility() == View.VISIBLE) {
                // Tapping the input while the panel is open hides the panel after the same 50 ms
                // delay.
                handler.postDelayed(() -> menuEmoji.setVisibility(View.GONE), 50);
            }
        });

        //最大输入限制
        edtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String str = s.toString();
                    // Text over 300 chars is cut to its first 300 (299 if that would split an
                    // emoji) and the cursor moved to the end. setText re-enters this watcher, but
                    // at 300 or less the check fails, so it does not loop.
                    if (str.length() > 300) {
                        ToastUtils.show("评论文字限制在300个字以内");
                        edtReply.setText(str.substring(0, Character.isHighSurrogate(str.charAt(299)) ? 299 : 300));
                        edtReply.setSelection(edtReply.getText().length());
                    }
                }
            }
        });

        //发送
        tvSend.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // Blank or whitespace-only text gets a toast and the sheet stays open. The text
                // that is sent is not trimmed, so leading and trailing spaces pass through.
                if (edtReply.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入评论内容");
                } else {
                    // With no listener, a valid send does nothing and the sheet stays open.
                    if (listener != null) {
                        // The text is read in the callback after the dismiss, not at the moment of
                        // the tap.
                        dismissWith(() -> listener.onSendClick(edtReply.getText().toString()));
                    }

                }
            }
        });


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_simple_comment;
    }

    public interface SimpleCommentPopEventListener {
        void onSendClick(String msgContent);
    }

}
