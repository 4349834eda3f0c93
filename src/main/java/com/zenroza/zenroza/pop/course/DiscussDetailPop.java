/*
 * An XPopup bottom sheet that only renders and reports: every user action goes to
 * DiscussDetailPopEventListener, and the caller feeds results back through setData, addData,
 * setPopLikeStatus and setLikeStatus. onCreate binds the views, the load-more trigger and the
 * reply adapter over commentList. setData fills the header on page 1 and appends replies that are
 * not already listed. The click handlers read info and page at click time, so the discussion's
 * reply and like handlers do nothing until setData has run. A like click changes nothing locally;
 * the view changes only when the caller reports the new status.
 */
package com.zenroza.zenroza.pop.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.pop.common.CommentReplyLongClickPop;
import com.zenroza.zenroza.utils.ClickableMovementMethod;
import com.zenroza.zenroza.utils.DateUtil;
import com.zenroza.zenroza.utils.GlideUtils;
import com.zenroza.zenroza.utils.SpanUtils;
import com.zenroza.zenroza.widget.ExpandLayout;
import com.zenroza.zenroza.widget.emojicon.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

/**
 * 课程讨论详情: the discussion with its replies, paged 10 at a time. Replying to the discussion
 * sends type 2 with its id, replying to a reply type 3 with the reply's id.
 */
public class DiscussDetailPop extends BottomPopupView {
    /**
     * The adapter's backing list, in display order. It is cleared on page 1 and grows by pages and
     * by addData at index 0.
     */
    private final List<CourseDiscussDetail.Comment> commentList = new ArrayList<>();
    private final int pageSize = 10;
    /**
     * The last page received by setData, not the page being requested; load more asks for page +
     * 1.
     */
    private int page = 1;
    private DiscussDetailPopEventListener listener;
    private EasyAdapter<CourseDiscussDetail.Comment> commentAdapter;
    private CourseDiscussDetail.Info info;
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView nestedScrollView;
    private LinearLayoutManager layoutManager;
    private ImageView ivLike;
    private TextView tvPraiseNum;

    public DiscussDetailPop(Context context) {
        super(context);
    }

