/*
 * Loads the study info of one series course for a status-style screen. setCourseId stores the id,
 * and getData reads it to fetch the data, then switches the view to its content state and hands
 * the data over.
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
import com.zenroza.zenroza.bean.course.study.SeriesCourseStudyBean;
import com.zenroza.zenroza.contract.course.CourseSeriesContract;
import com.zenroza.zenroza.net.NetService;

public class CourseSeriesPresenter extends StatusPresenter<CourseSeriesContract.View> implements CourseSeriesContract.Presenter {

    @Override
    public void getData() {
        // Sends 2 as the second argument, where CourseSeriesStudySectionsPresenter sends 1 to the
        // same endpoint. If setCourseId was never called, the field is still 0, and 0 is what gets
        // sent.
        NetService.INSTANCE.getApi().getSeriesCourseStudyInfo(courseId, 2)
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
     * Read only by getData and set only through setCourseId, so the two calls must happen in that
     * order.
     */
    private int courseId;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public CourseSeriesPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getCourseSeriesList() {

    }
}
