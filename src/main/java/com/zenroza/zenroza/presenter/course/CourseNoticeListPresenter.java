/*
 * Loads the notice list for a course. The list can be requested in two ways: getCourseNoticeList
 * with an explicit id, or the status-driven getData using the stored courseId. Both routes call
 * the same getCourseNotice endpoint and pass the resulting list to the same view callback.
 */
package com.zenroza.zenroza.presenter.course;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.StatusPresenter;
import com.zenroza.zenroza.bean.course.CourseNotice;
import com.zenroza.zenroza.contract.course.CourseNoticeContract;
import com.zenroza.zenroza.net.NetService;

import java.util.List;

/**
 * description: 课程公告Presenter
 */
public class CourseNoticeListPresenter extends StatusPresenter<CourseNoticeContract.View> implements CourseNoticeContract.Presenter {
    /**
     * This field stays 0 until setCourseId is called. getData reads it, so setCourseId should run
     * before getData.
     */
    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public CourseNoticeListPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getCourseNoticeList(int courseId) {
        // This route uses the argument rather than the stored field, and it leaves the status view
        // untouched.
        NetService.INSTANCE.getApi().getCourseNotice(courseId)
               .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
               .subscribe(new RxDialogObserver<BasicsResponse<List<CourseNotice>>>(false) {
                   @Override
                   protected void success(BasicsResponse<List<CourseNotice>> response) {
                       view.getCourseNoticeListSuccess(response.getData());
                   }
               });
    }

    @Override
    public void getData() {
        // This route uses the stored courseId, so it sends 0 if setCourseId was never called.
        NetService.INSTANCE.getApi().getCourseNotice(courseId)
               .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
               .subscribe(new RxDialogObserver<BasicsResponse<List<CourseNotice>>>(false) {
                   @Override
                   protected void success(BasicsResponse<List<CourseNotice>> response) {
                       // showViewContent runs before the list is delivered, which is the one
                       // difference from getCourseNoticeList.
                       view.showViewContent();
                       view.getCourseNoticeListSuccess(response.getData());
                   }
               });
    }
}
