/*
 * Shows one course's discussion posts as a paged list and lets the user post, reply, like, copy,
 * report and delete from it. init wires the adapter's click, long-click, detail and load-more
 * listeners to presenter calls. The first onResume asks for page 1, and the presenter answers
 * through the *Success callbacks, which patch or reload the list. current (the list page),
 * discussId (the discussion open in the detail popup) and localMediaList (images picked for a new
 * post) are shared across these callbacks. Every path that opens a text box for a click or a new
 * post first asks checkBannedInfo(2), and only a status of 0 lets the box open.
 */
package com.zenroza.zenroza.view.course.fragment;

import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxBasicsObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.ui.fragment.StatusFragment;
import com.zenroza.base.utils.UserManager;
import com.zenroza.commoncore.utils.AndroidFileUtils;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.course.CourseDiscussListAdapter;
import com.zenroza.zenroza.bean.course.CourseDiscussDetail;
import com.zenroza.zenroza.bean.course.Discuss;
import com.zenroza.zenroza.bean.course.SectionDiscussList;
import com.zenroza.zenroza.bean.user.BannedInfo;
import com.zenroza.zenroza.contract.course.CourseDiscussContract;
import com.zenroza.zenroza.databinding.FragmentCourseDiscussBinding;
import com.zenroza.zenroza.diff.DiscussDiffCallback;
import com.zenroza.zenroza.net.NetService;
import com.zenroza.zenroza.pop.DeleteWarnPop;
import com.zenroza.zenroza.pop.course.CourseDiscussLongClickPop;
import com.zenroza.zenroza.pop.course.CourseDiscussPop;
import com.zenroza.zenroza.pop.course.DiscussDetailCommentPop;
import com.zenroza.zenroza.pop.course.DiscussDetailPop;
import com.zenroza.zenroza.presenter.course.CourseDiscussPresenter;
import com.zenroza.zenroza.utils.CommonUtil;
import com.zenroza.zenroza.utils.CopyUtils;
import com.zenroza.zenroza.utils.ImageToFileUtils;
import com.zenroza.zenroza.utils.PictureSelectUtil;
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity;
import com.zenroza.zenroza.view.mine.activity.ReportActivity;

import ezy.ui.layout.LoadingLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The presenter and view-binding types given here are what the base class builds through
 * initPresenter and the inflate reference passed in the constructor.
 */
