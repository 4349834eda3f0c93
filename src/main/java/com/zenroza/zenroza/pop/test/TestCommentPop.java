/*
 * Bottom popup for writing a comment, with a text field, an emoji grid, five one-tap emoji
 * buttons, an expand toggle, an add-image button and a send button. onCreate builds the emoji
 * group list, binds the views from the layout named by getImplLayoutId, and then wires every
 * listener. Image requests and sending go to the host through OnAnswerPopEventListener, so those
 * two buttons do nothing until a listener is set. The emoji button switches between the soft
 * keyboard and the emoji menu, and a text watcher caps the comment at 300 chars.
 */
package com.zenroza.zenroza.pop.test;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiEditText;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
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

public class TestCommentPop extends BottomPopupView {

    private EmojiEditText emojiEditText;
    private ImageView ivExpand,ivInsertImage,ivShowEmojiList;
    private TextView tvImageNum,sendAnswer;
    private EaseEmojiconMenu menuEmoji;
    private ImageView ivTearsJoy,ivGrinning,ivPleadingFace,ivRose,ivThumbsUp;

    /**
     * Tracks the expand toggle; false means the 3-line field.
     */
    private boolean isExpand = false;
    /**
     * Set only by the two-argument constructor; when it is null or empty, the hint from the layout
     * stays.
     */
    private String hintText;
    private List<EaseEmojiconGroupEntity> emojiconGroupList; // 表情数据

    public TestCommentPop(Context context) {
        super(context);
    }

    public TestCommentPop(Context context, String hintText) {
        super(context);
        this.hintText = hintText;
    }

    public interface OnAnswerPopEventListener{
        void onAddImage();
        void onSendClick(String text);
    }

    /**
     * May be null; each call site checks it before calling.
     */
    public OnAnswerPopEventListener answerPopEventListener;

