/*
 * Binds the comments under a question to item_test_comment rows. Its constructor sets the row tap,
 * which reports the position as a reply, and the long press, which builds a TestReplyLongClickPop
 * from the comment at that position and passes each choice to the listener. convert fills author,
 * label, text, time, images, the first reply and the reply count, and sets the avatar, name, count
 * and like taps. Both convert paths end in bindLike.
 */
package com.zenroza.zenroza.adapter.test;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.lxj.xpopup.XPopup;
import com.zenroza.base.utils.UserManager;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.test.TestComment;
import com.zenroza.zenroza.bean.test.TestCommentTwoList;
import com.zenroza.zenroza.pop.test.TestReplyLongClickPop;
import com.zenroza.zenroza.utils.DateUtil;
import com.zenroza.zenroza.utils.GlideUtils;

import java.util.Collections;
import java.util.List;

import cc.shinichi.library.ImagePreview;

/**
 * Comments under a question: author, text, images, the first reply, "all replies", time and likes.
 * A tap replies to the comment; a long press offers reply, copy, report and (own comments) delete.
 */
public class TestCommentAdapter extends BaseQuickAdapter<TestComment, BaseViewHolder> {
    /**
     * Null until setListener; every callback checks for null first.
     */
    private OnItemClickListener listener;

    public TestCommentAdapter() {
        super(R.layout.item_test_comment);
        // The position here is the one the library passes when the row is tapped.
        setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) listener.onCommentItemClick(position);
        });
        setOnItemLongClickListener((adapter, view, position) -> {
            // The comment is looked up by the long-pressed position in the current data.
            TestComment comment = getData().get(position);
            // Ownership comes from comparing the author id with the logged-in user id; the popup
            // also gets the position and hands it back in onDel.
            TestReplyLongClickPop pop = new TestReplyLongClickPop(getContext(), comment.getUserId() == UserManager.getUserId(),
                    position, comment.getId(), comment.getContent(), comment.getUsername(), comment.getUserId());
            pop.setListener(new TestReplyLongClickPop.CommentReplyLongClickEventListener() {
                @Override
                public void onLongClickReply() {
                    if (listener != null) listener.onCommentItemClick(position);
                }

                @Override
                public void onLongClickCopy(String content) {
                    if (listener != null) listener.onTestReplyLongClickCopy(content);
                }

                @Override
                public void onDel(int commentId, int position) {
                    // This listener takes commentId before position, the reverse order of the post
                    // comment adapter's delete callback.
                    if (listener != null) listener.onTestReplyLongClickDel(commentId, position);
                }

                @Override
                public void onReport(int commentId) {
                    if (listener != null) listener.onTestReplyLongClickReport(commentId);
                }
            });
            new XPopup.Builder(getContext()).isDestroyOnDismiss(true).asCustom(pop).show();
            // Consuming the long press keeps the row's tap handler from firing too.
            return true;
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestComment item) {
        ImageView avatar = holder.getView(R.id.civ_user_head);
        GlideUtils.loadUserAvatar(getContext(), item.getHeadImg(), avatar);
        avatar.setOnClickListener(v -> {
            if (listener != null) listener.onHeaderClick(holder.getBindingAdapterPosition());
        });
        TextView tvName = holder.getView(R.id.tv_user_name);
        tvName.setText(item.getUsername());
        tvName.setOnClickListener(v -> {
            // The name tap reports the author's user id, while the avatar tap reports the row
            // position.
            if (listener != null) listener.onUsernameClick(item.getUserId());
        });
        // The label is shown for user type 3 only, as in the reply list.
        holder.setGone(R.id.tv_label, item.getUserType() != 3);
        holder.setText(R.id.tv_label, item.getUserLabel());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, DateUtil.getTimeStandard(item.getCreateTime() * 1000L));
        NineGridImageView<String> grid = holder.getView(R.id.ngiv_comment);
        // A null image list is treated as empty, which hides the grid.
        List<String> images = item.getImages() == null ? Collections.emptyList() : item.getImages();
        grid.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // A new image adapter is created on every bind; it only loads urls with Glide.
        grid.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtils.loadImage(context, s, imageView);
            }
        });
        // The preview uses the list the grid hands back and opens at the tapped index, with
        // downloading off.
        grid.setItemImageClickListener((context, imageView, index, list) ->
                ImagePreview.getInstance().setContext(context).setIndex(index).setImageList(list).setShowDownButton(false).start());
        grid.setImagesData(images);
        TestCommentTwoList reply = item.getTestCommentTwoList();
        holder.setGone(R.id.tv_reply, reply == null);
        // The first reply reads as "name：content" and is hidden when there is none.
        holder.setText(R.id.tv_reply, reply == null ? "" : reply.getUsername() + "：" + reply.getContent());
        TextView tvAll = holder.getView(R.id.tv_all_comment_num);
        // The "全部N条回复" line shows only when commentNum is above zero, e.g. "全部3条回复" for 3.
        tvAll.setVisibility(item.getCommentNum() > 0 ? View.VISIBLE : View.GONE);
        tvAll.setText("全部" + item.getCommentNum() + "条回复");
        tvAll.setOnClickListener(v -> {
            if (listener != null) listener.onAllCommentClick(holder.getBindingAdapterPosition());
        });
        holder.getView(R.id.iv_like_status).setOnClickListener(v -> {
            if (listener != null) listener.onPraiseClick(holder.getBindingAdapterPosition());
        });
        bindLike(holder, item);
    }

    /** The "alike" payload refreshes only the like icon and count. */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, TestComment item, @NonNull List<?> payloads) {
        if (payloads.contains("alike")) bindLike(holder, item);
    }

    private void bindLike(BaseViewHolder holder, TestComment item) {
        // Like state is read from alikeAnswer; zero likes show empty text instead of "0".
        holder.setImageResource(R.id.iv_like_status, item.getAlikeAnswer() == 1 ? R.mipmap.icon_praise_yes : R.mipmap.icon_praise_no);
        holder.setText(R.id.tv_like_num, item.getLikeNum() > 0 ? String.valueOf(item.getLikeNum()) : "");
    }

    /**
     * onUsernameClick takes a user id and every other callback takes a position, except the copy
     * and report ones.
     */
    public interface OnItemClickListener {
        void onHeaderClick(int position);

        void onUsernameClick(int userId);

        void onCommentItemClick(int position);

        void onFollowClick(int position);

        void onAllCommentClick(int position);

        void onPraiseClick(int position);

        void onTestReplyLongClickCopy(String text);

        void onTestReplyLongClickDel(int commentId, int position);

        void onTestReplyLongClickReport(int commentId);
    }
}
