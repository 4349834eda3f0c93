/*
 * Issues four independent requests for the calendar study screen: record info for a section,
 * recommended works, classes on a date, and classes between two times. Each result goes to a
 * matching view callback. Every request uses the same chain of NetService.api, RxBasicsFunc1,
 * RxSchedulersHelper.toMain(), then AutoDispose scoped to the lifecycle owner with no explicit
 * event. Each subscription is therefore disposed at the lifecycle event that corresponds to the
 * one at which it was made. Results arrive through RxDialogObserver subclasses, and no
 * showViewContent call is made.
 */
package com.zenroza.zenroza.presenter.study

import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.bean.course.study.StudyClassList
import com.zenroza.zenroza.bean.course.study.StudyDateClass
import com.zenroza.zenroza.contract.study.CalendarStudyContract
import com.zenroza.zenroza.net.NetService

class CalendarStudyPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<CalendarStudyContract.View>(lifecycleOwner), CalendarStudyContract.Presenter {
    override fun getRecordInfo(sectionId: Int) {
        NetService.api.getRecordInfo(sectionId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<RecordInfo>>(true) {
                override fun success(value: BasicsResponse<RecordInfo>) {
                    // sectionId is captured from the call and handed back with the data, so the
                    // view can tell which section the record belongs to even when several requests
                    // overlap.
                    view.getRecordInfoSuccess(sectionId, value.data)
                }

            })
    }

    override fun getRecommendCourseList(nowWorksId: String) {
        // The first argument to getWorkRecommend is always null here; only nowWorksId varies.
        NetService.api.getWorkRecommend(null, nowWorksId).flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(
                object : RxDialogObserver<BasicsResponse<List<RecommendBean>>>(false) {
                    override fun success(value: BasicsResponse<List<RecommendBean>>) {
                        view.getRecommendCourseListSuccess(value.data)
                    }

                })
    }

    override fun getDateClassList(date: String) {
        NetService.api.getStudyDateClass(date)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<StudyDateClass>>(false) {
                override fun success(value: BasicsResponse<StudyDateClass>) {
                    view.getDateClassListSuccess(value.data)
                }

            })
    }

    /**
     * 获取我的学习课表列表
     */
    override fun getMyClassList(startTime: Long, endTime: Long) {
        // Prints a fixed tag to standard output on every call, before the request is made.
        println("日程课表 我的学习接口")
        NetService.api.getStudyClassList(startTime, endTime)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<StudyClassList>>(false) {
                override fun success(value: BasicsResponse<StudyClassList>) {
                    view.getMyClassListSuccess(value.getData())
                }
            })
    }
}
