/*
 * Backs a series-course study screen that lists sections. It loads the series info, a chapter's
 * timetable, a section's record info, the course video and the refreshed study plan, and it
 * reports leaving a section. getData relies on setCourseId having stored the id first, while the
 * other requests take their ids as arguments. Every request runs through the NetService API,
 * RxBasicsFunc1, RxSchedulersHelper.toMain and an AutoDispose binding to the lifecycle owner.
 */
package com.zenroza.zenroza.presenter.course;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxBasicsObserver;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.course.CourseSection;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.bean.study.StudyCoursePlan;
import com.zenroza.zenroza.contract.course.CourseSeriesStudySectionsContract;
import com.zenroza.zenroza.net.NetService;

import java.util.List;

public class CourseSeriesStudySectionsPresenter extends StatusPresenter<CourseSeriesStudySectionsContract.View> implements CourseSeriesStudySectionsContract.Presenter{
    @Override
    public void getData() {
        // Uses the same endpoint as CourseSeriesPresenter but sends 1 as the second argument. The
        // view gets the data only after showViewContent.
        NetService.INSTANCE.getApi().getSeriesCourseStudyInfo(courseId, 1)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<SeriesCourseStudyBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<SeriesCourseStudyBean> value) {
                        view.showViewContent();
                        view.getCourseSeriesListSuccess(value.getData());
                    }
                });
    }

    /**
     * Read only by getData; it stays 0 until setCourseId is called.
     */
    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public CourseSeriesStudySectionsPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getCourseTimeTable(int courseId, int chapterId, int chapterVersion) {
        // The courseId parameter shadows the field, so this request and the view callback both use
        // the id passed in, not the one stored by setCourseId. Unlike getData, this observer is
        // built with true.
        NetService.INSTANCE.getApi().getCourseTimeTable(courseId, chapterId, chapterVersion)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<List<CourseSection>>>(true) {
                    @Override
                    protected void success(BasicsResponse<List<CourseSection>> value) {
                        view.showViewContent();
                        // The id is handed back together with the list. For example, a call with
                        // courseId 7 results in getCourseTimeTableSuccess(7, sections).
                        view.getCourseTimeTableSuccess(courseId, value.getData());
                    }
                });
    }

    @Override
    public void getRecordInfo(int sectionId) {
        NetService.INSTANCE.getApi().getRecordInfo(sectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<RecordInfo>>(false) {
                    @Override
                    protected void success(BasicsResponse<RecordInfo> value) {
                        // sectionId is captured from the method argument, so each reply carries
                        // the id of its own call even when several calls are in flight.
                        view.getRecordInfoSuccess(sectionId, value.getData());
                    }
                });
    }

    @Override
    public void getCourseVideo(int courseId) {
        // Unlike the matching method in CourseStudySectionPresenter, this one does not call
        // showViewContent before delivering the video.
        NetService.INSTANCE.getApi().getCourseVideo(courseId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseVideo>>(true) {
                    @Override
                    protected void success(BasicsResponse<CourseVideo> value) {
                        view.getCourseVideoSuccess(value.getData());
                    }
                });

    }

    @Override
    public void quit(int sectionId) {
        // The outcome is dropped: both RxBasicsObserver handlers are empty, so neither success nor
        // failure reaches the view.
        NetService.INSTANCE.getApi().quitStudy(sectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxBasicsObserver<BasicsResponse<Object>>() {
                    @Override
                    protected void error(int code, String errorMsg) {

                    }

                    @Override
                    protected void success(BasicsResponse<Object> value) {

                    }
                });
    }

    @Override
    public void getCourseRefreshInfo(int courseId, int chapterId) {
        // Passes a chapter id in the slot where CourseStudySectionPresenter passes a section id to
        // the same study-plan endpoint.
        NetService.INSTANCE.getApi().getCourseStudyPlan(courseId, chapterId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<StudyCoursePlan>>(false) {
                    @Override
                    protected void success(BasicsResponse<StudyCoursePlan> value) {
                        view.getCourseRefreshInfoSuccess(value.getData());
                    }
                });

    }

}
