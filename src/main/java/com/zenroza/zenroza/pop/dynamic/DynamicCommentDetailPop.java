/*
 * Shows one comment in a bottom sheet: its author, text, images, time and like count, above a
 * paged list of its replies that can be sorted two ways. It does no loading itself. Every request
 * goes out through a CommentDetailPopEventListener, and the caller pushes results back with
 * setData, setAlikeNote, setAlikeComment, addData and removeAt. setData with page 1 rebuilds the
 * header and replaces the list, and later pages are appended with duplicate reply ids skipped. The
 * views are bound in onCreate, so the sheet must be created before setData or the other update
 * methods are called.
 */
package com.zenroza.zenroza.pop.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.bean.dynamic.DynamicCommentInfoBean;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 笔记、想法评论
 */
public class DynamicCommentDetailPop extends BottomPopupView implements FilterAttachPop.FilterPopListener {
    /**
     * Like state of the main comment, where 1 means liked. The ivLike click reads it to send 1
     * (like) or 2 (unlike). setData and setAlikeNote overwrite it.
     */
    private int oneAlikeAnswer;
    /**
     * Id of the main comment, taken from info.id on every setData call. showDiscussDialog uses it
     * as the reply target.
     */
    private int id;
    /**
     * Author name of the main comment. It is set only when page 1 arrives and is passed along with
     * id when replying to the main comment.
     */
    private String userName;
    private LinearLayout llDiscuss;
    /**
     * Built over commentList itself, so every change to commentList must be followed by the
     * matching notify call.
     */
    private EasyAdapter<DynamicCommentInfoBean.DynamicCommentReply> commentAdapter;
    private FilterAttachPop filterAttachPop;
    private ExpandLayout tvReply;
    private TextView tvSaySomething;
    private LinearLayout llFilterType;
    private ImageView ivFilterType;
    private TextView tvFilterType;
    private ImageView ivLike;
    private RecyclerView recyclerView;
    private TextView tvPraiseNum;
    private TextView tvAllCommentNum;
    //评论笔记列表
    private int page = 1;
    /**
     * Sent with every onRefresh and onLoadMore request.
     */
    private final int pageSize = 10;
    /**
     * The same list instance the adapter displays. It is final so the adapter's reference never
     * goes stale.
     */
    private final List<DynamicCommentInfoBean.DynamicCommentReply> commentList = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    /**
     * Position of the reply whose praise icon was tapped last. setAlikeComment applies the server
     * result to this position, and it only changes on the next tap.
     */
    private int clickIndex;
    /**
     * Kept so addData can look up the row view at position 0.
     */
    private LinearLayoutManager layoutManager;
    private CircleImageView userHeader;
    private TextView tvUserName;
    private TextView tvUserLabel;
    private TextView tvTime;

    private NineGridImageView<String> commentImages;

    private ImageView ivBack;

    /**
     * Sort mode: 1 shows "热门" and 2 shows "时间". It is passed with load requests and handed to the
     * filter pop as the current choice.
     */
    private int type = 1;

    private SmartRefreshLayout refreshLayout;

    /**
     * Local like count of the main comment. It is loaded on page 1 and then stepped by
     * setAlikeNote instead of being reloaded.
     */
    private int likeNum;
    private CommentReplyLongClickPop commentReplyLongClickPop;

    /**
     * Lets the caller read the current sort mode when building its own requests.
     */
    public int getType() {
        return type;
    }

    public DynamicCommentDetailPop(Context context) {
        super(context);
    }

    /**
     * Every outgoing action goes through this listener. Most handlers skip their call when it is
     * null.
     */
    public void setListener(CommentDetailPopEventListener listener) {
        this.listener = listener;
    }

    private CommentDetailPopEventListener listener;

