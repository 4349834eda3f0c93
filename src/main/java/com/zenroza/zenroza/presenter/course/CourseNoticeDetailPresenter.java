/*
 * Fetches one course notice by id and hands its CourseNoticeDetail to the view. The request
 * follows the usual chain: the API call, RxBasicsFunc1, RxSchedulersHelper.toMain, then
 * AutoDispose on the lifecycle owner.
 */
package com.zenroza.zenroza.presenter.course;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.bean.course.CourseNoticeDetail;
import com.zenroza.zenroza.contract.course.CourseNoticeDetailContract;
import com.zenroza.zenroza.net.NetService;

/**
 * description: 课程公告详情
 */
public class CourseNoticeDetailPresenter extends BasicsMVPPresenter<CourseNoticeDetailContract.View> implements CourseNoticeDetailContract.Presenter {
    public CourseNoticeDetailPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getNoticeDetail(int id) {
        // The subscription is disposed with the lifecycle owner, so the success callback cannot
        // reach a torn-down view.
        NetService.INSTANCE.getApi().getCourseNoticeDetail(id)
               .flatMap(new RxBasicsFunc1<>())

                .compose(RxSchedulersHelper.toMain())

               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
               .subscribe(new RxDialogObserver<BasicsResponse<CourseNoticeDetail>>(false) {
                   @Override
                   protected void success(BasicsResponse<CourseNoticeDetail> response) {
                       // The view receives only getData() of the response, and this method has no
                       // status-view step.
                       view.getNoticeDetailSuccess(response.getData());
                   }
               });
    }
}
