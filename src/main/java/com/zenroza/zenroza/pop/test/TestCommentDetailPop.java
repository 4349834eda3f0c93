/*
 * A bottom popup that shows one top-level test comment and, below it, a paged list of its replies.
 * Loading pages, liking, replying, reporting, deleting and copying are handed to a
 * CommonDetailPopEventListener. The host then pushes the results back through setData,
 * setAlikeTestComment, setAlikeComment, removeAt and addData. The popup keeps the reply list, the
 * page counter, the sort type and the top comment's like state, and these methods update them.
 * setListener should be called before initData or any click, because most actions do nothing, or
 * need a listener, when none is set; setData needs the views that onCreate binds.
 */
package com.zenroza.zenroza.pop.test;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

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
import com.zenroza.commoncore.utils.ScreenUtils;
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.test.TestCommentDetail;
import com.zenroza.zenroza.bean.test.TestCommentInfo;
import com.zenroza.zenroza.bean.test.TestCommentReply;
import com.zenroza.zenroza.listener.FastClickListener;
import com.zenroza.zenroza.pop.common.CommentReplyLongClickPop;
import com.zenroza.zenroza.pop.common.FilterAttachPop;
import com.zenroza.zenroza.utils.ClickableMovementMethod;
import com.zenroza.zenroza.utils.DateUtil;
import com.zenroza.zenroza.utils.GlideUtils;
import com.zenroza.zenroza.utils.SpanUtils;
import com.zenroza.zenroza.view.user.UserCenterActivity;
import com.zenroza.zenroza.widget.ExpandLayout;
import com.zenroza.zenroza.widget.emojicon.EaseSmileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements the filter popup's listener so that the sort choice made in FilterAttachPop comes
 * back through onTypeChange.
 */
public class TestCommentDetailPop extends BottomPopupView implements FilterAttachPop.FilterPopListener {
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView nestedScrollView;
    private RecyclerView recyclerView;
    //一级评论
    private CircleImageView userHeader;
    private TextView tvUserName;
    private TextView tvUserLabel;
    private ExpandLayout tvReply;
    private NineGridImageView<String> commentImages;
    private TextView tvTime;
    private ImageView ivLike;
    private TextView tvPraiseNum;
    //二级评论
    private TextView tvAllCommentNum;
    private ImageView ivFilterType;
    private TextView tvFilterType;
    private LinearLayout llDiscuss;
    private EasyAdapter<TestCommentReply> commentAdapter;
    private CommonDetailPopEventListener listener;
    private FilterAttachPop filterAttachPop;
    /**
     * Last page applied by setData, taken from the response. Load-more asks for page + 1, and
     * initData resets it to 1.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Backing list shared with commentAdapter. It is changed in place, and each change is followed
     * by the matching notify call so adapter positions stay in step with it.
     */
    private final List<TestCommentReply> commentList = new ArrayList<>();
    private String userName;
    /**
     * Id of the top-level comment, set by setData. showDiscussDialog uses it as the reply target.
     */
    private int id;
    private TextView tvSaySomething;
    /**
     * Sort type sent with every load request: 1 is labelled "热门" and 2 is labelled "时间".
     */
    private int type = 1;
    private TestCommentDetail info;
    /**
     * Like state of the top comment: 0 means not liked, so a click asks to like (1); any other
     * value asks to unlike (2).
     */
    private int oneAlikeAnswer;
    /**
     * Local like count for the top comment. It is loaded only when page 1 arrives and is then
     * moved by one on each setAlikeTestComment call.
     */
    private int likeNum;
    private CommentReplyLongClickPop commentReplyLongClickPop;
    private LinearLayoutManager layoutManager;


