/*
 * Shows a series course as an expandable list of member courses and sends a tapped section to the
 * right playback screen. `init` reads the course id and asks the presenter for the list, which
 * comes back through `getCourseSeriesListSuccess`. That method builds or refreshes the adapter and
 * wires its callbacks to presenter requests. Results return through `getCourseTimeTableSuccess`,
 * `getCourseVideoSuccess` and `getRecordInfoSuccess`. The indices and `sectionId` recorded at
 * click time are read by later callbacks. A non-default `sectionId` makes `onResume` request
 * refresh info, which `getCourseRefreshInfoSuccess` applies before resetting it.
 */
package com.zenroza.zenroza.view.course.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroza.base.ui.fragment.StatusFragment;
import com.zenroza.base.utils.UserManager;
import com.zenroza.zenroza.App;
import com.zenroza.zenroza.adapter.course.SeriesCourseSectionAdapter;
import com.zenroza.zenroza.bean.course.CourseSection;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.bean.study.RefreshSectionInfo;
import com.zenroza.zenroza.bean.study.StudyCoursePlan;
import com.zenroza.zenroza.contract.course.CourseSeriesStudySectionsContract;
import com.zenroza.zenroza.databinding.FragmentCourseSeriesStudySectionsBinding;
import com.zenroza.zenroza.dialog.course.CourseLapsesDialog;
import com.zenroza.zenroza.presenter.course.CourseSeriesStudySectionsPresenter;
import com.zenroza.zenroza.view.course.activity.CoursePlayActivity;
import com.zenroza.zenroza.view.course.activity.FakeLivePlayActivity;
import com.zenroza.zenroza.view.course.activity.FakeLiveRecordActivity;
import com.zenroza.zenroza.view.course.activity.RecordPlayActivity;
import com.zenroza.zenroza.view.course.activity.SeriesCourseStudyActivity;

import ezy.ui.layout.LoadingLayout;

import java.io.Serializable;
import java.util.List;

public class CourseSeriesStudySectionsFragment extends StatusFragment<CourseSeriesStudySectionsPresenter, FragmentCourseSeriesStudySectionsBinding> implements CourseSeriesStudySectionsContract.View {
    /**
     * A value of -1 means no refresh is pending. A click sets it for video-course sections and for
     * real live sections in progress, and `onResume` then requests refresh info for that section.
     */
    private int sectionId = -1;
    /**
     * Recorded on each section click that passes the study-status check, and read later by
     * `getCourseVideoSuccess`, so it always holds the most recent click.
     */
    private int clickIndex;
    private int courseIndex;


    /**
     * Read from the arguments in `init` and reused by `onResume` for the refresh request.
     */
    private int courseId;
    private SeriesCourseSectionAdapter adapter;
    /**
     * Created on first use by `showExpirePop` and reused afterwards.
     */
    private CourseLapsesDialog courseLapsesPop;
    /**
     * The latest list from `getCourseSeriesListSuccess`, passed whole to the player together with
     * the clicked indices.
     */
    private List<SeriesCourseStudyBean.CourseItem> seriesCourseStudyBeans;