    /**
     * Binds views, sets the default "热门" label, and wires the list, the adapter and the reply
     * entry points. XPopup calls this once the layout is inflated.
     */
    protected void onCreate() {
        super.onCreate();
        initView();
        tvFilterType.setText("热门");
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (listener != null) {
                // The next page is requested without moving the counter, so with page 1 loaded
                // this asks for page 2. setData moves the counter once the page arrives.
                listener.onLoadMore(page + 1, pageSize, type);
            }
        });

        // Rows use item_note_reply. A full bind sets the avatar, name, label, text, time, praise
        // icon and count.
        commentAdapter = new EasyAdapter<DynamicCommentInfoBean.DynamicCommentReply>(commentList, R.layout.item_note_reply) {
            @Override
            protected void bind(ViewHolder viewHolder, DynamicCommentInfoBean.DynamicCommentReply comment, int position) {
                CircleImageView circleImageView = (CircleImageView) viewHolder.getView(R.id.civ_user_header);
                TextView userName = (TextView) viewHolder.getView(R.id.tv_user_name);
                //用户标签
                TextView tvLabel = (TextView) viewHolder.getView(R.id.tv_label);
                EmojiTextView tvReply = (EmojiTextView) viewHolder.getView(R.id.tv_reply);
                TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
                ImageView ivPraise = (ImageView) viewHolder.getView(R.id.iv_praise);
                // 1 shows the filled praise icon. Any other value shows the empty one.
                if (comment.twoAlikeAnswer == 1) {
                    ivPraise.setImageResource(R.mipmap.icon_praise_yes);
                } else {
                    ivPraise.setImageResource(R.mipmap.icon_praise_no);
                }
                circleImageView.setOnClickListener(new FastClickListener() {
                    @Override
                    protected void onClick() {
                        UserCenterActivity.start(getContext(), comment.userId);
                    }
                });
                ivPraise.setOnClickListener(new FastClickListener() {
                    @Override
                    protected void onClick() {
                        // The reply is located in commentList at tap time, so setAlikeComment can
                        // find the same row when the result comes back.
                        clickIndex = commentList.indexOf(comment);

                        // Not yet liked (0) sends 1 to like. Otherwise it sends 2 to unlike.
                        if (comment.twoAlikeAnswer == 0) {
                            listener.onPraiseComment(comment.id, 1);
                        } else {
                            listener.onPraiseComment(comment.id, 2);
                        }
                    }
                });

                TextView tvLikeNum = (TextView) viewHolder.getView(R.id.tv_like_num);

                GlideUtils.loadUserAvatar(getContext(), comment.headImg, circleImageView);

                // Only userType 3 shows the label text. Every other type hides it.
                if (comment.userType != 3) {
                    tvLabel.setVisibility(View.GONE);
                } else {
                    tvLabel.setVisibility(View.VISIBLE);
                    tvLabel.setText(comment.userLabel);
                }
                userName.setText(comment.userName);

                // A positive replyPid marks a reply to another reply. The text becomes "回复 " plus
                // a clickable name that raises onUsernameClick, followed by the emoji-converted
                // content.
                if (comment.replyPid > 0) {
                    tvReply.setText(SpanUtils.setReplySpanLabel(getContext(), "回复 ", comment.replyUserName, () -> {
                        if (listener != null) {
                            listener.onUsernameClick(comment.replyUserId);
                        }
                    }));
                    tvReply.append(EaseSmileUtils.getSmiledText(getContext(), comment.content));
                    // The movement method makes the name span clickable. Setting it also turns the
                    // TextView clickable and long-clickable, and the next two lines undo that so
                    // taps and long presses still reach the row's item handlers.
                    tvReply.setMovementMethod(ClickableMovementMethod.getInstance());
                    tvReply.setClickable(false);
                    tvReply.setLongClickable(false);
                } else {
                    tvReply.setText(EaseSmileUtils.getSmiledText(getContext(), comment.content));
                }

                // createTime is in seconds and DateUtil takes milliseconds, e.g. 1700000000
                // becomes 1700000000000.
                tvTime.setText(DateUtil.getTimeStandard(comment.createTime * 1000L));
                // A count of 5 shows "5". A count of 0 is hidden, and any other non-positive count
                // shows empty text.
                tvLikeNum.setText(comment.likeNum > 0 ? comment.likeNum + "" : "");
                tvLikeNum.setVisibility(comment.likeNum != 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            protected void bindWithPayloads(ViewHolder holder, DynamicCommentInfoBean.DynamicCommentReply comment, int position, List<?> payloads) {
                if (payloads.isEmpty()) {
                    super.bindWithPayloads(holder, comment, position, payloads);
                } else {
                    if (payloads.contains("alike")) {
                        ImageView ivPraise = (ImageView) holder.getView(R.id.iv_praise);
                        if (comment.twoAlikeAnswer == 1) {
                            ivPraise.setImageResource(R.mipmap.icon_praise_yes);
                        } else {
                            ivPraise.setImageResource(R.mipmap.icon_praise_no);
                        }
                        TextView tvLikeNum = (TextView) holder.getView(R.id.tv_like_num);
                        tvLikeNum.setText(comment.likeNum > 0 ? comment.likeNum + "" : "");
                        tvLikeNum.setVisibility(comment.likeNum == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        };
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row starts a reply addressed to that reply's author.
                DynamicCommentInfoBean.DynamicCommentReply comment = commentList.get(position);
                if (listener != null) {
                    listener.onSendCommentReplyClick(comment.id, comment.userName);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                DynamicCommentInfoBean.DynamicCommentReply docsCommentReply = commentList.get(position);
                // isSelf compares the logged-in user id with the reply author's id and is handed
                // to CommentReplyLongClickPop.
                boolean isSelf = UserManager.getUserId() == docsCommentReply.userId;
                commentReplyLongClickPop = new CommentReplyLongClickPop(getContext(), isSelf);
                commentReplyLongClickPop.setListener(new CommentReplyLongClickPop.CommentReplyLongClickEventListener() {
                    @Override
                    public void onSendReplyClick() {
                        if (listener != null) {
                            listener.onSendCommentReplyClick(docsCommentReply.id, docsCommentReply.userName);
                        }
                    }

                    @Override
                    public void onLongClickCopy() {
                        if (listener != null) {
                            listener.onLongClickCopy(docsCommentReply.content);
                        }
                    }

                    @Override
                    public void onReport() {
                        if (listener != null) {
                            listener.onReport(docsCommentReply.id);
                        }
                    }

                    @Override
                    public void onDel() {
                        if (listener != null) {
                            // The adapter position is forwarded so the caller can pass it back to
                            // removeAt once the delete succeeds.
                            listener.onReplyDel(docsCommentReply.id, position);
                        }
                    }
                });
                // A new pop is built on every long press, and isDestroyOnDismiss releases it when
                // it closes.
                new XPopup.Builder(getContext())
                        .moveUpToKeyboard(false)
                        .isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(commentReplyLongClickPop)
                        .show();
                // Returning true consumes the long press so the item click does not also fire.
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
     * Starts a reply to the main comment itself rather than to a row, using id and userName from
     * setData.
     */
    private void showDiscussDialog() {
        if (listener != null) {
            listener.onSendCommentReplyClick(id, userName);
        }
    }

    /**
     * Binds header and list views by id. It also wires the sort selector and the back button,
     * which closes the sheet.
     */
    public void initView() {
        ivBack = findViewById(R.id.img_back);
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
        llFilterType = findViewById(R.id.ll_filter_type);
        ivFilterType = findViewById(R.id.iv_filter_type);
        tvFilterType = findViewById(R.id.tv_filter_type);
        llDiscuss = findViewById(R.id.ll_discuss);

        llFilterType.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {

                // The filter pop receives the current type and reports the choice back through
                // onTypeChange, because this class is its listener.
                filterAttachPop = new FilterAttachPop(getContext(), type);
                filterAttachPop.setListener(DynamicCommentDetailPop.this);
                // The bubble is anchored under ivFilterType, 6dp below it, with a white background
                // and a 14x10dp square-tipped arrow.
                new XPopup.Builder(getContext()).
                        isViewMode(true)
                        .isDestroyOnDismiss(true)
                        .atView(ivFilterType).hasShadowBg(true)
                        .offsetY(XPopupUtils.dp2px(getContext(), 6))
                        .asCustom(filterAttachPop
                                .setBubbleBgColor(Color.WHITE)
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 14))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 10))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 0)))
                        .show();
            }
        });

        ivBack.setOnClickListener(view -> dismiss());
    }

    /**
     * Main entry for server results. The like and avatar click handlers are rebound on every call
     * and capture the latest info.
     */
    public void setData(DynamicCommentInfoBean bean) {
        // Ends the load-more spinner started by the listener in onCreate.
        refreshLayout.finishLoadMore();
        // Taking page from the response makes the next load-more request bean.page + 1.
        page = bean.page;
        DynamicCommentInfoBean.Info info = bean.info;
        id = info.id;
        oneAlikeAnswer = info.oneAlikeAnswer;
        ivLike.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                if (listener != null) {
                    if (oneAlikeAnswer == 0) {
                        listener.onPraiseOneAnswerClick(info.id, 1);
                    } else {
                        listener.onPraiseOneAnswerClick(info.id, 2);
                    }
                }
            }
        });
        userHeader.setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                UserCenterActivity.start(getContext(), info.userId);
            }
        });
        // Page 1 means a fresh load, either the first one or after a refresh or sort change, so
        // the header is redrawn and the list replaced.
        if (bean.page == 1) {
            GlideUtils.loadUserAvatar(getContext(), info.headImg, userHeader);
            tvUserName.setText(info.userName);
            userName = info.userName;

            likeNum = info.likeNum;
            if (info.userType != 3) {
                tvUserLabel.setVisibility(View.GONE);
            } else {
                tvUserLabel.setVisibility(View.VISIBLE);
                tvUserLabel.setText(info.userLabel);
            }

            // Empty or null content hides the text block completely.
            if (TextUtils.isEmpty(info.content)) {
                tvReply.setVisibility(View.GONE);
            } else {
                tvReply.setVisibility(View.VISIBLE);
                tvReply.setContent(EaseSmileUtils.getSmiledText(getContext(), info.content));
            }


            tvTime.setText(DateUtil.getTimeStandard(info.createTime * 1000L));
            // A count of zero shows the word "点赞" instead of "0".
            if (info.likeNum == 0) {
                tvPraiseNum.setText("点赞");
            } else {
                tvPraiseNum.setText(String.valueOf(info.likeNum));
            }
            if (info.oneAlikeAnswer == 1) {
                ivLike.setImageResource(R.mipmap.ic_praise_big_yes);
            } else {
                ivLike.setImageResource(R.mipmap.ic_praise_big_no);
            }
            tvAllCommentNum.setText(String.valueOf(info.commentNum));

            // The image grid is shown only for a non-empty list. A tap opens a preview of the full
            // list starting at the tapped index, with the download button hidden.
            if (info.images != null && !info.images.isEmpty()) {
                commentImages.setVisibility(View.VISIBLE);
                commentImages.setAdapter(mImageAdapter);
                commentImages.setImagesData(info.images);
                commentImages.setItemImageClickListener((context, view, index, imageList) -> {
                    ImagePreview.getInstance()
                            .setContext(context)
                            .setIndex(index)
                            .setImageList(info.images)
                            .setShowDownButton(false)
                            .start();
                });
            } else {
                commentImages.setVisibility(View.GONE);
            }


            // The old size is captured before clear so the adapter is told exactly how many rows
            // went away before the new rows are inserted.
            int size = commentList.size();
            commentList.clear();
            commentAdapter.notifyItemRangeRemoved(0, size);

            if (bean.list != null) {
                commentList.addAll(bean.list);
                commentAdapter.notifyItemRangeInserted(0, bean.list.size());
            }
        } else {
            // Later pages are appended after dropping replies whose id is already shown. For
            // example, with ids 1..10 loaded and a response of 9..18, only 11..18 are inserted,
            // starting at position 10.
            int preSize = commentList.size();
            if (bean.list != null) {
                Set<Integer> existingIds = new HashSet<>();//用来存放已有内容的id

                for (int i = 0; i < commentAdapter.getData().size(); i++) {

                    existingIds.add(commentAdapter.getData().get(i).id);

                }

                List<DynamicCommentInfoBean.DynamicCommentReply> tempList = new ArrayList<>();//临时集合，取出去重后的数据用于刷新

                for (int i = 0; i < bean.list.size(); i++) {
                    DynamicCommentInfoBean.DynamicCommentReply item = bean.list.get(i);
                    if (!existingIds.contains(item.id)) {//比对id
                        tempList.add(item);//id不同就是新数据
                    }
                }
                // Nothing is notified when every reply in the page was a duplicate.
                if (!tempList.isEmpty()) {//判断有没有新数据
                    commentList.addAll(tempList);
                    commentAdapter.notifyItemRangeInserted(preSize, tempList.size());
                }
            }
        }

        // Load-more stops once the shown reply count reaches bean.count. For example, 25 of 25
        // loaded disables it, while 20 of 25 keeps it on.
        refreshLayout.setNoMoreData(commentList.size() >= bean.count);

    }


    /**
     * Applies the result of onPraiseOneAnswerClick: 1 marks liked and adds one, anything else
     * marks unliked and subtracts one. For example, 3 likes plus value 1 shows "4", and 1 like
     * plus value 2 shows "点赞".
     */
    public void setAlikeNote(int value) {
        this.oneAlikeAnswer = value;

        if (value == 1) {
            ivLike.setImageResource(R.mipmap.ic_praise_big_yes);
            likeNum = ++likeNum;
        } else {
            ivLike.setImageResource(R.mipmap.ic_praise_big_no);
            likeNum = --likeNum;
        }

        if (likeNum == 0) {
            tvPraiseNum.setText("点赞");
        } else {
            tvPraiseNum.setText(String.valueOf(likeNum));
        }
    }

    /**
     * Loads each grid image URL through GlideUtils. As a field initializer it is ready before
     * setData attaches it.
     */
    private final NineGridImageViewAdapter<String> mImageAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            GlideUtils.loadImage(context, s, imageView);
        }
    };


    /**
     * position indexes commentList, normally the value sent with onReplyDel. The whole list is
     * then rebound.
     */
    public void removeAt(int position) {
        commentList.remove(position);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Puts a newly posted reply at the top. The outer NestedScrollView scrolls to that row only
     * when a view is attached at position 0; otherwise it stays where it is.
     */
    public void addData(DynamicCommentInfoBean.DynamicCommentReply bean) {
        commentList.add(0, bean);
        commentAdapter.notifyItemInserted(0);
        View view = layoutManager.findViewByPosition(0);
        if (view != null) {
            nestedScrollView.smoothScrollTo(0, view.getTop());
        }
    }

    /**
     * Applies the result of onPraiseComment to the reply at clickIndex: 1 adds a like, anything
     * else removes one. For example, likeNum 2 with value 2 becomes 1. Only the praise icon and
     * count are redrawn.
     */
    public void setAlikeComment(int value) {
        DynamicCommentInfoBean.DynamicCommentReply comment = commentList.get(clickIndex);
        comment.twoAlikeAnswer = value;
        if (value == 1) {
            comment.likeNum++;
        } else {
            comment.likeNum--;
        }
        commentAdapter.notifyItemChanged(clickIndex, "alike");
    }

    /**
     * Resets to page 1 and requests it with the current sort. Without a listener, page is left
     * unchanged.
     */
    public void onRefresh() {

        if (listener != null) {
            page = 1;
            listener.onRefresh(page, pageSize, type);
        }
    }

    /**
     * Lets the sheet grow to the full app height.
     */
    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getAppHeight(getContext());
    }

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

    @Override
    protected int getImplLayoutId() {
        // Layout holding the header, the reply list and the bottom input bar that this class
        // binds.
        return R.layout.layout_dialog_comment_list;
    }

    /**
     * Outgoing actions of the sheet. Results come back through the public update methods above.
     */
    public interface CommentDetailPopEventListener {
        void onRefresh(int page, int pageSize, int type);

        void onLoadMore(int page, int pageSize, int type);

        /**
         * like is 1 to like and 2 to unlike, chosen from oneAlikeAnswer.
         */
        void onPraiseOneAnswerClick(int id, int like);

        void onTypeChangeClick(int type);

        void onUsernameClick(int id);

        void onSendCommentReplyClick(int id, String name);

        void onLongClickCopy(String content);

        void onReport(int id);

        /**
         * position is the row's adapter position, meant to be passed back to removeAt.
         */
        void onReplyDel(int id, int position);

        /**
         * type is 1 to like and 2 to unlike, chosen from the reply's twoAlikeAnswer.
         */
        void onPraiseComment(int id, int type);
    }

}