    public void setAnswerPopEventListener(OnAnswerPopEventListener answerPopEventListener) {
        this.answerPopEventListener = answerPopEventListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Built only while the list is still null, so a list that is already there is kept; it
        // holds a single group made from the default emoji data.
        if(emojiconGroupList == null){
            emojiconGroupList = new ArrayList<>();
            EaseEmojiconGroupEntity entity1 = new EaseEmojiconGroupEntity(R.mipmap.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
            emojiconGroupList.add(entity1);
        }

        emojiEditText = findViewById(R.id.eet_comment);
        if(!TextUtils.isEmpty(hintText)){
            emojiEditText.setHint(hintText);
        }
        ivExpand = findViewById(R.id.iv_expand);
        sendAnswer = findViewById(R.id.tv_send_comment);
        ivInsertImage = findViewById(R.id.iv_insert_image);
        tvImageNum = findViewById(R.id.tv_image_num);
        ivShowEmojiList = findViewById(R.id.iv_show_emoji_list);

        ivTearsJoy = findViewById(R.id.iv_tears_joy);
        ivGrinning = findViewById(R.id.iv_grinning);
        ivPleadingFace = findViewById(R.id.iv_upside_down);
        ivRose = findViewById(R.id.iv_grinning_sweat);
        ivThumbsUp = findViewById(R.id.iv_blow_kiss);

        menuEmoji = findViewById(R.id.menu_emoji);

        // The menu gets its groups before its listener is attached.
        menuEmoji.init(emojiconGroupList);
        //设置menu的表情监听
        menuEmoji.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
                    @Override
                    public void onExpressionClicked(EaseEmojicon emojicon) {
                        // Big expressions are ignored. For other entries, the emoji text only has
                        // to be non-null; what gets inserted is the unicode text converted by
                        // EmojiUtil.
                        if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                            if (emojicon.getEmojiText() != null) {
                                int idx = emojiEditText.getSelectionStart();
                                Editable editable = emojiEditText.getEditableText();
                                // A selection start of -1 (no cursor) or one at the end appends;
                                // any other value inserts at the cursor. With "ab" and the cursor
                                // at 1, the emoji lands between the two letters; at 2, which
                                // equals the length, it is appended.
                                if (idx < 0 || idx >= editable.length()) {
                                    editable.append(EmojiUtil.getEmojiStringByUnicode(emojicon.getUnicodeText()));
                                } else {
                                    editable.insert(idx, EmojiUtil.getEmojiStringByUnicode(emojicon.getUnicodeText()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onDeleteImageClicked() {

                    }
                });

        ivInsertImage.setOnClickListener(v->{
            if(answerPopEventListener!=null){
                answerPopEventListener.onAddImage();
            }
        });

        ivShowEmojiList.setOnClickListener(v->{
            // The keyboard is hidden at once, but showing the menu is posted 50 ms later. Closing
            // the menu is immediate and brings the keyboard back.
            KeyboardUtils.hideSoftInput(emojiEditText);
            if(menuEmoji.getVisibility()==View.GONE){
                handler.postDelayed(() -> menuEmoji.setVisibility(View.VISIBLE), 50);
            }else{
                menuEmoji.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(emojiEditText);
            }
        });

        emojiEditText.setOnClickListener(v->{
            // Only hides the menu, again after 50 ms; this handler does not touch the keyboard.
            if(menuEmoji.getVisibility()==View.VISIBLE){
                handler.postDelayed(() -> menuEmoji.setVisibility(View.GONE), 50);
            }
        });

        emojiEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable!=null){
                    String comment = editable.toString();
                    // The limit counts UTF-16 chars, so each emoji inserted here uses two of the
                    // 300. setText runs this watcher again, but the text is then at most 300 long,
                    // so it stops. The cursor is moved to the end because setText resets it.
                    if(comment.length()>300){
                        ToastUtils.show("评论文字限制在300个字以内");
                        // If char 299 is the high half of a surrogate pair, the cut is made at 299
                        // so the pair is not split. For example, 301 chars ending in an emoji at
                        // 299–300 keep 299 chars.
                        String s = comment.substring(0, Character.isHighSurrogate(comment.charAt(299)) ? 299 : 300);
                        emojiEditText.setText(s);
                        emojiEditText.setSelection(emojiEditText.getText().length());
                    }
                }
            }
        });

        ivExpand.setOnClickListener(v->{
            // Expanded fixes the field at 15 lines with a max of 15; collapsing sets 3 lines and
            // swaps the icon back.
            isExpand = !isExpand;
            if(isExpand){
                emojiEditText.setLines(15);
                emojiEditText.setMaxLines(15);
                ivExpand.setImageResource(R.mipmap.reduce);
            }else{
                emojiEditText.setLines(3);
                //maxLines不再设置
                ivExpand.setImageResource(R.mipmap.expand);
            }
        });

        sendAnswer.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The raw text is passed on as is, with no trimming or empty check, so an empty
                // string can reach onSendClick.
                String comment = emojiEditText.getText().toString();
                if(answerPopEventListener!=null){
                    answerPopEventListener.onSendClick(comment);
                }
            }
        });

        // Each of the five shortcut buttons inserts its own fixed code point, using the same
        // append-or-insert rule as the emoji menu.
        ivTearsJoy.setOnClickListener(v->{
            int idx = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (idx < 0 || idx >= editable.length()) {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F602));
            } else {
                editable.insert(idx, EmojiUtil.getEmojiStringByUnicode(0x1F602));
            }
        });

        ivGrinning.setOnClickListener(v->{
            int idx = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (idx < 0 || idx >= editable.length()) {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F600));
            } else {
                editable.insert(idx, EmojiUtil.getEmojiStringByUnicode(0x1F600));
            }
        });

        ivPleadingFace.setOnClickListener(v->{
            int idx = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (idx < 0 || idx >= editable.length()) {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F97A));
            } else {
                editable.insert(idx, EmojiUtil.getEmojiStringByUnicode(0x1F97A));
            }
        });

        ivRose.setOnClickListener(v->{
            int idx = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (idx < 0 || idx >= editable.length()) {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F339));
            } else {
                editable.insert(idx, EmojiUtil.getEmojiStringByUnicode(0x1F339));
            }
        });

        ivThumbsUp.setOnClickListener(v->{
            int idx = emojiEditText.getSelectionStart();
            Editable editable = emojiEditText.getEditableText();
            if (idx < 0 || idx >= editable.length()) {
                editable.append(EmojiUtil.getEmojiStringByUnicode(0x1F44D));
            } else {
                editable.insert(idx, EmojiUtil.getEmojiStringByUnicode(0x1F44D));
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_answer_comment_reply;
    }

    @Override
    protected int getMaxHeight() {
        // Lets the popup grow to the full app height, which the 15-line expanded field may need.
        return XPopupUtils.getAppHeight(getContext());
    }

    /**
     * A positive count shows the badge with that number, and zero or a negative count hides it.
     * This reads tvImageNum, which onCreate assigns, so it must be called after the popup is
     * created.
     */
    public void setImageSize(int imageSize){
        if(imageSize>0){
            tvImageNum.setVisibility(View.VISIBLE);
            tvImageNum.setText(""+imageSize);
        }else{
            tvImageNum.setVisibility(View.GONE);
        }
    }
}
