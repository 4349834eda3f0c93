/*
 * Shows a paged list of course comments in a full-height bottom sheet and leaves all loading and
 * liking to the host through CourseCommentListener. The host passes each fetched page to setData.
 * On page 1 it replaces the list, with firstInfo on top; later pages are appended, and it then
 * decides whether more can load. A praise tap stores clickIndex and asks the host to toggle the
 * like. The host reports the outcome through setAlikeStatus, which edits the item at that stored
 * index.
 */
package com.zenroza.zenroza.view.course.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.adapter.course.CourseCommentAdapter;
import com.zenroza.zenroza.bean.course.CourseValuation;
import com.zenroza.zenroza.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论
 */
public class CourseCommentPop extends BottomPopupView {

    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; setData changes it in place, so the adapter sees new
     * rows without being rebuilt.
     */
    private final List<CourseValuation.CourseComment> commentList = new ArrayList<>();
    private CourseCommentAdapter courseCommentAdapter;
    /**
     * current is the last page number requested; clickIndex is the position of the most recent
     * praise tap, read back later by setAlikeStatus.
     */
    private int current = 1, clickIndex;
    /**
     * Sent to the host with each load-more request as the page size.
     */
    public final int pageSize = 15;
    private CourseCommentListener listener;

    public void setListener(CourseCommentListener listener) {
        this.listener = listener;
    }

    public CourseCommentPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        ImageView backView = findViewById(R.id.img_back);
        Drawable noteDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.bg_note_comment_divider);
        if (noteDrawable != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            new DividerBuilder(getContext())
                    .insetStart(CommonUtil.dip2px(getContext(), 46))
                    .drawableRes(R.drawable.bg_note_comment_divider)
                    .size(CommonUtil.dip2px(getContext(), 4))
                    .build()
                    .addTo(recyclerView);
        }
        courseCommentAdapter = new CourseCommentAdapter(commentList);
        courseCommentAdapter.setListener(new CourseCommentAdapter.CourseCommentAdapterListener() {
            @Override
            public void onHeaderClick(int position) {
                if (listener != null) {
                    // The adapter position is used to read that comment's userId from the
                    // adapter's own data.
                    listener.onHeaderClick(courseCommentAdapter.getData().get(position).userId);
                }
            }

            @Override
            public void onPraiseClick(int position) {
                CourseValuation.CourseComment courseComment = courseCommentAdapter.getData().get(position);
                clickIndex = position;
                if (listener != null) {
                    // Sends 2 when the comment is already liked (alikeStatus 1) and 1 otherwise,
                    // together with the comment id.
                    listener.onPraiseClick(courseComment.alikeStatus == 1 ? 2 : 1, courseComment.id);
                }
            }
        });
        recyclerView.setAdapter(courseCommentAdapter);
        // Pull-to-refresh is off, so only load-more at the bottom of the list triggers requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        backView.setOnClickListener(v -> dismiss());
    }

    public void loadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the host is asked, so after page 1 the first
        // load-more asks for page 2; setData resets it to 1 whenever a page-1 response arrives.
        current++;
        if (listener != null) {
            listener.onLoadMore(current, pageSize);
        }
    }

    public void setAlikeStatus(int status) {
        // Ignores an index outside the current data, for example after setData replaced the list
        // with fewer rows.
        if (clickIndex < 0 || clickIndex >= courseCommentAdapter.getData().size()) {
            return;
        }
        CourseValuation.CourseComment item = courseCommentAdapter.getData().get(clickIndex);
        // Status 1 marks the comment liked and adds one to likeNum; any other status sets
        // alikeStatus to 0 and subtracts one.
        if (status == 1) {
            item.alikeStatus = 1;
            item.likeNum = item.likeNum + 1;
        } else {
            item.alikeStatus = 0;
            item.likeNum = item.likeNum - 1;
        }
        // The "alike" payload lets the adapter rebind just that part of the row.
        courseCommentAdapter.notifyItemChanged(clickIndex, "alike");
    }

    public void setData(CourseValuation courseValuation) {
        // Both spinners are stopped first, so a null or empty response still ends the loading
        // state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (courseValuation != null) {
            if (courseValuation.page == 1) {
                current = 1;
                List<CourseValuation.CourseComment> firstList = new ArrayList<>();
                if (courseValuation.firstInfo != null) {
                    // When firstInfo has non-empty twoList text, it is copied into reply before
                    // firstInfo becomes the top row.
                    if (!TextUtils.isEmpty(courseValuation.firstInfo.twoList)) {
                        courseValuation.firstInfo.reply = courseValuation.firstInfo.twoList;
                    }
                    firstList.add(courseValuation.firstInfo);
                }
                if (courseValuation.list != null && !courseValuation.list.isEmpty()) {
                    firstList.addAll(courseValuation.list);
                }
                // The list is cleared only after the new page is assembled, so a page-1 response
                // with no rows leaves the list empty.
                commentList.clear();
                if (!firstList.isEmpty()) {
                    commentList.addAll(firstList);
                }
                courseCommentAdapter.notifyDataSetChanged();
            } else {
                if (courseValuation.list != null && !courseValuation.list.isEmpty()) {
                    commentList.addAll(courseValuation.list);
                    courseCommentAdapter.notifyDataSetChanged();
                }
            }
            // firstInfo is counted on top of count because it is also added to the list. Example:
            // count 20 with firstInfo gives 21; after page 1 holds 16 rows more can load, and once
            // 21 rows are held setNoMoreData(true) stops paging.
            int all = courseValuation.count;
            if (courseValuation.firstInfo != null) {
                all++;
            }
            refreshLayout.setNoMoreData(all <= commentList.size());
        } else {
            // A null response stops further load-more requests.
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    protected int getMaxHeight() {
        // Lets the sheet grow to the full app height.
        return XPopupUtils.getAppHeight(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_course_comment;
    }

    /**
     * Implemented by the host, which fetches or updates data and reports back through setData and
     * setAlikeStatus.
     */
    public interface CourseCommentListener {

        void onLoadMore(int current, int pageSize);

        void onPraiseClick(int alike, int noteId);

        void onHeaderClick(int userId);
    }
}