    public void setListener(DiscussDetailPopEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        refreshLayout = findViewById(R.id.refresh_layout);
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        ivLike = findViewById(R.id.iv_like);
        tvPraiseNum = findViewById(R.id.tv_praise_num);
        findViewById(R.id.ll_filter_type).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // This only sends the request; page moves when setData gets the answer. A request that
        // never answers leaves page unchanged, so the next pull asks for the same page again.
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (listener != null) listener.onLoadMore(page + 1, pageSize);
        });
        commentAdapter = new EasyAdapter<CourseDiscussDetail.Comment>(commentList, R.layout.item_note_reply) {
            @Override
            protected void bind(ViewHolder holder, CourseDiscussDetail.Comment comment, int position) {
                CircleImageView header = (CircleImageView) holder.getView(R.id.civ_user_header);
                GlideUtils.loadUserAvatar(getContext(), comment.headImg, header);
                // FastClickListener drops repeat taps within 1000 ms. A new one is made on each
                // bind, so the window restarts whenever a row is rebound.
                header.setOnClickListener(new FastClickListener() {
                    @Override
                    protected void onClick() {
                        if (listener != null) listener.onUsernameClick(comment.userId);
                    }
                });
                holder.getView(R.id.tv_label).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_user_name)).setText(comment.userName);
                TextView tvReply = (TextView) holder.getView(R.id.tv_reply);
                if (!TextUtils.isEmpty(comment.replyUserName)) {
                    // The "回复 name" label calls back with the reply target's id, and the content
                    // is appended after it with emoji images.
                    tvReply.setText(SpanUtils.setReplySpanLabel(getContext(), "回复 ", comment.replyUserName, () -> {
                        if (listener != null) listener.onUsernameClick(comment.replyUserId);
                    }));
                    tvReply.append(EaseSmileUtils.getSmiledText(getContext(), comment.content));
                    tvReply.setMovementMethod(ClickableMovementMethod.getInstance());
                    // setMovementMethod makes a TextView clickable and long-clickable. Turning
                    // both off again lets taps outside the name reach the row's click and
                    // long-click.
                    tvReply.setClickable(false);
                    tvReply.setLongClickable(false);
                } else {
                    tvReply.setText(EaseSmileUtils.getSmiledText(getContext(), comment.content));
                }
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtil.getTimeStandard(comment.createTime * 1000L));
                // Like state is drawn by bindLike, so the "alike" payload can redraw only that
                // part.
                bindLike(holder, comment);
                holder.getView(R.id.iv_praise).setOnClickListener(new FastClickListener() {
                    @Override
                    protected void onClick() {
                        // Sends the wanted state: 2 to remove a like when alikeStatus is 1,
                        // otherwise 1 to add one. Nothing changes here until setLikeStatus is
                        // called.
                        if (listener != null) listener.onPraiseComment(comment.id, comment.alikeStatus == 1 ? 2 : 1);
                    }
                });
            }

            @Override
            protected void bindWithPayloads(ViewHolder holder, CourseDiscussDetail.Comment comment, int position, List<?> payloads) {
                // A payload of "alike", sent by setLikeStatus, redraws only the icon and the
                // count, so the avatar is not reloaded; other payloads take the default path.
                if (payloads.contains("alike")) bindLike(holder, comment);
                else super.bindWithPayloads(holder, comment, position, payloads);
            }
        };
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A row tap replies to that reply, the same as "reply" in the long-press menu.
                CourseDiscussDetail.Comment comment = commentList.get(position);
                if (listener != null) listener.onSendCommentReplyClick(comment.id, 3, comment.userName);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                showReplyMenu(commentList.get(position));
                return true;
            }
        });
        recyclerView.setAdapter(commentAdapter);
        // One instance serves both the hint text and the discussion body, so they share one 1000
        // ms window against double taps.
        FastClickListener replyToDiscuss = new FastClickListener() {
            @Override
            protected void onClick() {
                if (listener != null && info != null) listener.onSendCommentReplyClick(info.id, 2, info.userName);
            }
        };
        findViewById(R.id.tv_say_something).setOnClickListener(replyToDiscuss);
        findViewById(R.id.ll_discuss).setOnClickListener(replyToDiscuss);
        ivLike.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                // The same wanted-state rule as for replies: 2 when already liked, else 1.
                if (listener != null && info != null) listener.onPraiseOneAnswerClick(info.id, info.alikeStatus == 1 ? 2 : 1);
            }
        });
    }

    private void bindLike(ViewHolder holder, CourseDiscussDetail.Comment comment) {
        ((ImageView) holder.getView(R.id.iv_praise)).setImageResource(comment.alikeStatus == 1 ? R.mipmap.icon_praise_yes : R.mipmap.icon_praise_no);
        TextView tvLikeNum = (TextView) holder.getView(R.id.tv_like_num);
        // A zero or negative count hides the number instead of showing 0.
        tvLikeNum.setText(comment.likeNum > 0 ? String.valueOf(comment.likeNum) : "");
        tvLikeNum.setVisibility(comment.likeNum > 0 ? View.VISIBLE : View.GONE);
    }

    private void showReplyMenu(CourseDiscussDetail.Comment comment) {
        // Tells the menu whether the reply is the current user's own.
        CommentReplyLongClickPop pop = new CommentReplyLongClickPop(getContext(), comment.userId == UserManager.getUserId());
        pop.setListener(new CommentReplyLongClickPop.CommentReplyLongClickEventListener() {
            @Override
            public void onSendReplyClick() {
                if (listener != null) listener.onSendCommentReplyClick(comment.id, 3, comment.userName);
            }

            @Override
            public void onLongClickCopy() {
                if (listener != null) listener.onLongClickCopy(comment.content);
            }

            @Override
            public void onReport() {
                if (listener != null) listener.onReport(comment.id);
            }

            @Override
            public void onDel() {
                if (listener != null) listener.onDiscussReplyDel(comment.id);
            }
        });
        // The menu is destroyed on dismiss, so each long press builds a fresh menu bound to that
        // reply.
        new XPopup.Builder(getContext()).moveUpToKeyboard(false).isViewMode(true).isDestroyOnDismiss(true).asCustom(pop).show();
    }

    /**
     * Shows a page of the detail; page 1 also (re)fills the discussion header.
     */
    public void setData(CourseDiscussDetail detail) {
        // Stops the load-more footer first, for the first page as well as for later ones.
        refreshLayout.finishLoadMore();
        info = detail.info;
        CourseDiscussDetail.DetailList list = detail.list;
        // No list, or page 0, counts as page 1. For example, a null list gives page 1, a header
        // refill and, further down, no more data.
        page = list == null || list.page == 0 ? 1 : list.page;
        if (page == 1) {
            CircleImageView header = findViewById(R.id.civ_user_header);
            GlideUtils.loadUserAvatar(getContext(), info.headImg, header);
            header.setOnClickListener(v -> {
                if (listener != null) listener.onUsernameClick(info.userId);
            });
            ((TextView) findViewById(R.id.tv_user_name)).setText(info.userName);
            findViewById(R.id.tv_user_label).setVisibility(View.GONE);
            ExpandLayout tvReply = findViewById(R.id.tv_reply);
            tvReply.setVisibility(TextUtils.isEmpty(info.content) ? View.GONE : View.VISIBLE);
            tvReply.setContent(EaseSmileUtils.getSmiledText(getContext(), info.content));
            ((TextView) findViewById(R.id.tv_time)).setText(DateUtil.getTimeStandard(info.createTime * 1000L));
            ((TextView) findViewById(R.id.tv_all_comment_num)).setText(String.valueOf(info.commentNum));
            showInfoLike();
            NineGridImageView<String> images = findViewById(R.id.ngiv_note_comment);
            if (info.images != null && !info.images.isEmpty()) {
                images.setVisibility(View.VISIBLE);
                images.setAdapter(imageAdapter);
                images.setImagesData(info.images);
                // An image tap opens a full-screen preview at the tapped index, without the
                // download button.
                images.setItemImageClickListener((context, view, index, imageList) -> ImagePreview.getInstance()
                        .setContext(context).setIndex(index).setImageList(info.images).setShowDownButton(false).start());
            } else {
                images.setVisibility(View.GONE);
            }
            // Page 1 replaces the replies, so a reload does not stack on top of the old rows.
            commentList.clear();
        }
        if (list != null && list.list != null) {
            for (CourseDiscussDetail.Comment comment : list.list) {
                // Skips ids that are already listed, such as a reply inserted by addData that the
                // server also returns in a later page.
                if (indexOf(comment.id) < 0) commentList.add(comment);
            }
        }
        commentAdapter.notifyDataSetChanged();
        // No list, or as many rows as the reported count, ends paging. With count 25, pages of 10
        // leave more data after 10 and 20 rows and stop at 25.
        refreshLayout.setNoMoreData(list == null || commentList.size() >= list.count);
    }

    private void showInfoLike() {
        ivLike.setImageResource(info.alikeStatus == 1 ? R.mipmap.ic_praise_big_yes : R.mipmap.ic_praise_big_no);
        // With no likes, the label reads "点赞" instead of 0.
        tvPraiseNum.setText(info.likeNum == 0 ? "点赞" : String.valueOf(info.likeNum));
    }

    /**
     * A new reply goes to the top of the list.
     */
    public void addData(CourseDiscussDetail.Comment comment) {
        commentList.add(0, comment);
        commentAdapter.notifyItemInserted(0);
        // findViewByPosition is null when row 0 has no laid-out view; in that case no scroll
        // happens.
        View first = layoutManager.findViewByPosition(0);
        if (first != null) nestedScrollView.smoothScrollTo(0, first.getTop());
    }

    /**
     * Like state of the discussion: 1 liked, else not; the count moves by one.
     */
    public void setPopLikeStatus(int status) {
        if (info == null) return;
        // Status 1 raises the count by one and any other value lowers it by one: 3 likes with
        // status 2 gives 2 and alikeStatus 0.
        info.likeNum += status == 1 ? 1 : -1;
        info.alikeStatus = status == 1 ? 1 : 0;
        showInfoLike();
    }

    /**
     * Like state of the reply commentId: 1 liked, else not; the count moves by one.
     */
    public void setLikeStatus(int status, int commentId) {
        // Unknown ids, such as a reply dropped by a page-1 reload, are ignored.
        int index = indexOf(commentId);
        if (index < 0) return;
        CourseDiscussDetail.Comment comment = commentList.get(index);
        comment.likeNum += status == 1 ? 1 : -1;
        comment.alikeStatus = status == 1 ? 1 : 0;
        commentAdapter.notifyItemChanged(index, "alike");
    }

    /**
     * A linear search by id, so setLikeStatus and setData's duplicate check each cost one pass
     * over the list.
     */
    private int indexOf(int commentId) {
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).id == commentId) return i;
        }
        return -1;
    }

    /**
     * Loads each grid image with Glide from its URL string. It is kept in a field so every page-1
     * refill reuses one adapter.
     */
    private final NineGridImageViewAdapter<String> imageAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            GlideUtils.loadImage(context, s, imageView);
        }
    };

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at the app's height, so a long reply list fills the screen and scrolls
        // inside it.
        return XPopupUtils.getAppHeight(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_comment_list;
    }

    public interface DiscussDetailPopEventListener {
        void onLoadMore(int page, int pageSize);

        void onSendCommentReplyClick(int id, int type, String userName);

        /**
         * likeStatus is the wanted state: 1 to like, 2 to remove a like.
         */
        void onPraiseOneAnswerClick(int id, int likeStatus);

        void onPraiseComment(int id, int likeStatus);

        void onLongClickCopy(String content);

        void onReport(int id);

        void onDiscussReplyDel(int id);

        void onUsernameClick(int userId);
    }
}
