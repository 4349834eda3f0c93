/*
 * Bottom popup for writing a comment. It holds an emoji-capable text box, an emoji grid, five
 * fixed quick-emoji buttons, an add-image button with a count badge, an expand toggle and a send
 * button. onCreate binds every view and wires every handler, so the view-touching setter
 * setImageSize works only after the popup is created. Emojis from the grid or the quick buttons go
 * in at the cursor, or at the end of the text. A text watcher caps the text at 300 chars, and send
 * and add-image taps are handed to OnDocsCommentPopEventListener.
 */
package com.zenroza.zenroza.pop.dynamic;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiEditText;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.utils.EmojiUtil;
import com.zenroza.zenroza.widget.emojicon.EaseDefaultEmojiconDatas;
import com.zenroza.zenroza.widget.emojicon.EaseEmojicon;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconGroupEntity;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconMenu;
import com.zenroza.zenroza.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicCommentPop extends BottomPopupView {
    private EmojiEditText emojiEditText; // 评论输入框

    private EaseEmojiconMenu menuEmoji; // 表情菜单

    /**
     * Public and null-checked at each use, so with no listener set, send and add-image taps do
     * nothing.
     */
    public OnDocsCommentPopEventListener listener;

    /**
     * Emoji groups fed to the menu; built on the first onCreate and reused if the popup is created
     * again.
     */
    private List<EaseEmojiconGroupEntity> emojiconGroupList;

    private ImageView ivExpand;
    private TextView tvImageNum;
    /**
     * True while the text box is in its 15-line expanded state; flipped by each ivExpand tap.
     */
    private boolean isExpand = false;


    public DynamicCommentPop(Context context) {
        super(context);
    }

    public void setCommentPopEventListener(OnDocsCommentPopEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Built only once per instance, as a single group holding the default emoji data with ee_1
        // as its tab icon.
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.mipmap.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }

        emojiEditText = findViewById(R.id.eet_comment);
        ivExpand = findViewById(R.id.iv_expand);
        TextView tvSendComment = findViewById(R.id.tv_send_comment);
        ImageView ivInsertImage = findViewById(R.id.iv_insert_image);
        tvImageNum = findViewById(R.id.tv_image_num);
        ImageView ivShowEmojiList = findViewById(R.id.iv_show_emoji_list);
        ImageView ivTearsJoy = findViewById(R.id.iv_tears_joy); // 笑出眼泪的表情
        ImageView ivGrinning = findViewById(R.id.iv_grinning); // 嘿嘿表情
        ImageView ivUpsideDown = findViewById(R.id.iv_upside_down); // 颠倒表情
        ImageView ivGrinningSweat = findViewById(R.id.iv_grinning_sweat); // 汗水表情
        ImageView ivBlowKiss = findViewById(R.id.iv_blow_kiss); // 飞吻表情

        menuEmoji = findViewById(R.id.menu_emoji);
        // The menu gets its groups before its click listener is attached.
        menuEmoji.init(emojiconGroupList);
        menuEmoji.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions and entries whose emoji text is null are ignored; for the rest,
                // the unicode text (not the emoji text) is turned into a string by EmojiUtil and
                // inserted.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        // With text "abc", a cursor at 1 inserts between a and b. A cursor at 3
                        // (equal to the length) takes the append branch, and so does -1 from
                        // getSelectionStart; both add the emoji at the end.
                        int insertIndex = emojiEditText.getSelectionStart();
                        Editable editable = emojiEditText.getEditableText();
                        if (insertIndex >= 0 && insertIndex < editable.length()) {
                            editable.insert(insertIndex, EmojiUtil.getEmojiStringByUnicode(emojicon.getUnicodeText()));
                        } else {
                            editable.append(EmojiUtil.getEmojiStringByUnicode(emojicon.getUnicodeText()));
                        }
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {

            }
        });
        ivInsertImage.setOnClickListener(v -> {
            if (listener!=null) {
                listener.onAddImage();
            }
        });

        // 显示隐藏表情选择列表
        ivShowEmojiList.setOnClickListener(v -> {
            // The keyboard is hidden on every tap; opening the menu is posted 50 ms later through
            // the popup's handler, while closing it is immediate and brings the keyboard back.
            KeyboardUtils.hideSoftInput(emojiEditText); // 始终隐藏键盘

            if (menuEmoji.getVisibility() == View.GONE) {
                handler.postDelayed(() -> menuEmoji.setVisibility(View.VISIBLE), 50);
            } else {
                menuEmoji.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(emojiEditText); // 显示键盘
            }
        });

        // A tap on the text box while the emoji menu is open hides the menu, posted 50 ms later.
        emojiEditText.setOnClickListener(v -> {
            if (menuEmoji.getVisibility() == View.VISIBLE) {
                handler.postDelayed(() -> menuEmoji.setVisibility(View.GONE), 50);
            }
        });

        emojiEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s!=null) {
                    String str = s.toString();
                    // For a 305-char paste the toast shows and the text is cut to 300 chars. If
                    // index 299 holds the high half of a surrogate pair, the cut falls at 299, so
                    // the pair is not split.
                    int maxLength = 300;
                    if (str.length() > maxLength) {// 最大限制字数
                        ToastUtils.show("评论文字限制在" + maxLength + "个字以内");
                        // setText fires this watcher again, but the text is then at most 300 long,
                        // so it stops there. The cursor then goes to the end of the kept text.
                        emojiEditText.setText(str.substring(0, Character.isHighSurrogate(str.charAt(maxLength - 1)) ? maxLength - 1 : maxLength));
                        emojiEditText.setSelection(emojiEditText.getText().length());

                    }
                }
            }
        });

        // 展开收缩输入框
        ivExpand.setOnClickListener(v -> {
            // Expanding fixes the box at 15 lines and shows the reduce icon; collapsing sets 3
            // lines and restores the expand icon.
            isExpand = !isExpand;
            if (isExpand) {
                emojiEditText.setLines(15);
                emojiEditText.setMaxLines(15);
                ivExpand.setImageResource(R.mipmap.reduce);
            } else {
                emojiEditText.setLines(3);
                ivExpand.setImageResource(R.mipmap.expand);
            }
        });

        tvSendComment.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The raw text is passed on as is, even when empty; checking or clearing it is
                // left to the listener.
                String content = emojiEditText.getText().toString();
                if (listener!=null) {
                    listener.onSendDocsCommentClick(content);
                }
            }
        });

        // 嘿嘿表情
        ivGrinning.setOnClickListener(v -> {
            int insertIndex = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (insertIndex >= 0 && insertIndex < editable.length()) {
                editable.insert(insertIndex, EmojiUtil.getEmojiStringByUnicode(0x1F600));
            } else {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F600));
            }
        });
        // 笑出眼泪的表情
        ivTearsJoy.setOnClickListener(v -> {
            int insertIndex = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (insertIndex >= 0 && insertIndex < editable.length()) {
                editable.insert(insertIndex, EmojiUtil.getEmojiStringByUnicode(0x1F602));
            } else {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F602));
            }
        });
        // 颠倒表情
        ivUpsideDown.setOnClickListener(v -> {
            int insertIndex = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (insertIndex >= 0 && insertIndex < editable.length()) {
                editable.insert(insertIndex, EmojiUtil.getEmojiStringByUnicode(0x1F97A));
            } else {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F97A));
            }
        });
        // 汗水表情
        ivGrinningSweat.setOnClickListener(v -> {
            int insertIndex = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (insertIndex >= 0 && insertIndex < editable.length()) {
                editable.insert(insertIndex, EmojiUtil.getEmojiStringByUnicode(0x1F339));
            } else {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F339));
            }
        });
        // 飞吻表情
        ivBlowKiss.setOnClickListener(v -> {
            int insertIndex = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (insertIndex >= 0 && insertIndex < editable.length()) {
                editable.insert(insertIndex, EmojiUtil.getEmojiStringByUnicode(0x1F44D));
            } else {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F44D));
            }
        });

    }

    /**
     * Shows the badge with the count for positive sizes and hides it for zero or negative.
     * tvImageNum is assigned in onCreate, so call this only after the popup is created.
     */
    public void setImageSize(int size) {
        if (size>0) {
            tvImageNum.setVisibility(View.VISIBLE);
            tvImageNum.setText(""+size);
        } else {
            tvImageNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain every id looked up in onCreate.
        return R.layout.pop_answer_comment_reply;
    }

    /**
     * Implemented by the host: onAddImage on an image-button tap, onSendDocsCommentClick with the
     * current text on send.
     */
    public interface OnDocsCommentPopEventListener {
        void onSendDocsCommentClick(String content);

        void onAddImage();
    }
}
