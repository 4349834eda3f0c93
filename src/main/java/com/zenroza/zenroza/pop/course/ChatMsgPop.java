/*
 * Bottom sheet for sending a chat message in a course, with an emoji panel that takes turns with
 * the soft keyboard. onCreate builds the default emoji group once, binds the panel so that tapped
 * emoji are appended to the input, and lets the emoji button switch between panel and keyboard.
 * The send button closes the sheet and then passes the raw text to the listener. There is no
 * length cap and no blank check, so an empty string can be sent.
 */
package com.zenroza.zenroza.pop.course;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiEditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.emojicon.EaseDefaultEmojiconDatas;
import com.zenroza.zenroza.widget.emojicon.EaseEmojicon;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconGroupEntity;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconMenu;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconMenuBase;
import com.zenroza.zenroza.widget.emojicon.EaseSmileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 课堂发送消息弹窗
 */
public class ChatMsgPop extends BottomPopupView {
    private EmojiEditText edtReply;
    private TextView tvSend;
    private EaseEmojiconMenu menuEmoji;
    /**
     * Built in onCreate only when still null, so if onCreate runs again the list is not rebuilt.
     */
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    private OnCommentEventListener listener;

    public void setListener(OnCommentEventListener listener) {
        this.listener = listener;
    }

    public ChatMsgPop(@NonNull Context context) {
        super(context);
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
        edtReply.setHint("我也说两句");
        tvSend = findViewById(R.id.tv_send);
        ImageView ivEmoji = findViewById(R.id.iv_emoji);


        menuEmoji.init(emojiconGroupList);
        menuEmoji.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions and emoji with null text are skipped; the rest are converted by
                // getSmiledText and added at the end of the text.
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
            // The keyboard is hidden in both branches. Showing the panel is delayed by 50 ms,
            // while hiding it is immediate and is followed by reopening the keyboard.
            KeyboardUtils.hideSoftInput(edtReply);

            if (menuEmoji.getVisibility() == View.GONE) {
                handler.postDelayed(() -> menuEmoji.setVisibility(View.VISIBLE), 50);
            } else {
                menuEmoji.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(edtReply);
            }
        });

        //点击回复框
        edtReply.setOnClickListener(v -> {
            if (menuEmoji.getVisibility() == View.VISIBLE) {
                // Tapping the input while the panel is open hides the panel after 50 ms.
                handler.postDelayed(() -> menuEmoji.setVisibility(View.GONE), 50);
            }
        });

        // With no listener, tapping send neither closes the sheet nor sends anything.
        tvSend.setOnClickListener(v -> {
            if (listener != null) {
                dismissWith(() -> listener.onMsgSend(edtReply.getText().toString()));
            }
        });

        // Returns false for every IME action, so the editor's default handling applies and no
        // action key sends the message.
        edtReply.setOnEditorActionListener((v, actionId, event) -> false);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_video_comment_pop;
    }

    public interface OnCommentEventListener {
        void onMsgSend(String msgStr);
    }

}