public class CourseDiscussFragment extends StatusFragment<CourseDiscussPresenter, FragmentCourseDiscussBinding>
        implements CourseDiscussContract.View {

    private LinearLayoutManager layoutManager;
    private CourseDiscussListAdapter courseDiscussListAdapter;
    /**
     * The list handed to the adapter in init; the rest of the fragment reads items back through
     * the adapter's getData(), because setDiffNewData and addData change what the adapter holds.
     */
    private final List<Discuss> sectionDiscussList = new ArrayList<>();
    /**
     * Makes onResume load the first page only once per fragment instance, so coming back from
     * ReportActivity or another screen keeps the loaded pages.
     */
    private boolean isFirst = true;
    private CourseDiscussPop courseDiscussPop;
    private DiscussDetailPop discussDetailPop;
    private int courseId;
    private DiscussDetailCommentPop discussDetailCommentPop;
    /**
     * Id of the discussion most recently opened in the detail popup; the popup's load-more and the
     * refresh after a reply is deleted both read it.
     */
    private int discussId;
    /**
     * Page number of the main list, starting at 1; refresh and both delete callbacks reset it to
     * 1, and each load-more adds 1 before requesting.
     */
    private int current = 1;
    private final int pageSize = 10;
    // 长按弹窗
    private CourseDiscussLongClickPop courseDiscussLongClickPop;
    // 删除警告弹窗
    private DeleteWarnPop deleteWarnPop;
    /**
     * Images picked for the new-post popup; null or empty means no images, and it is set to null
     * after a post succeeds.
     */
    private List<LocalMedia> localMediaList;
    /**
     * Only the value -1 is sent to getStudyInfo as null; any other value, including 0, is sent as
     * is.
     */
    private int myCommentId = -1;

    public CourseDiscussFragment() {
        super(FragmentCourseDiscussBinding::inflate);
    }

    /**
     * Stores both ids in the arguments bundle, which init reads back, so the fragment gets them
     * again when the system recreates it.
     */
    public static CourseDiscussFragment newInstance(int courseId, int commentId) {
        CourseDiscussFragment fragment = new CourseDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putInt("commentId", commentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        // With no arguments, no layout manager, adapter or listeners are set up, and the list
        // stays empty.
        if (getArguments() == null) return;

        courseId = getArguments().getInt("courseId");
        myCommentId = getArguments().getInt("commentId");
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerview.setLayoutManager(layoutManager);
        courseDiscussListAdapter = new CourseDiscussListAdapter(sectionDiscussList);
        DividerBuilder dividerBuilder = new DividerBuilder(context);
        // Draws a 4dp divider between rows, starting 48dp in from the leading edge.
        dividerBuilder.insetStart(CommonUtil.dip2px(context, 48f))
                .drawableRes(R.drawable.bg_note_comment_divider).size(CommonUtil.dip2px(context, 4f)).build().addTo(binding.recyclerview);
        //长按点击
        courseDiscussListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which can differ from
            // sectionDiscussList after a diff update.
            Discuss discuss = courseDiscussListAdapter.getData().get(position);
            // Compares the poster with the logged-in user id and passes the result, with the
            // item's id and text, to the long-press popup.
            boolean isSelf = discuss.userId == UserManager.getUserId();
            courseDiscussLongClickPop = new CourseDiscussLongClickPop(context, isSelf, discuss.id, discuss.content);
            courseDiscussLongClickPop.setListener(new CourseDiscussLongClickPop.CourseDiscussLongClickEventListener() {
                @Override
                public void onLongClickReply() {
                    //回复评论
                    discussDetailCommentPop = new DiscussDetailCommentPop(context, discuss.userName);
                    discussDetailCommentPop.setListener(content -> {
                        if (content.trim().isEmpty()) {
                            showToast("请输入讨论内容");
                            return;
                        }
                        // A reply to a post is sent as type 2 with the parent post's id and no
                        // files; a new top-level post in doShowCourseDiscussPop is sent as type 1
                        // with a null parent.
                        presenter.addCourseDiscuss(courseId, 0,
                                2, discuss.id, content, null);
                    });
                    new XPopup.Builder(context).autoOpenSoftInput(true).moveUpToKeyboard(true).isViewMode(true).isDestroyOnDismiss(true).
                            asCustom(discussDetailCommentPop).show();
                }

                @Override
                public void onLongClickCopy(String content) {
                    CopyUtils.putTextIntoClip(context, content, () -> {
                        showToast("复制成功");
                    });
                }

                @Override
                public void onReport(int id) {
                    ReportActivity.start(context, 2, id);
                }

                @Override
                public void onDiscussDel(int discussId) {
                    // One delete-warning popup is created lazily and reused; setting the listener
                    // before each show makes the confirmation act on the id chosen this time.
                    if (deleteWarnPop == null) {
                        deleteWarnPop = new DeleteWarnPop(context);
                    }
                    deleteWarnPop.setDeleteOnClickListener(() -> presenter.delComment(7, 1, discussId));
                    deleteWarnPop.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
            new XPopup.Builder(context).moveUpToKeyboard(false).isViewMode(true).isDestroyOnDismiss(true).
                    asCustom(courseDiscussLongClickPop).show();
            return true;
        });
        //点击
        courseDiscussListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A plain tap checks the ban status before opening the reply box. The item at position
            // is read only after the response arrives, so it reflects the adapter's data at that
            // moment. A non-zero status shows the ban dialog with the returned time.
            NetService.INSTANCE.getApi().checkBannedInfo(2).flatMap(new RxBasicsFunc1<>()).compose(RxSchedulersHelper.toMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(new RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                @Override
                protected void success(BasicsResponse<BannedInfo> data) {
                    if (data.getData().getStatus() == 0) {
                        Discuss discuss = courseDiscussListAdapter.getData().get(position);
                        discussDetailCommentPop = new DiscussDetailCommentPop(context, discuss.userName);
                        discussDetailCommentPop.setListener(content -> {
                            if (content.trim().isEmpty()) {
                                showToast("请输入讨论内容");
                                return;
                            }
                            presenter.addCourseDiscuss(courseId, 0,
                                    2, discuss.id, content, null);
                        });
                        new XPopup.Builder(context).autoOpenSoftInput(true).moveUpToKeyboard(true).isViewMode(true).isDestroyOnDismiss(true).
                                asCustom(discussDetailCommentPop).show();
                    } else {
                        CommonUtil.showBannedDialog(context, data.getData().getTime());
                    }
                }
            });
        });
        // 更新ui
        courseDiscussListAdapter.setDiffCallback(new DiscussDiffCallback());
        courseDiscussListAdapter.setListener(new CourseDiscussListAdapter.OnItemClickListener() {
            @Override
            public void onAllCommentClick(int position) {
                Discuss discuss = courseDiscussListAdapter.getData().get(position);
                // A new detail popup is built on every open; it is destroyed on dismiss, so it
                // does not keep the previous discussion's comments.
                discussDetailPop = new DiscussDetailPop(context);
                discussDetailPop.setListener(new DiscussDetailPop.DiscussDetailPopEventListener() {
                    @Override
                    public void onLoadMore(int current, int pageSize) {
                        // Uses the discussId field, not the tapped item, so paging always follows
                        // the discussion opened last.
                        presenter.getCourseDiscussInfo(discussId, current, pageSize);
                    }

                    @Override
                    public void onSendCommentReplyClick(int id, int commentType, String userName) {
                        // Replying inside the detail popup goes through the same ban check;
                        // commentType and id come from the popup and are passed unchanged to
                        // addCourseDiscuss.
                        NetService.INSTANCE.getApi().checkBannedInfo(2).flatMap(new RxBasicsFunc1<>()).compose(RxSchedulersHelper.toMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(new RxBasicsObserver<BasicsResponse<BannedInfo>>() {
                            @Override
                            protected void success(BasicsResponse<BannedInfo> data) {
                                if (data.getData().getStatus() == 0) {
                                    discussDetailCommentPop = new DiscussDetailCommentPop(context, userName);
                                    discussDetailCommentPop.setListener(content -> {
                                        if (content.trim().isEmpty()) {
                                            showToast("请输入讨论内容");
                                            return;
                                        }
                                        presenter.addCourseDiscuss(courseId, 0,
                                                commentType, id, content, null);
                                    });
                                    new XPopup.Builder(getContext()).autoOpenSoftInput(true).moveUpToKeyboard(true).isViewMode(true).isDestroyOnDismiss(true).
                                            asCustom(discussDetailCommentPop).show();
                                } else {
                                    CommonUtil.showBannedDialog(context, data.getData().getTime());
                                }
                            }
                        });

                    }

                    @Override
                    public void onUsernameClick(int userId) {
                    }

                    @Override
                    public void onLongClickCopy(String message) {
                        CopyUtils.putTextIntoClip(context, message, () -> {
                            showToast("复制成功");
                        });
                    }

                    @Override
                    public void onReport(int id) {
                        ReportActivity.start(context, 2, id);
                    }

                    @Override
                    public void onPraiseOneAnswerClick(int id, int likeStatus) {
                        // Liking a single answer and liking a comment in the popup go to different
                        // presenter calls, and their results arrive in likePopSuccess and
                        // likePopDiscussSuccess.
                        presenter.likePop(likeStatus, id);
                    }

                    @Override
                    public void onPraiseComment(int id, int likeStatus) {
                        presenter.likePopDiscuss(likeStatus, id);
                    }

                    @Override
                    public void onDiscussReplyDel(int id) {
                        if (deleteWarnPop == null) {
                            deleteWarnPop = new DeleteWarnPop(context);
                        }
                        // Deleting a reply uses second argument 2, and deleting a post from the
                        // long-press menu uses 1; onDiscussReplyDelSuccess also reloads the open
                        // popup.
                        deleteWarnPop.setDeleteOnClickListener(() -> presenter.delComment(7, 2, id));
                        deleteWarnPop.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                    }
                });
                new XPopup.Builder(context).hasStatusBar(true).moveUpToKeyboard(false).isViewMode(true).isDestroyOnDismiss(true).
                        asCustom(discussDetailPop).show();
                // discussId is set after the popup is shown but before the request, so the first
                // page and later pages use the same id.
                discussId = discuss.id;
                // Asks for page 1 with 10 items; the popup's own load-more then supplies later
                // page numbers.
                presenter.getCourseDiscussInfo(discuss.id, 1, 10);
            }

            @Override
            public void onIvLikeStatusClick(int position) {
                Discuss discuss = courseDiscussListAdapter.getData().get(position);
                // Toggles the like: alikeStatus 1 (liked) sends 2, and any other value sends 1.
                // For example, 0 sends 1, and likeDiscussSuccess then sets the status to 1 and
                // adds one like.
                presenter.likeDiscuss(discuss.alikeStatus == 1 ? 2 : 1, discuss.id);
            }

            @Override
            public void usernameClick(int position, int userId) {
            }
        });
        // 加载更多
        courseDiscussListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Advances the page before asking, so the first load-more after page 1 requests page
            // 2; the public onLoadMore does the same for the host activity.
            current++;
            presenter.getStudyInfo(courseId, current, pageSize, myCommentId == -1 ? null : myCommentId);
        });

        binding.recyclerview.setAdapter(courseDiscussListAdapter);
    }

    @Override
    protected CourseDiscussPresenter initPresenter() {
        return new CourseDiscussPresenter(this);
    }

    @Override
    public void getCourseDiscussListSuccess(SectionDiscussList studyDiscussList) {
        //刷新完成
        if (getActivity() instanceof CourseStudyActivity) {
            ((CourseStudyActivity) getActivity()).finishRefresh();
        }
        List<Discuss> list = studyDiscussList.list;
        // Load-more is marked complete first, so the count check at the end can still switch it to
        // ended.
        courseDiscussListAdapter.getLoadMoreModule().loadMoreComplete();
        // Page 1 replaces the whole list; later pages only append.
        if (studyDiscussList.page == 1) {
            //第一页数据
            if (list == null || list.isEmpty()) {
                // firstInfo is an item pinned above the server list; with an empty page 1, only it
                // is shown, and without it the empty state appears.
                if (studyDiscussList.firstInfo == null) {
                    //空页面
                    showViewEmpty();
                    courseDiscussListAdapter.setDiffNewData(null);
                } else {
                    List<Discuss> discussList = new ArrayList<>();
                    discussList.add(studyDiscussList.firstInfo);
                    courseDiscussListAdapter.setDiffNewData(discussList);
                }
            } else {
                if (studyDiscussList.firstInfo != null) {
                    // The pinned item is put at the front of the received list itself before that
                    // list is handed to the adapter.
                    list.add(0, studyDiscussList.firstInfo);
                }
                courseDiscussListAdapter.setDiffNewData(list);
            }
        } else if (list != null && !list.isEmpty()) {
            // Later pages skip ids already shown. For example, with ids {5, 6} loaded and a page
            // of {6, 7}, only 7 is added, because posts inserted locally at the top can shift the
            // server's paging.
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < courseDiscussListAdapter.getData().size(); i++) {
                set.add(courseDiscussListAdapter.getData().get(i).id);
            }
            List<Discuss> discussList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!set.contains(list.get(i).id)) {
                    discussList.add(list.get(i));
                }
            }
            courseDiscussListAdapter.addData(discussList);
        }
        // The total to reach counts the pinned item too. For example, count 25 with firstInfo
        // gives 26, and load-more ends once the adapter holds 26 or more rows, including posts
        // added locally.
        int count = studyDiscussList.count;
        if (studyDiscussList.firstInfo != null) {
            count += 1;
        }
        if (courseDiscussListAdapter.getData().size() >= count) {
            courseDiscussListAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        current = 1;
        presenter.getStudyInfo(courseId, current, pageSize, myCommentId == -1 ? null : myCommentId);
    }

    public void onLoadMore() {
        current++;
        presenter.getStudyInfo(courseId, current, pageSize, myCommentId == -1 ? null : myCommentId);
    }

    @Override
    public void getCourseDiscussInfoSuccess(CourseDiscussDetail courseDiscussDetail) {
        // The detail popup is null until a discussion has been opened once.
        if (discussDetailPop != null) {
            discussDetailPop.setData(courseDiscussDetail);
        }
    }

    @Override
    public void addCourseDiscussSuccess(Discuss discuss) {
        // Leaves the empty state, which an empty first page may have shown, before inserting the
        // new post.
        showViewContent();
        // The new post goes to the top and the list scrolls there without reloading the list.
        courseDiscussListAdapter.addData(0, discuss);
        binding.recyclerview.scrollToPosition(0);
        // 销毁评论弹窗
        if (courseDiscussPop != null) {
            // Destroying the kept-alive post popup and clearing its field makes the next
            // showCourseDiscussPop build a fresh popup with empty input.
            courseDiscussPop.destroy();
            courseDiscussPop = null;
        }
        localMediaList = null;
    }

    @Override
    public void addDiscussReplySuccess(CourseDiscussDetail.Comment comment, int discussId) {
        // The new comment is pushed into the popup only while it is showing; the list row is
        // updated either way.
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            discussDetailPop.addData(comment);
        }
        // 更新列表item数据
        List<Discuss> data = courseDiscussListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Discuss discuss = data.get(i);
            if (discuss.id == discussId) {
                // The matching row's latest-reply preview is created if missing, filled from the
                // new comment, and its reply count goes up by one; the loop stops at the first
                // matching id.
                if (discuss.twoDiscuss == null) {
                    discuss.twoDiscuss = new Discuss.TwoDiscuss();
                }
                discuss.twoDiscuss.userName = comment.userName;
                discuss.twoDiscuss.id = comment.id;
                discuss.twoDiscuss.userId = comment.userId;
                discuss.twoDiscuss.content = comment.content;
                discuss.twoDiscuss.headImg = comment.headImg;
                discuss.twoDiscuss.identity = comment.identity;
                discuss.commentNum = discuss.commentNum + 1;
                courseDiscussListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 回复评论
     *
     * @param comment 评论内容对象
     * @param id      评论id
     */
    @Override
    public void addReplyCommentSuccess(CourseDiscussDetail.Comment comment, int id) {
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            discussDetailPop.addData(comment);
        }
        // 更新列表item数据
        List<Discuss> data = courseDiscussListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Discuss discuss = data.get(i);
            // Here only the reply count of the row whose id matches changes; the reply preview is
            // left as it was.
            if (discuss.id == id) {
                discuss.commentNum = discuss.commentNum + 1;
                courseDiscussListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void likeDiscussSuccess(int id, int likeStatus) {
        for (int i = 0; i < courseDiscussListAdapter.getData().size(); i++) {
            Discuss discuss = courseDiscussListAdapter.getData().get(i);
            if (discuss.id == id) {
                // A status of 1 marks the row liked and adds one like; any other status marks it
                // not liked and removes one.
                if (likeStatus == 1) {
                    discuss.alikeStatus = 1;
                    discuss.likeNum = discuss.likeNum + 1;
                } else {
                    discuss.alikeStatus = 0;
                    discuss.likeNum = discuss.likeNum - 1;
                }
                // The "alike_status" payload lets the adapter rebind only the like part of the
                // row, not the whole row.
                courseDiscussListAdapter.notifyItemChanged(i, "alike_status");
                break;
            }
        }
    }

    @Override
    public void likePopSuccess(int id, int likeStatus) {
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            // The popup is updated first; then the list row with the same id gets the same like
            // change, using the same 1-or-other rule as likeDiscussSuccess.
            discussDetailPop.setPopLikeStatus(likeStatus);
        }
        //点赞回复评论时，同步更新列表点赞数
        for (int i = 0; i < courseDiscussListAdapter.getData().size(); i++) {
            Discuss discuss = courseDiscussListAdapter.getData().get(i);
            if (discuss.id != id) {
                continue;
            }
            if (likeStatus == 1) {
                discuss.alikeStatus = 1;
                discuss.likeNum = discuss.likeNum + 1;
            } else {
                discuss.alikeStatus = 0;
                discuss.likeNum = discuss.likeNum - 1;
            }
            courseDiscussListAdapter.notifyItemChanged(i, "alike_status");
            break;
        }
    }

    @Override
    public void likePopDiscussSuccess(int likeStatus, int id) {
        //弹窗里点赞回复问题
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            // Comment likes exist only inside the popup, so no list row changes.
            discussDetailPop.setLikeStatus(likeStatus, id);
        }
    }

    @Override
    public void onDiscussDelSuccess() {
        // After a post is deleted, the list is reloaded from page 1 instead of removing the row
        // locally.
        current = 1;
        presenter.getStudyInfo(courseId, current, pageSize, myCommentId == -1 ? null : myCommentId);
    }

    @Override
    public void onDiscussReplyDelSuccess() {
        // The open popup reloads its first page of replies for discussId, and the main list
        // reloads page 1 so counts and previews match the server.
        if (discussDetailPop != null && discussDetailPop.isShow()) {
            presenter.getCourseDiscussInfo(discussId, 1, 10);
        }
        current = 1;
        presenter.getStudyInfo(courseId, current, pageSize, myCommentId == -1 ? null : myCommentId);
    }

    /**
     * 显示课程讨论弹窗
     */
    public void showCourseDiscussPop() {
        // The ban check runs before the post popup opens; a status of 0 opens it, and any other
        // status shows the ban dialog with the returned time.
        NetService.INSTANCE.getApi().checkBannedInfo(2).flatMap(new RxBasicsFunc1<>()).compose(RxSchedulersHelper.toMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(new RxBasicsObserver<BasicsResponse<BannedInfo>>() {
            @Override
            protected void success(BasicsResponse<BannedInfo> data) {
                if (data.getData().getStatus() == 0) {
                    doShowCourseDiscussPop();
                } else {
                    CommonUtil.showBannedDialog(context, data.getData().getTime());
                }
            }
        });
    }

    private void doShowCourseDiscussPop() {
        // The popup is built once and kept on dismiss, so typed text stays between openings; it is
        // cleared only after addCourseDiscussSuccess destroys it.
        if (courseDiscussPop == null) {
            courseDiscussPop = new CourseDiscussPop(context);
            courseDiscussPop.setListener(new CourseDiscussPop.OnCourseDiscussPopEventListener() {
                @Override
                public void onSendCourseDiscussClick(String content) {
                    List<String> images = new ArrayList<>();
                    if (localMediaList != null) {
                        for (int i = 0; i < localMediaList.size(); i++) {
                            // Each picked item is turned into a file path, and ImageToFileUtils
                            // turns the paths into the files sent with the post.
                            String realPath = AndroidFileUtils.getFilePathFromLocalMedia(context, localMediaList.get(i));
                            images.add(realPath);
                        }
                    }
                    List<File> fileLists = ImageToFileUtils.toFileLists(images);
                    // A post needs non-blank text or at least one file; text of only spaces
                    // together with no images is rejected.
                    if (content.trim().isEmpty() && fileLists.isEmpty()) {
                        ToastUtils.show("请输入评论内容或插入图片");
                        return;
                    }
                    presenter.addCourseDiscuss(courseId, 0, 1, null, content, fileLists);
                }

                @Override
                public void onAddImage() {
                    // The current selection is passed back in, with at most 9 images, so the
                    // picker can show what was already chosen.
                    PictureSelectUtil.selectPhotoOrNull(context, localMediaList, 9, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            localMediaList = result;
                            int size = localMediaList == null ? 0 : localMediaList.size();
                            courseDiscussPop.setImageSize(size);
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling clears the selection instead of keeping the earlier
                            // images.
                            localMediaList = new ArrayList<>();
                            courseDiscussPop.setImageSize(0);
                        }
                    });
                }
            });
            new XPopup.Builder(context).hasStatusBar(true).moveUpToKeyboard(true).isViewMode(false).isDestroyOnDismiss(false).
                    asCustom(courseDiscussPop).show();
        } else {
            courseDiscussPop.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads page 1; after that, loading comes from refresh, load-more or
        // the delete callbacks.
        if (isFirst) {
            current = 1;
            presenter.getStudyInfo(courseId, current, pageSize, myCommentId == -1 ? null : myCommentId);
            isFirst = false;
        }


    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        // Gives the base class the binding's loading layout as the view for its status states.
        return binding.llLoading;
    }
}
