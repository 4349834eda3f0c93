/*
 * Loads data for the main screen: an update-info check, a chapter's video data, a course section's
 * video, and registration of a push device id. Each method runs one request through RxBasicsFunc1
 * and RxSchedulersHelper.toMain, ties it to the lifecycle owner with AutoDispose and forwards the
 * payload in a success override. The update and chapter requests override error with empty bodies,
 * so their failures reach neither the base handling nor the view. A successful device-id report
 * sets the static MainActivity.isSetRegistrationId flag and posts NOTIFY_WINDOW on RxBus.
 */
package com.zenroza.zenroza.presenter.main;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.commoncore.utils.RxBus;
import com.zenroza.zenroza.MainActivity;
import com.zenroza.zenroza.bean.course.ChapterData;
import com.zenroza.zenroza.bean.course.CourseVideo;
import com.zenroza.zenroza.bean.course.JsPushInfo;
import com.zenroza.zenroza.bean.download.UpdateInfoBean;
import com.zenroza.zenroza.contract.main.MainContract;
import com.zenroza.zenroza.net.NetService;

public class MainPresenter extends BasicsMVPPresenter<MainContract.View> implements MainContract.MainPresenter {
    /**
     * Tag for the Log calls in reportDeviceId.
     */
    private static final String TAG = "MainPresenter";

    public MainPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 获取app信息
     */
    @Override
    public void getAppMessages(String newest) {
        // The first argument is the constant 1; newest is passed through unchanged.
        NetService.INSTANCE.getApi().getUpdateInfo(1, newest)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<UpdateInfoBean>>(false) {
                    @Override
                    protected void success(BasicsResponse<UpdateInfoBean> value) {
                        view.getAppMessagesSuccess(value.getData());
                    }

                    // Empty override without a call to super, so it replaces the base error
                    // handling and a failed update check produces no callback.
                    @Override
                    protected void error(int code, String errorMsg) {

                    }
                });
    }

    /**
     * 获取视频信息
     */
    @Override
    public void getVideoMessage(String chapterId) {
        // An empty id skips the request and the view gets no callback; a null id throws
        // NullPointerException here.
        if (!chapterId.isEmpty()) {
            // Integer.valueOf parses the id before any request is made, e.g. "42" becomes 42; a
            // non-numeric id throws NumberFormatException straight to the caller.
            NetService.INSTANCE.getApi().getChapter(Integer.valueOf(chapterId))
                    .flatMap(new RxBasicsFunc1<>())
                    .compose(RxSchedulersHelper.toMain())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                    .subscribe(new RxDialogObserver<BasicsResponse<ChapterData>>(false) {
                        @Override
                        protected void success(BasicsResponse<ChapterData> value) {
                            view.getVideoMessage(value.getData());
                        }

                        // As in getAppMessages, failures are swallowed with no call to super.
                        @Override
                        protected void error(int code, String errorMsg) {

                        }
                    });
        }
    }

    @Override
    public void getCourseVideo(int courseSectionId) {
        NetService.INSTANCE.getApi().getCourseVideo(courseSectionId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<CourseVideo>>(true) {
                    @Override
                    protected void success(BasicsResponse<CourseVideo> value) {
                        // courseSectionId is captured by the observer and passed back with the
                        // data, tying the result to the section that was requested.
                        view.getCourseVideoSuccess(value.getData(), courseSectionId);
                    }
                });
    }

    @Override
    public void reportDeviceId(String registrationId) {
        // The id is logged before the request is sent, whatever its outcome.
        Log.e(TAG, "reportDeviceId: " + registrationId);
        NetService.INSTANCE.getApi().reportDeviceId(registrationId)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new RxDialogObserver<BasicsResponse<JsPushInfo>>(false) {
                    @Override
                    protected void success(BasicsResponse<JsPushInfo> value) {
                        // The static flag is set only on a successful report; a failure leaves it
                        // as it was.
                        MainActivity.isSetRegistrationId= true;
                        // The event is posted after the flag is set, so any subscriber reacting to
                        // it already sees the flag as true.
                        RxBus.getInstance().post("NOTIFY_WINDOW");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is logged, then super.onError runs so the base observer's
                        // handling still applies.
                        Log.e(TAG, "onError: "+e.getMessage());
                        super.onError(e);

                    }
                });
    }

}