    /**
     * The id is stored under "courseId", the key `init` reads back.
     */
    public static CourseSeriesStudySectionsFragment newInstance(int courseId) {
        CourseSeriesStudySectionsFragment fragment = new CourseSeriesStudySectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CourseSeriesStudySectionsFragment() {
        super(FragmentCourseSeriesStudySectionsBinding::inflate);
    }

    @Override
    protected void init() {
        // Without arguments, no layout manager is set and nothing is loaded, so the list stays
        // empty.
        if (getArguments() == null) {
            return;
        }
        // The layout manager is set before any data arrives, so the save-and-restore step in
        // `getCourseSeriesListSuccess` finds one on later refreshes.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        courseId = getArguments().getInt("courseId");
        // The id is handed to the presenter before `getData`, which depends on it.
        presenter.setCourseId(courseId);
        presenter.getData();
    }

    @Override
    protected CourseSeriesStudySectionsPresenter initPresenter() {
        return new CourseSeriesStudySectionsPresenter(this);
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return binding.llLoading;
    }

    @Override
    public void getCourseTimeTableSuccess(int courseId, List<CourseSection> sectionList) {
        // Every row whose id matches gets the sections, is expanded, and is marked as requested so
        // that `requestCourseSectionList` won't fetch it again.
        for (int i = 0; i < adapter.getData().size(); i++) {
            SeriesCourseStudyBean.CourseItem courseItem = adapter.getData().get(i);
            if (courseItem.id == courseId) {
                courseItem.sectionList = sectionList;
                courseItem.isExpand = true;
                courseItem.requested = true;
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void getRecordInfoSuccess(int sectionId, RecordInfo recordInfo) {
        // Type 1 opens `FakeLiveRecordActivity` and type 2 opens `RecordPlayActivity`, both with
        // the same bundle keys. Any other type launches nothing.
        if (recordInfo.type == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", sectionId);
            bundle.putSerializable("recordInfo", recordInfo);
            App.launch(context, FakeLiveRecordActivity.class, bundle);
        } else if (recordInfo.type == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", sectionId);
            bundle.putSerializable("recordInfo", recordInfo);
            App.launch(context, RecordPlayActivity.class, bundle);
        }
    }

    @Override
    public void getCourseSeriesListSuccess(SeriesCourseStudyBean seriesCourseStudyBean) {
        // Stored before the adapter work, so `getCourseVideoSuccess` always passes the newest
        // list.
        seriesCourseStudyBeans = seriesCourseStudyBean.list;
        // On first load the first course starts expanded and marked as requested, so the expand
        // callback never issues a section request for it.
        if (adapter == null) {
            if (seriesCourseStudyBean.list != null && !seriesCourseStudyBean.list.isEmpty()) {
                seriesCourseStudyBean.list.get(0).isExpand = true;
                seriesCourseStudyBean.list.get(0).requested = true;
            }
            adapter = new SeriesCourseSectionAdapter(seriesCourseStudyBean.list);
        } else {
            List<SeriesCourseStudyBean.CourseItem> data = adapter.getData();
            // If the adapter exists but holds no rows, the first new course is expanded. Unlike
            // the first-load case, it is not marked as requested.
            if (data.isEmpty()) {
                if (seriesCourseStudyBean.list != null && !seriesCourseStudyBean.list.isEmpty()) {
                    seriesCourseStudyBean.list.get(0).isExpand = true;
                }
            } else if (seriesCourseStudyBean.list != null) {
                //保持展开状态
                for (int i = 0; i < seriesCourseStudyBean.list.size(); i++) {
                    // Only `isExpand` is carried over, matched by id. For example, if the old rows
                    // are 5 (expanded) and 7 (collapsed) and the new list is 7, 5, 9, then 5 stays
                    // expanded, 7 stays collapsed, and 9 keeps the value it arrived with.
                    // `requested` and `sectionList` come from the new data.
                    SeriesCourseStudyBean.CourseItem new_item = seriesCourseStudyBean.list.get(i);
                    for (int j = 0; j < data.size(); j++) {
                        SeriesCourseStudyBean.CourseItem old_item = data.get(j);
                        if (old_item.id == new_item.id) {
                            new_item.isExpand = old_item.isExpand;
                            break;
                        }
                    }
                }
            }
            // The layout manager state is saved before `setList` and restored after it, so a
            // refresh keeps the user's scroll position instead of jumping to the top.
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            Parcelable state = null;
            if (layoutManager != null) {
                state = layoutManager.onSaveInstanceState();
            }
            adapter.setList(seriesCourseStudyBean.list);
            if (layoutManager != null && state != null) {
                layoutManager.onRestoreInstanceState(state);
            }
        }

        // The listener is set again on every response. It captures this call's
        // `seriesCourseStudyBean`, so the owner check in the live branch uses the latest
        // `courseInfo`.
        adapter.setOnItemClickListener(new SeriesCourseSectionAdapter.OnItemClickListener() {
            @Override
            public void requestCourseSectionList(int position) {
                // Courses whose sections are already loaded, or that were marked as requested on
                // first load, are skipped.
                SeriesCourseStudyBean.CourseItem item = adapter.getData().get(position);
                if (item.requested) {
                    return;
                }
                // The request sends the course type and the current user id. Its result arrives in
                // `getCourseTimeTableSuccess`.
                presenter.getCourseTimeTable(item.id, item.type, UserManager.getUserId());
            }

            @Override
            public void onCourseItemClick(int position, int childPosition) {
                SeriesCourseStudyBean.CourseItem item = adapter.getData().get(position);
                CourseSection section = item.sectionList.get(childPosition);
                // A course with a study status of 0 shows the expiry dialog and returns before the
                // indices or `sectionId` are recorded.
                if (item.studyStatus == 0) {
                    showExpirePop();
                    return;
                }
                // These are saved for `getCourseVideoSuccess`, which forwards them to the player.
                courseIndex = position;
                clickIndex = childPosition;
                // Type 2 is a video course and type 1 is a live course. Any other type does
                // nothing on click.
                if (item.type == 2) {
                    // This is set even when a toast blocks playback, so coming back to the
                    // fragment still triggers a refresh for this section.
                    sectionId = section.id;
                    if (section.isPlayback == 1) {
                        //当前时间戳
                        long currentTimeStamp = System.currentTimeMillis() / 1000;
                        // Times are in seconds, a bound of 0 means that bound is unset, and both
                        // bounds are inclusive. For example, with start 1000 and end 2000, a time
                        // of 1500 fetches the video, 900 shows the not-yet-time toast, and 2100
                        // shows the expired toast.
                        if (section.viewStartTime != 0 && section.viewEndTime != 0) {
                            if (currentTimeStamp <= section.viewEndTime && currentTimeStamp >= section.viewStartTime) {
                                //视频课程进入播放页
                                presenter.getCourseVideo(section.id);
                            } else if (currentTimeStamp < section.viewStartTime) {
                                showToast("对不起，暂未到观看时间");
                            } else if (currentTimeStamp > section.viewEndTime) {
                                showToast("对不起，当前已过观看时效");
                            }
                        } else if (section.viewStartTime != 0) {
                            //如果大于等于这个时间戳,可以进入播放
                            if (currentTimeStamp >= section.viewStartTime) {
                                presenter.getCourseVideo(section.id);
                            } else {
                                showToast("对不起，暂未到观看时间");
                            }
                        } else if (section.viewEndTime != 0) {
                            //如果小于等于这个时间戳,可以进入播放
                            if (currentTimeStamp <= section.viewEndTime) {
                                presenter.getCourseVideo(section.id);
                            } else {
                                showToast("对不起，当前已过观看时效");
                            }
                        } else {
                            // With neither bound set, the section is always playable.
                            presenter.getCourseVideo(section.id);
                        }
                    } else {
                        //视频课程进入播放页
                        presenter.getCourseVideo(section.id);
                    }
                } else if (item.type == 1) {
                    //直播进入回放
                    if (item.isFake == 0 && UserManager.getUserId() == seriesCourseStudyBean.courseInfo.userId) {
                        // This is reached for a non-fake live course whose owner is the current
                        // user. All other clicks on type 1 go on to the status checks.
                        showToast("您无法查看自己的直播课,请在网站中进行直播");
                    } else {
                        // Status 2 means in progress, 1 means ended and 0 means not started. Other
                        // values do nothing.
                        if (section.status == 2) {
                            //进行中
                            if (item.isFake == 1) {
                                // A fake live course in progress opens its player directly,
                                // without a presenter request.
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", section.id);
                                App.launch(context, FakeLivePlayActivity.class, bundle);
                            } else {
                                //正在直播,不能进入回放
                                sectionId = section.id;
                                // Only this live-course path sets `sectionId`, so only returning
                                // from here triggers a refresh in `onResume`.
                                showToast("直播课暂不支持观看~");
                            }
                        } else if (section.status == 1) {
                            //进入回放
                            //直播回放是否支持回放 1:是
                            if (section.isPlayback == 1) {
                                //判断回放是否在观看时间
                                long currentTimeStamp = System.currentTimeMillis() / 1000;
                                // The viewing window uses the same rules as the video branch.
                                // Inside the window, a fake course fetches record info directly,
                                // while a real one also needs a non-zero `isVideoStatus`. The
                                // result goes to `getRecordInfoSuccess`, and `sectionId` is not
                                // set on this path.
                                if (section.viewStartTime != 0 && section.viewEndTime != 0) {
                                    if (currentTimeStamp >= section.viewStartTime && currentTimeStamp <= section.viewEndTime) {
                                        //虚假现场进入虚假录播
                                        if (item.isFake == 1) {
                                            presenter.getRecordInfo(section.id);
                                        } else if (item.isFake == 0) {
                                            //进入直播回放
                                            //直播回放是否生成 1:是
                                            if (section.isVideoStatus == 0) {
                                                showToast("回放未生成");
                                            } else {
                                                presenter.getRecordInfo(section.id);
                                            }
                                        }
                                    } else if (currentTimeStamp > section.viewEndTime) {
                                        showToast("回放已结束");
                                    } else if (currentTimeStamp < section.viewStartTime) {
                                        showToast("回放未开始");
                                    }
                                } else if (section.viewEndTime != 0) {
                                    // Only an end bound is set, so any time up to and including it
                                    // is allowed.
                                    if (currentTimeStamp <= section.viewEndTime) {
                                        //虚假现场进入虚假录播
                                        if (item.isFake == 1) {
                                            presenter.getRecordInfo(section.id);
                                        } else if (item.isFake == 0) {
                                            //进入直播回放
                                            //直播回放是否生成 1:是
                                            if (section.isVideoStatus == 0) {
                                                showToast("回放未生成");
                                            } else {
                                                presenter.getRecordInfo(section.id);
                                            }
                                        }
                                    } else {
                                        showToast("回放已结束");
                                    }
                                } else if (section.viewStartTime != 0) {
                                    // Only a start bound is set, so any time from it onward is
                                    // allowed.
                                    if (currentTimeStamp >= section.viewStartTime) {
                                        //虚假现场进入虚假录播
                                        if (item.isFake == 1) {
                                            presenter.getRecordInfo(section.id);
                                        } else if (item.isFake == 0) {
                                            //进入直播回放
                                            //直播回放是否生成 1:是
                                            if (section.isVideoStatus == 0) {
                                                showToast("回放未生成");
                                            } else {
                                                presenter.getRecordInfo(section.id);
                                            }
                                        }
                                    } else {
                                        showToast("回放未开始");
                                    }
                                } else {
                                    //虚假现场进入虚假录播
                                    if (item.isFake == 1) {
                                        // With no window bounds, replay is limited only by the
                                        // fake flag and, for real courses, whether the video has
                                        // been generated.
                                        presenter.getRecordInfo(section.id);
                                    } else if (item.isFake == 0) {
                                        //进入直播回放
                                        //直播回放是否生成 1:是
                                        if (section.isVideoStatus == 0) {
                                            showToast("回放未生成");
                                        } else {
                                            presenter.getRecordInfo(section.id);
                                        }
                                    }
                                }
                            } else {
                                // An ended live section whose `isPlayback` is not 1 cannot be
                                // replayed.
                                showToast("直播已结束");
                            }
                        } else if (section.status == 0) {
                            //直播还没开始，不可进行
                            showToast("直播未开始");
                        }
                    }
                }
            }

            @Override
            public void onExpand(int position) {
                // Expanding or collapsing only flips the local flag and rebinds the row with an
                // "expand" payload. Fetching sections is left to `requestCourseSectionList`.
                SeriesCourseStudyBean.CourseItem item = adapter.getData().get(position);
                item.isExpand = !item.isExpand;
                adapter.notifyItemChanged(position, "expand");
            }
        });
        // The adapter is attached again on every response, including refreshes that reuse the same
        // adapter.
        binding.recyclerView.setAdapter(adapter);
        FragmentActivity activity = getActivity();
        // The course header info is pushed only when the host is a `SeriesCourseStudyActivity`.
        if (activity instanceof SeriesCourseStudyActivity) {
            ((SeriesCourseStudyActivity) activity).setData(seriesCourseStudyBean.courseInfo);
        }
    }


    private void showExpirePop() {
        if (courseLapsesPop == null) {
            // The dialog's listener just dismisses it, so the dialog is built once and shown again
            // on each expired click.
            courseLapsesPop = new CourseLapsesDialog(context);
            courseLapsesPop.setListener(() -> courseLapsesPop.dismiss());
        }
        courseLapsesPop.show();
    }

    @Override
    public void getCourseVideoSuccess(CourseVideo courseVideo) {
        Bundle bundle = new Bundle();
        // The player gets the whole course list plus the clicked course and section indices, so it
        // can locate the section within the series.
        bundle.putSerializable("courseVideo", courseVideo);
        bundle.putSerializable("seriesCourseStudyBeans", (Serializable) seriesCourseStudyBeans);
        bundle.putInt("courseIndex", courseIndex);
        bundle.putInt("index", clickIndex);
        App.launch(context, CoursePlayActivity.class, bundle);
    }


    @Override
    public void getCourseRefreshInfoSuccess(StudyCoursePlan studyCoursePlan) {
        // Cleared first so that a later `onResume` does not request the same refresh again unless
        // a new click sets it.
        sectionId = -1;
        FragmentActivity activity = getActivity();
        if (activity instanceof SeriesCourseStudyActivity) {
            ((SeriesCourseStudyActivity) activity).setRefreshInfo(studyCoursePlan.getCourseInfo());
        }
        // When there is no section info, only the activity header is refreshed.
        RefreshSectionInfo sectionInfo = studyCoursePlan.getSectionInfo();
        if (sectionInfo != null) {
            List<SeriesCourseStudyBean.CourseItem> data = adapter.getData();
            boolean break_flag = false;
            for (int i = 0; i < data.size(); i++) {
                SeriesCourseStudyBean.CourseItem courseItem = data.get(i);
                // Only video courses with loaded sections are searched. The first section whose id
                // matches is updated in place, its row is rebound, and `break_flag` exits both
                // loops, so later duplicates of that id are left unchanged.
                if (courseItem.type == 2 && courseItem.sectionList != null) {
                    for (int j = 0; j < courseItem.sectionList.size(); j++) {
                        CourseSection section = courseItem.sectionList.get(j);
                        if (section.id == sectionInfo.getId()) {
                            section.status = sectionInfo.getStatus();
                            section.duration = sectionInfo.getDuration();
                            section.seeNum = sectionInfo.getSeeNum();
                            section.courseInfo = sectionInfo.getCourseInfo();
                            adapter.notifyItemChanged(i);
                            break_flag = true;
                            break;
                        }
                    }
                    if (break_flag) {
                        break;
                    }
                }
            }
        }
    }


    /**
     * Reloading goes through the refresh branch of `getCourseSeriesListSuccess`, which keeps the
     * expanded rows and the scroll position.
     */
    public void onRefresh() {
        presenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user returns from a player launched for a section that set `sectionId`, fresh
        // info for that section is requested.
        if (sectionId != -1) {
            presenter.getCourseRefreshInfo(courseId, sectionId);
        }
    }
}