    /**
     * Image adapter for the nine-grid; each URL is loaded into its cell through GlideUtils.
     */
    private final NineGridImageViewAdapter<String> mImageAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            GlideUtils.loadImage(context, s, imageView);
        }
    };

    public int getType() {
        return type;
    }

    public void setListener(CommonDetailPopEventListener listener) {
        this.listener = listener;
    }

    public TestCommentDetailPop(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        tvFilterType.setText("热门");
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page is requested without moving the counter, so from page 1 this asks for
            // page 2. setData moves the counter once the page arrives.
            if (listener != null) listener.onLoadMore(page + 1, pageSize, type);
        });
        // Binds one reply row per entry of commentList, using the item_comment_reply layout.
        commentAdapter = new EasyAdapter<TestCommentReply>(commentList, R.layout.item_comment_reply) {
            @Override
            protected void bind(ViewHolder holder, TestCommentReply comment, int position) {
                CircleImageView userHeader = holder.getView(R.id.civ_user_header);
                TextView tvUserName = holder.getView(R.id.tv_user_name);
                TextView tvLabel = holder.getView(R.id.tv_label);
                EmojiTextView tvReply = holder.getView(R.id.tv_reply);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivPraise = holder.getView(R.id.iv_praise);
                // A twoAlikeAnswer of 1 shows the filled praise icon; any other value shows the
                // empty one.
                if (comment.getTwoAlikeAnswer() == 1) {
                    ivPraise.setImageResource(R.mipmap.icon_praise_yes);
                } else {
                    ivPraise.setImageResource(R.mipmap.icon_praise_no);
                }
                userHeader.setOnClickListener(new FastClickListener() {
                    @Override
                    protected void onClick() {
                        UserCenterActivity.start(getContext(), comment.getUserId());
                    }
                });
                ivPraise.setOnClickListener(new FastClickListener() {
                    @Override
                    protected void onClick() {
                        //点赞
                        if (comment.getTwoAlikeAnswer() == 0) {
                            listener.onPraiseComment(comment.getId(), 1);
                        } else {
                            listener.onPraiseComment(comment.getId(), 2);
                        }
                    }
                });
                TextView tvPraiseNum = holder.getView(R.id.tv_like_num);
                GlideUtils.loadUserAvatar(getContext(), comment.getHeadImg(), userHeader);
                // The label is shown only for userType 3.
                if (comment.getUserType() != 3) {
                    tvLabel.setVisibility(View.GONE);
                } else {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(comment.getUserLabel());
                }
                tvUserName.setText(comment.getUserName());
                // A replyPid above 0 marks a reply to another reply. It gets a clickable "回复 name"
                // prefix ahead of the content. The movement method makes that span respond to
                // taps. Setting movement methods on a TextView turns clickable back on, so
                // clickable and long-clickable are reset to false; this lets taps outside the span
                // still reach the row's click listeners.
                if (comment.getReplyPid() > 0) {
                    tvReply.setText(SpanUtils.setReplySpanLabel(getContext(), "回复 ", comment.getReplyUserName(), () -> {
                        if (listener != null) {
                            listener.onUsernameClick(comment.getReplyUserId());
                        }
                    }));
                    tvReply.append(EaseSmileUtils.getSmiledText(getContext(), comment.getContent()));
                    tvReply.setMovementMethod(ClickableMovementMethod.getInstance());
                    tvReply.setClickable(false);
                    tvReply.setLongClickable(false);
                } else {
                    tvReply.setText(EaseSmileUtils.getSmiledText(getContext(), comment.getContent()));
                }
                // createTime is in seconds and is scaled to milliseconds for formatting.
                tvTime.setText(DateUtil.getTimeStandard(comment.getCreateTime() * 1000L));
                // A count of 3 shows "3"; a count of 0 hides the view entirely.
                tvPraiseNum.setText(comment.getLikeNum() > 0 ? comment.getLikeNum() + "" : "");
                tvPraiseNum.setVisibility(comment.getLikeNum() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void bindWithPayloads(ViewHolder holder, TestCommentReply testCommentReply, int position, List<?> payloads) {
                if (payloads.isEmpty()) {
                    super.bindWithPayloads(holder, testCommentReply, position, payloads);
                } else {
                    if (payloads.contains("alike")) {
                        ImageView ivPraise = holder.getView(R.id.iv_praise);
                        if (testCommentReply.getTwoAlikeAnswer() == 1) {
                            ivPraise.setImageResource(R.mipmap.icon_praise_yes);
                        } else {
                            ivPraise.setImageResource(R.mipmap.icon_praise_no);
                        }
                        TextView tvPraiseNum = holder.getView(R.id.tv_like_num);
                        tvPraiseNum.setText(testCommentReply.getLikeNum() > 0 ? testCommentReply.getLikeNum() + "" : "");
                        tvPraiseNum.setVisibility(testCommentReply.getLikeNum() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        };
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                TestCommentReply info = commentList.get(position);
                if (listener != null) {
                    listener.onSendCommentReplyClick(info.getId(), info.getUserName());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                TestCommentReply reply = commentList.get(position);
                boolean showDel = reply.getUserId() == UserManager.getUserId();
                commentReplyLongClickPop = new CommentReplyLongClickPop(getContext(), showDel);
                commentReplyLongClickPop.setListener(new CommentReplyLongClickPop.CommentReplyLongClickEventListener() {
                    @Override
                    public void onSendReplyClick() {
                        if (listener != null) {
                            listener.onSendCommentReplyClick(reply.getId(), reply.getUserName());
                        }
                    }

                    @Override
                    public void onLongClickCopy() {
                        if (listener != null) {
                            listener.onLongClickCopy(reply.getContent());
                        }
                    }

                    @Override
                    public void onReport() {
                        if (listener != null) {
                            listener.onReport(reply.getId());
                        }
                    }

                    @Override
                    public void onDel() {
                        if (listener != null) {
                            listener.onDel(reply.getId(), position);
                        }
                    }
                });
                // A new long-click popup is built and destroyed on each long press, so it never
                // holds a stale reply.
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(commentReplyLongClickPop)
                        .show();
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });
        recyclerView.setAdapter(commentAdapter);
        tvSaySomething.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                showDiscussDialog();
            }
        });
        llDiscuss.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                showDiscussDialog();
            }
        });
    }

    /**
     * Starts a reply to the top-level comment. It uses id and userName, which setData fills;
     * before page 1 arrives they are 0 and null.
     */
    private void showDiscussDialog() {
        //评论一级评论
        if (listener != null) {
            listener.onSendCommentReplyClick(id, userName);
        }
    }


    /**
     * Binds the header, list and filter views from pop_common_comment_list and wires the filter
     * and back buttons.
     */
    public void initView() {
        ImageView imgBack = findViewById(R.id.img_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerview);
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        userHeader = findViewById(R.id.civ_user_header);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserLabel = findViewById(R.id.tv_user_label);
        tvReply = findViewById(R.id.tv_reply);
        tvSaySomething = findViewById(R.id.tv_say_something);
        commentImages = findViewById(R.id.ngiv_note_comment);
        tvTime = findViewById(R.id.tv_time);
        ivLike = findViewById(R.id.iv_like);
        tvPraiseNum = findViewById(R.id.tv_praise_num);
        tvAllCommentNum = findViewById(R.id.tv_all_comment_num);

        LinearLayout llFilterType = findViewById(R.id.ll_filter_type);
        ivFilterType = findViewById(R.id.iv_filter_type);
        tvFilterType = findViewById(R.id.tv_filter_type);
        llDiscuss = findViewById(R.id.ll_discuss);
        // Each tap builds a fresh FilterAttachPop seeded with the current type and anchors it
        // under the filter icon; the pick returns through onTypeChange.
        llFilterType.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                filterAttachPop = new FilterAttachPop(getContext(), type);
                filterAttachPop.setListener(TestCommentDetailPop.this);
                new XPopup.Builder(getContext())
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .atView(ivFilterType)
                        .hasShadowBg(true)
                        .offsetY(XPopupUtils.dp2px(getContext(), 6.0f))
                        .asCustom(filterAttachPop
                                .setBubbleBgColor(Color.WHITE)
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 14.0f))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 10.0f))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 0f))
                        ).show();
            }
        });
        imgBack.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * Applies one page of the host's response. Page 1 redraws the header and replaces the reply
     * list; later pages append only the replies whose ids are not already shown. Either way,
     * load-more is switched off once the list holds count items.
     */
    public void setData(TestCommentInfo commentInfoBean) {
        // Ends the load-more spinner whether this call answers load-more or a fresh load.
        refreshLayout.finishLoadMore();
        page = commentInfoBean.getPage();
        info = commentInfoBean.getInfo();
        id = info.getId();
        oneAlikeAnswer = info.getOneAlikeAnswer();
        // These listeners are re-set on every call, so they act on the newest info.
        ivLike.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                if (listener != null) {
                    if (oneAlikeAnswer == 0) {
                        listener.onPraiseOneAnswerClick(info.getId(), 1);
                    } else {
                        listener.onPraiseOneAnswerClick(info.getId(), 2);
                    }
                }
            }
        });
        userHeader.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                UserCenterActivity.start(getContext(), info.getUserId());
            }
        });
        // The discuss button gets a 21dp right margin when the comment author is not the logged-in
        // user, and none when they are.
        if (commentInfoBean.getInfo().getUserId() != UserManager.getUserId()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llDiscuss.getLayoutParams();
            lp.rightMargin = ScreenUtils.dip2px(getContext(), 21f);
            llDiscuss.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llDiscuss.getLayoutParams();
            lp.rightMargin = 0;
            llDiscuss.setLayoutParams(lp);
        }
        // The header fields, including userName and likeNum, are refreshed only for page 1.
        if (commentInfoBean.getPage() == 1) {
            GlideUtils.loadUserAvatar(getContext(), info.getHeadImg(), userHeader);
            tvUserName.setText(info.getUsername());
            userName = info.getUsername();
            likeNum = info.getLikeNum();
            if (info.getUserType() != 3) {
                tvUserLabel.setVisibility(View.GONE);
            } else {
                tvUserLabel.setVisibility(View.VISIBLE);
                tvUserLabel.setText(info.getUserLabel());
            }
            if (TextUtils.isEmpty(info.getContent())) {
                tvReply.setVisibility(View.GONE);
            } else {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setContent(EaseSmileUtils.getSmiledText(getContext(), info.getContent()));
            }
            tvTime.setText(DateUtil.getTimeStandard(info.getCreateTime() * 1000L));
            if (info.getLikeNum() == 0) {
                tvPraiseNum.setText("点赞");
            } else {
                tvPraiseNum.setText(String.valueOf(info.getLikeNum()));
            }
            if (info.getOneAlikeAnswer() == 1) {
                ivLike.setImageResource(R.mipmap.ic_praise_big_yes);
            } else {
                ivLike.setImageResource(R.mipmap.ic_praise_big_no);
            }
            tvAllCommentNum.setText(String.valueOf(info.getCommentNum()));
            // Images arrive as one comma-separated string: "a.jpg,b.jpg" gives two cells. Tapping
            // a cell opens a preview of the same list at that index.
            if (info.getImages() == null || info.getImages().isEmpty()) {
                commentImages.setVisibility(View.GONE);
            } else {
                commentImages.setVisibility(View.VISIBLE);
                commentImages.setAdapter(mImageAdapter);
                List<String> imageUrls = Arrays.asList(info.getImages().split(","));
                commentImages.setImagesData(imageUrls);
                commentImages.setItemImageClickListener(((context, imageView, index, list) -> {
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setIndex(index)
                            .setImageList(imageUrls)
                            .setShowDownButton(false)
                            .start();
                }));
            }
            // The old size is read before clearing so that the removal notice covers every old
            // row. The new rows are then announced from position 0.
            int size = commentList.size();
            commentList.clear();
            commentAdapter.notifyItemRangeRemoved(0, size);
            if (commentInfoBean.getList() != null) {
                commentList.addAll(commentInfoBean.getList());
                commentAdapter.notifyItemRangeInserted(0, commentInfoBean.getList().size());
            }
        } else {
            // Replies already in the list are skipped, because addData can shift server pages. For
            // example, if the list holds ids 5, 6, 7 and the page brings 7 and 8, only 8 is
            // appended, at position 3.
            int size = commentList.size();
            if (commentInfoBean.getList() != null) {
                Set<Integer> currentIds = new HashSet<>();
                for (int i = 0; i < commentList.size(); i++) {
                    currentIds.add(commentList.get(i).getId());
                }
                List<TestCommentReply> newData = new ArrayList<>();
                for (int i = 0; i < commentInfoBean.getList().size(); i++) {
                    TestCommentReply reply = commentInfoBean.getList().get(i);
                    if (!currentIds.contains(reply.getId())) {
                        newData.add(reply);
                    }
                }
                if (!newData.isEmpty()) {
                    commentList.addAll(newData);
                    commentAdapter.notifyItemRangeInserted(size, newData.size());
                }
            }
        }
        // count is the total number of replies. With 10 of 25 loaded, load-more stays on; with 25
        // of 25 loaded, it is disabled.
        refreshLayout.setNoMoreData(commentList.size() >= commentInfoBean.getCount());
    }


    /**
     * Applies the like result for the top comment and ignores results meant for other comment ids;
     * info must already be set by setData. A tag of 1 fills the icon and adds one; any other tag
     * empties it and subtracts one. A count of 0 shows "点赞".
     */
    public void setAlikeTestComment(int infoId, int tag) {
        if (infoId != info.getId()) {
            return;
        }
        oneAlikeAnswer = tag;
        if (tag == 1) {
            ivLike.setImageResource(R.mipmap.ic_praise_big_yes);
            likeNum++;

        } else {
            ivLike.setImageResource(R.mipmap.ic_praise_big_no);
            likeNum--;
        }
        if (likeNum == 0) {
            tvPraiseNum.setText("点赞");
        } else {
            tvPraiseNum.setText(String.valueOf(likeNum));
        }

    }

    /**
     * Finds the first reply with this id, sets its like state and moves its count by one. It then
     * notifies with the "alike" payload, so only that row's praise views rebind.
     */
    public void setAlikeComment(int id, int tag) {
        for (int i = 0; i < commentList.size(); i++) {
            TestCommentReply comment = commentList.get(i);
            if (comment.getId() != id) {
                continue;
            }
            comment.setTwoAlikeAnswer(tag);
            int likeNum = comment.getLikeNum();
            if (tag == 1) {
                comment.setLikeNum(likeNum + 1);
            } else {
                comment.setLikeNum(likeNum - 1);
            }
            commentAdapter.notifyItemChanged(i, "alike");
            break;
        }
    }

    /**
     * Removes the reply at a position taken from the long-click menu and lowers the shown total. A
     * total of 0 is shown as "回复".
     */
    public void removeAt(int position) {
        commentList.remove(position);
        info.setCommentNum(info.getCommentNum() - 1);
        tvAllCommentNum.setText(info.getCommentNum() == 0 ? "回复" : info.getCommentNum() + "");
        commentAdapter.notifyItemRemoved(position);
    }

    /**
     * Puts a newly sent reply at the top and raises the total. It then scrolls the outer
     * NestedScrollView to the first row. findViewByPosition returns null when row 0 is not laid
     * out, and then no scroll happens.
     */
    public void addData(TestCommentReply data) {
        commentList.add(0, data);
        info.setCommentNum(info.getCommentNum() + 1);
        tvAllCommentNum.setText(info.getCommentNum() == 0 ? "回复" : info.getCommentNum() + "");
        commentAdapter.notifyItemInserted(0);
        View view = layoutManager.findViewByPosition(0);
        if (view != null) {
            int top = view.getTop();
            nestedScrollView.smoothScrollTo(0, top);
        }
    }

    /**
     * Requests page 1 with the current sort type, only when a listener is set; the following
     * setData call rebuilds the header and replaces the list.
     */
    public void initData() {
        if (listener != null) {
            page = 1;
            listener.onInitData(1, pageSize, type);
        }
    }

    /**
     * Lets the popup grow to the full app height.
     */
    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getAppHeight(getContext());
    }

    /**
     * Stores the new sort type and relabels the filter. Values other than 1 and 2 keep the old
     * label. This method does not reload the list itself; the listener is told and decides what to
     * do.
     */
    @Override
    public void onTypeChange(int type) {
        this.type = type;
        if (type == 1) {
            tvFilterType.setText("热门");
        } else if (type == 2) {
            tvFilterType.setText("时间");
        }
        if (listener != null) {
            listener.onTypeChangeClick(type);
        }
    }

    /**
     * Callbacks the popup raises. The praise methods take 1 to like and 2 to unlike, and onDel's
     * pos is the adapter position to pass back to removeAt.
     */
    public interface CommonDetailPopEventListener {
        void onLoadMore(int page, int pageSize, int type);

        void onInitData(int page, int pageSize, int type);

        void onPraiseOneAnswerClick(int id, int praise);

        void onSendCommentReplyClick(int id, String username);

        void onTypeChangeClick(int type);

        void onPraiseComment(int id, int praise);

        void onReport(int id);

        void onDel(int id, int pos);

        void onLongClickCopy(String content);

        void onUsernameClick(int userId);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_common_comment_list;
    }
}
