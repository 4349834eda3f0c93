/*
 * Loads and changes the user's study data: the class list for a time range together with all
 * course categories, the classes for one date, a class's record info, and quitting a study. Every
 * request is bound with AutoDispose to the owner's ON_DESTROY event, so it is disposed when the
 * owner is destroyed and no view callback runs after that. getData is the only call that combines
 * two requests; each of the others maps one endpoint onto at most one view method.
 */
package com.zenroza.zenroza.presenter.course;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenroza.base.dao.po.BasicsResponse;
import com.zenroza.base.dao.rx.RxBasicsFunc1;
import com.zenroza.base.dao.rx.RxBasicsObserver;
import com.zenroza.base.dao.rx.RxDialogObserver;
import com.zenroza.base.dao.rx.RxSchedulersHelper;
import com.zenroza.base.presenter.BasicsMVPPresenter;
import com.zenroza.zenroza.bean.course.RecordInfo;
import com.zenroza.zenroza.bean.course.study.StudyDateClass;
import com.zenroza.zenroza.bean.study.StudyInfo;
import com.zenroza.zenroza.contract.course.StudyContract;
import com.zenroza.zenroza.net.NetService;

import io.reactivex.Observable;

public class StudyPresenter extends BasicsMVPPresenter<StudyContract.View> implements StudyContract.Presenter {

    private static final String TAG = "StudyPresenter";

    public StudyPresenter(LifecycleOwner lifecycle) {
        super(lifecycle);
    }
    //获取我的课堂列表和课程分类
    public void getData(long startTime,long endTime) {
        Log.e(TAG, "getData: 我的学习接口");
        // zip waits for both requests and builds one StudyInfo from the pair; if either fails the
        // combined stream errors and neither view method is called. These responses skip
        // RxBasicsFunc1, so their getData() is read directly.
        Observable.zip(NetService.INSTANCE.getApi().getStudyClassList(startTime,endTime),
        NetService.INSTANCE.getApi().getAllCateList(),
                (studyClassResponse, cateResponse) -> {
                   return new StudyInfo(cateResponse.getData(),studyClassResponse.getData());
        })
                .compose(RxSchedulersHelper.toMain())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RxDialogObserver<StudyInfo>(false) {
                    @Override
                    protected void success(StudyInfo value) {
                        // Categories are delivered to the view before the class list.
                        view.getCourseCateSuccess(value.getCateList());
                        view.getStudyClassListSuccess(value.getStudyClasList());

                    }
                });
    }


    @Override
    public void getMyClassList(String date) {
        // Uses RxBasicsObserver rather than the dialog observer; the date string is sent as given.
        NetService.INSTANCE
                .getApi()
                .getStudyDateClass(date)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RxBasicsObserver<BasicsResponse<StudyDateClass>>() {
                    @Override
                    protected void success(BasicsResponse<StudyDateClass> value) {
                         view.getMyClassList(value.getData());
                    }
                });
    }

    @Override
    public void quit(int id) {
        NetService.INSTANCE
                .getApi()
                .quitStudy(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RxDialogObserver<BasicsResponse<Object>>( ) {
                    // 退出学习失败时不做提示
                    @Override
                    protected void error(int code, String errorMsg) {
                    }

                    // Nothing follows a successful quit; the view is not notified either way.
                    @Override
                    protected void success(BasicsResponse<Object> value) {

                    }
                });
    }

    @Override
    public void getRecordInfo(int id) {
        NetService.INSTANCE
                .getApi()
                .getRecordInfo(id)
                .flatMap(new RxBasicsFunc1<>())
                .compose(RxSchedulersHelper.toMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RxDialogObserver<BasicsResponse<RecordInfo>>(true) {
                    @Override
                    protected void success(BasicsResponse<RecordInfo> value) {
                         // The requested id is passed back with the data so the view can match the
                         // record to the item it asked about.
                         view.getRecordInfoSuccess(id,value.getData());
                    }
                });
    }
}
