/*
 * Handles sharing for the series-course study screen: getShareUrl fetches a share link for a
 * course id, and shareOutSide records a share to an outside channel. Both are one-shot requests
 * bound to the lifecycle owner, and their unwrapped data goes straight to the view.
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
import com.zenroza.zenroza.contract.course.SeriesCourseStudyContract;
import com.zenroza.zenroza.net.NetService;

public class SeriesCourseStudyPresenter extends BasicsMVPPresenter<SeriesCourseStudyContract.View> implements SeriesCourseStudyContract.Presenter {

    public SeriesCourseStudyPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取分享链接
     */
    @Override
    public void getShareUrl(int type, int cid) {
        // The course id comes first here, while shareOutside takes it last, after channel and the
        // constant 1.
        NetService.INSTANCE.getApi().getShareUrl(cid, 1)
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

    /**
     * 分享次数统计
     */
    @Override
    public void shareOutSide(int type, int channel, int cid) {
        NetService.INSTANCE.getApi().shareOutside(channel, 1, cid)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<WorkShareBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<WorkShareBean> value) {
                        // The channel is passed back with the result so the view can tell which
                        // share target the returned data belongs to.
                        view.shareOutsideSuccess(value.getData(), channel);
                    }
                });

    }
}
