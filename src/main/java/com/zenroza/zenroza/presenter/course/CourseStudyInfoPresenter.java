/*
 * Fetches a share link and records an outside share for course study content, passing each reply
 * to the view. Both calls go through the NetService API, RxBasicsFunc1, RxSchedulersHelper.toMain
 * and an AutoDispose binding to the lifecycle owner. The view is notified only on success.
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
import com.zenroza.zenroza.bean.common.WorkShareBean;
import com.zenroza.zenroza.contract.course.CourseStudyInfoContract;
import com.zenroza.zenroza.net.NetService;

public class CourseStudyInfoPresenter extends BasicsMVPPresenter<CourseStudyInfoContract.View> implements CourseStudyInfoContract.Presenter{
    public CourseStudyInfoPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void getShareUrl(int type, int id) {
        // The API receives the id first and a fixed 1 second.
        NetService.INSTANCE.getApi().getShareUrl(id, 1)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<String>>(false) {
                    @Override
                    protected void success(BasicsResponse<String> value) {
                        view.getShareUrlSuccess(value.getData());
                    }
                });
    }

    @Override
    public void shareOutSide(int type, int shareType, int id) {
        // The argument order differs from this method's own: shareType goes first, then a fixed 1,
        // then id.
        NetService.INSTANCE.getApi().shareOutside(shareType, 1, id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<WorkShareBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<WorkShareBean> value) {
                        // shareType comes from the captured method argument, not from the reply,
                        // and is passed to the view alongside the WorkShareBean.
                        view.shareOutsideSuccess(value.getData(), shareType);
                    }
                });

    }
}
