/*
 * Shows one course's sections in a list and, when a section is tapped, decides from its status,
 * playback flag, viewing window and the course's isFake value whether to show a toast or ask the
 * presenter for replay or video data. init reads the course id, wires the adapter and click
 * handler, then requests study info. getCourseStudyInfoSuccess stores isFake and the course
 * owner's userId, which the click handler depends on, and fills the list. The presenter's success
 * callbacks open the player activities. The tapped section id is kept in sectionId so that
 * onResume can ask for a refresh, and getCourseRefreshInfoSuccess clears it and patches the
 * matching row.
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
import com.zenroza.zenroza.adapter.course.CourseStudySectionAdapter;
import com.zenroza.zenroza.bean.course.CourseSection;
import com.zenroza.zenroza.bean.course.CourseStudyInfo;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.study.RefreshSectionInfo;
import com.zenroza.zenroza.bean.study.StudyCoursePlan;
import com.zenroza.zenroza.contract.course.CourseStudyFragmentContract;
import com.zenroza.zenroza.databinding.FragmentCourseStudySectionBinding;
import com.zenroza.zenroza.presenter.course.CourseStudySectionPresenter;
import com.zenroza.zenroza.view.course.activity.CoursePlayActivity;
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity;
import com.zenroza.zenroza.view.course.activity.FakeLivePlayActivity;
import com.zenroza.zenroza.view.course.activity.FakeLiveRecordActivity;
import com.zenroza.zenroza.view.course.activity.RecordPlayActivity;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseStudySectionFragment extends StatusFragment<CourseStudySectionPresenter, FragmentCourseStudySectionBinding> implements CourseStudyFragmentContract.View {

    private static final String TAG = "CourseStudySectionFragment";

    /**
     * The course id is stored under "courseId", the key init reads back; a fragment created
     * without these arguments skips all setup in init.
     */
    public static CourseStudySectionFragment newInstance(int courseId) {
        CourseStudySectionFragment fragment = new CourseStudySectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 课程id
     */
    private int courseId;
    /**
     * 章节列表
     */
    private final List<CourseSection> courseStudySectionList = new ArrayList<>();
    /**
     * 概要adapter
     */
    private CourseStudySectionAdapter courseStudySectionAdapter;
    /**
     * 查看课程视频下标
     */
    private int clickIndex;
    /**
     * 直播id
     */
    private int sectionId = -1;
    /**
     * 直播类型
     */
    private int isFake = -1;
    /**
     * Course owner's user id taken from the study info; when isFake is 0 it is compared with the
     * logged-in user to block that user from opening the section.
     */
    private int userId;

    /**
     * Hands the view-binding inflater to the base class; init and the callbacks reach the views
     * through the resulting binding.
     */
    public CourseStudySectionFragment() {
        super(FragmentCourseStudySectionBinding::inflate);
    }

    @Override
    public void init() {
        // Without arguments no adapter, click listener or study-info request is set up.
        if (getArguments() == null) return;
        courseId = getArguments().getInt("courseId");
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        courseStudySectionAdapter = new CourseStudySectionAdapter(courseStudySectionList, 1);
        binding.recyclerview.setAdapter(courseStudySectionAdapter);
        // The tapped position is copied into the clickIndex field because getCourseVideoSuccess
        // runs later and sends it to the player as "index".
        courseStudySectionAdapter.setOnItemClickListener((adapter, view, clickIndex) -> {
            this.clickIndex = clickIndex;
            CourseSection courseSection = courseStudySectionAdapter.getData().get(this.clickIndex);

            // Status 3 sections take the course-video path in the final else; every other status
            // goes through the live and replay checks.
            if (courseSection.status != 3) {
                // While study info has not arrived isFake is still -1, so this owner check is
                // skipped.
                if (isFake == 0) {
                    if (UserManager.getUserId() == userId) {
                        showToast("您无法查看自己的直播课,请在网站中进行直播");
                        return;
                    }
                }
                // sectionId is set before any toast can return, so onResume still asks for a
                // refresh of this section even when nothing was opened.
                sectionId = courseSection.id;
                if (courseSection.status == 1) {
                    if (courseSection.isPlayback != 1) {
                        showToast("直播已结束");
                        return;
                    }
                    //直播已结束
                    long currentTime = System.currentTimeMillis() / 1000;
                    // A bound of 0 counts as unset, giving four cases: both bounds, only an end,
                    // only a start, or none. The comparison uses seconds from currentTimeMillis /
                    // 1000. Example: start 1000, end 2000, now 2500 fails the range and falls to
                    // the replay-ended toast.
                    if (courseSection.viewStartTime != 0 && courseSection.viewEndTime != 0) {
                        if (currentTime >= courseSection.viewStartTime && currentTime <= courseSection.viewEndTime) {
                            //实课
                            if (isFake == 1) {
                                // isFake 1 requests record info with no isVideoStatus check, while
                                // isFake 0 also needs isVideoStatus non-zero. Any other isFake
                                // value, such as -1 before study info loads, leaves the tap with
                                // no visible effect.
                                presenter.getRecordInfo(sectionId);
                            } else if (isFake == 0) {
                                //直播回放
                                if (courseSection.isVideoStatus == 0) {
                                    showToast("回放未生成");
                                    return;
                                }
                                //点击直播回放
                                presenter.getRecordInfo(sectionId);
                            }
                        } else {
                            // The range check failed, so exactly one of these two comparisons
                            // holds.
                            if (currentTime < courseSection.viewStartTime) {
                                showToast("回放未开始");
                            } else if (currentTime > courseSection.viewEndTime) {
                                showToast("回放已结束");
                            }
                        }
                    } else if (courseSection.viewEndTime != 0) {
                        if (currentTime <= courseSection.viewEndTime) {
                            //实课
                            if (isFake == 1) {
                                presenter.getRecordInfo(sectionId);
                            } else if (isFake == 0) {
                                //直播回放
                                if (courseSection.isVideoStatus == 0) {
                                    showToast("回放未生成");
                                    return;
                                }
                                //点击直播回放
                                presenter.getRecordInfo(sectionId);
                            }
                        } else {
                            showToast("回放已结束");
                        }
                    } else if (courseSection.viewStartTime != 0) {
                        //判断是否到达开始时间
                        if (currentTime >= courseSection.viewStartTime) {
                            //实课
                            if (isFake == 1) {
                                presenter.getRecordInfo(sectionId);
                            } else if (isFake == 0) {
                                //直播回放
                                if (courseSection.isVideoStatus == 0) {
                                    showToast("回放未生成");
                                    return;
                                }
                                //点击直播回放
                                presenter.getRecordInfo(sectionId);
                            }
                        } else {
                            showToast("回放未开始");
                        }
                    } else {
                        //实课
                        if (isFake == 1) {
                            presenter.getRecordInfo(sectionId);
                        } else if (isFake == 0) {
                            //直播回放
                            if (courseSection.isVideoStatus == 0) {
                                showToast("回放未生成");
                                return;
                            }
                            //点击直播回放
                            presenter.getRecordInfo(sectionId);
                        }
                    }
                } else if (courseSection.status == 2) {
                    // Only isFake 1 opens FakeLivePlayActivity with the section id; any other
                    // value shows a toast.
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", sectionId);
                    if (isFake == 1) App.launch(context, FakeLivePlayActivity.class, bundle);
                    else showToast("直播课暂不支持观看~");
                } else if (courseSection.status == 0) {
                    showToast("直播未开始");
                }
            } else {
                //点击查看课程视频
                sectionId = courseSection.id;
                // isPlayback 1 switches on the viewing-window check; any other value requests the
                // video at any time.
                if (courseSection.isPlayback == 1) {
                    //时间控制播放
                    long currentTime = System.currentTimeMillis() / 1000;
                    // Same four bound cases as the replay path. Example: start 0, end 2000, now
                    // 1500 goes to the end-only branch and requests the video.
                    if (courseSection.viewStartTime != 0 && courseSection.viewEndTime != 0) {
                        //选择时间内的
                        if (currentTime <= courseSection.viewEndTime && currentTime >= courseSection.viewStartTime) {
                            presenter.getCourseVideo(courseSection.id);
                        } else {
                            if (currentTime < courseSection.viewStartTime) {
                                showToast("对不起，暂未到观看时间");
                            } else if (currentTime > courseSection.viewEndTime) {
                                showToast("对不起，当前已过观看时效");
                            }
                        }
                    } else if (courseSection.viewStartTime != 0) {
                        //判断是否到达开始时间
                        if (currentTime >= courseSection.viewStartTime) {
                            presenter.getCourseVideo(courseSection.id);
                        } else {
                            showToast("对不起，暂未到观看时间");
                        }
                    } else if (courseSection.viewEndTime != 0) {
                        if (currentTime <= courseSection.viewEndTime) {
                            presenter.getCourseVideo(courseSection.id);
                        } else {
                            showToast("对不起，当前已过观看时效");
                        }
                    } else {
                        //未设置观看时间，可以一直播放
                        presenter.getCourseVideo(courseSection.id);
                    }
                } else {
                    //不做播放限制
                    presenter.getCourseVideo(courseSection.id);
                }
            }

        });
        // First load of the section list; onRefresh repeats this request.
        presenter.getStudyInfo(courseId);
    }


    @Override
    protected CourseStudySectionPresenter initPresenter() {
        return new CourseStudySectionPresenter(this);
    }

    @Override
    public void getRecordInfoSuccess(int sectionId, RecordInfo recordInfo) {
        // Record type 1 opens FakeLiveRecordActivity and type 2 opens RecordPlayActivity, both
        // with the section id and the serialized recordInfo; any other type opens nothing.
        if (recordInfo.type == 1) {
            //实课回放
            Bundle bundle = new Bundle();
            bundle.putInt("id", sectionId);
            bundle.putSerializable("recordInfo", recordInfo);
            App.launch(context, FakeLiveRecordActivity.class, bundle);
            return;
        }
        if (recordInfo.type == 2) {
            //直播回放
            Bundle bundle = new Bundle();
            bundle.putInt("id", sectionId);
            bundle.putSerializable("recordInfo", recordInfo);
            App.launch(context, RecordPlayActivity.class, bundle);
        }
    }

    @Override
    public LoadingLayout getMultiplesStatusView() {
        return binding.llLoading;
    }

    @Override
    public void getCourseStudyInfoSuccess(CourseStudyInfo courseStudyInfo) {
        // These two values drive the click handler's isFake branches and the owner check.
        isFake = courseStudyInfo.courseInfo.isFake;
        userId = courseStudyInfo.courseInfo.userId;
        if (courseStudyInfo.sectionList == null || courseStudyInfo.sectionList.isEmpty()) {
            showViewEmpty();
        } else {
            // Scroll state is saved before setList and restored after it, so replacing the list
            // keeps the user's position.
            Parcelable state = null;
            RecyclerView.LayoutManager layoutManager = binding.recyclerview.getLayoutManager();
            if (layoutManager != null) {
                state = layoutManager.onSaveInstanceState();
            }
            courseStudySectionAdapter.setList(courseStudyInfo.sectionList);
            if (layoutManager != null && state != null) {
                layoutManager.onRestoreInstanceState(state);
            }
        }

        FragmentActivity activity = getActivity();
        // Course info and notice are passed up only when the host is a CourseStudyActivity.
        if (activity instanceof CourseStudyActivity) {
            ((CourseStudyActivity) activity).setStudyInfo(courseStudyInfo.courseInfo, courseStudyInfo.courseNotice);
        }
    }

    @Override
    public void getCourseStudyInfoError() {
        // A failed study-info load closes the host activity.
        FragmentActivity activity = getActivity();
        if (activity != null) activity.finish();
    }

    /**
     * 课程视频信息
     */
    @Override
    public void getCourseVideoSuccess(CourseVideo courseVideo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseVideo", courseVideo);
        // clickIndex is the adapter position of the section last tapped.
        bundle.putInt("index", clickIndex);
        App.launch(context, CoursePlayActivity.class, bundle);
    }

    /**
     * 获取刷新的课程信息
     */
    @Override
    public void getCourseRefreshInfoSuccess(StudyCoursePlan studyCoursePlan) {
        // Cleared so that later resumes skip the refresh until another section is tapped.
        sectionId = -1;
        FragmentActivity activity = getActivity();
        if (activity instanceof CourseStudyActivity) {
            ((CourseStudyActivity) activity).refreshCourseInfo(studyCoursePlan.getCourseInfo());
        }
        //刷新课程计划状态
        RefreshSectionInfo sectionInfo = studyCoursePlan.getSectionInfo();
        if (sectionInfo == null) return;
        int id = sectionInfo.getId();
        List<CourseSection> data = courseStudySectionAdapter.getData();
        // The one-element array holds the section being examined; the loop stops at the first id
        // match.
        CourseSection[] courseSection = new CourseSection[1];
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            courseSection[0] = data.get(i);
            if (courseSection[0].id == id) {
                // Fields are copied and the index recorded only when the course type is 2; for
                // other types the match still ends the loop but nothing changes.
                if (studyCoursePlan.getCourseInfo().getType() == 2) {
                    //更新直播状态
                    courseSection[0].status = sectionInfo.getStatus();
                    //直播时间
                    courseSection[0].duration = sectionInfo.getDuration();
                    //观看次数
                    courseSection[0].seeNum = sectionInfo.getSeeNum();
                    //课程信息
                    courseSection[0].courseInfo = sectionInfo.getCourseInfo();
                    index = i;
                }
                break;
            }
        }
        // Only the updated row is redrawn; if nothing matched or the type was not 2, the list is
        // left as it was.
        if (index != -1) {
            courseStudySectionAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Public way to reload the section list for the same course id.
     */
    public void onRefresh() {
        presenter.getStudyInfo(courseId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, for example from a player opened by a tap, the last tapped section's state is
        // requested again.
        if (sectionId != -1) presenter.getCourseRefreshInfo(courseId, sectionId);
    }
}
