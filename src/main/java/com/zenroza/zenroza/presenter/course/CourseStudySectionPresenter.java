/*
 * Backs a single-course study screen. It loads the course's study list, a section's record info,
 * the course video and the refreshed study plan, and it reports leaving a study item. Each request
 * uses the NetService API, RxBasicsFunc1, RxSchedulersHelper.toMain and an AutoDispose binding to
 * the lifecycle owner. The study-list request is the only one whose failure also reaches the view.
 * The study-list and video replies switch the view to its content state before the data is handed
 * over.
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
import com.zenroza.zenroza.bean.course.CourseStudyInfo;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.study.StudyCoursePlan;
import com.zenroza.zenroza.contract.course.CourseStudyFragmentContract;
import com.zenroza.zenroza.net.NetService;

public class CourseStudySectionPresenter extends StatusPresenter<CourseStudyFragmentContract.View> implements CourseStudyFragmentContract.Presenter {
    public CourseStudySectionPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getData() {

    }

    @Override
    public void getRecordInfo(int sectionId) {
        // The captured sectionId is returned together with the record. For example,
        // getRecordInfo(12) leads to getRecordInfoSuccess(12, record).
        NetService.INSTANCE.getApi().getRecordInfo(sectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<RecordInfo>>(false) {
                    @Override
                    protected void success(BasicsResponse<RecordInfo> value) {
                        view.getRecordInfoSuccess(sectionId,value.getData());
                    }
                });
    }

    @Override
    public void getStudyInfo(Integer courseId) {
        // The boxed courseId is handed straight to the API without a null check here.
        NetService.INSTANCE.getApi().getCourseStudyList(courseId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseStudyInfo>>(false) {
                    @Override
                    protected void success(BasicsResponse<CourseStudyInfo> value) {
                        view.showViewContent();
                        view.getCourseStudyInfoSuccess(value.getData());
                    }

                    @Override
                    protected void error(int code, String errorMsg) {
                        super.error(code, errorMsg);
                        view.getCourseStudyInfoError();
                    }
                });
    }

    @Override
    public void getCourseVideo(int courseId) {
        // Built with true, unlike the record and study-list requests. The content state is shown
        // before the video is delivered.
        NetService.INSTANCE.getApi().getCourseVideo(courseId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseVideo>>(true) {
                    @Override
                    protected void success(BasicsResponse<CourseVideo> value) {
                        view.showViewContent();

                        view.getCourseVideoSuccess(value.getData());
                    }
                });
    }

    @Override
    public void quitStudy(int id) {
        // Results are discarded: both RxBasicsObserver handlers are empty, so the view is never
        // told whether leaving succeeded.
        NetService.INSTANCE.getApi().quitStudy(id)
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
    public void getCourseRefreshInfo(int courseId, int sectionId) {
        // Uses the same study-plan endpoint as CourseSeriesStudySectionsPresenter, but here the
        // second argument is a section id rather than a chapter id.
        NetService.INSTANCE.getApi().getCourseStudyPlan(courseId, sectionId)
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
