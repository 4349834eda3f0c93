/*
 * Fetches a video's playback authorization and reports when the user quits a course section,
 * passing each result to the contract's View. Both requests run the same chain: RxBasicsFunc1
 * unwraps the response, RxSchedulersHelper moves delivery to the main thread, and AutoDispose ties
 * the subscription to the lifecycle owner so it is dropped when that lifecycle ends.
 */
package com.zenroza.zenroza.presenter.course

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.course.PlayAuthBean
import com.zenroza.zenroza.contract.course.RecordPlayContract
import com.zenroza.zenroza.net.NetService

class RecordPlayPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<RecordPlayContract.View>(lifecycleOwner), RecordPlayContract.Presenter {

    override fun getPlayAuth(videoId: String) {
        NetService.api.getPlayAuth(videoId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxDialogObserver<BasicsResponse<PlayAuthBean>>(false) {
                    override fun success(value: BasicsResponse<PlayAuthBean>) {
                        view!!.getPlayAuthSuccess(value.data)
                    }

                    override fun error(code: Int, errorMsg: String?) {
                        // The base observer's own error handling runs before the view is told the
                        // authorization failed.
                        super.error(code, errorMsg)
                        view!!.getAuthError()
                    }
                })
    }

    override fun quitStudy(sectionId: Int) {
        NetService.api.quitStudy(sectionId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxDialogObserver<BasicsResponse<Any?>>(false) {
                    // Leaving the section finishes the screen whether or not the request succeeded
                    override fun success(value: BasicsResponse<Any?>?) {
                        // The null check skips the callback if the view is gone by the time the
                        // response arrives.
                        if (view != null) view!!.onQuit()
                    }

                    override fun error(code: Int, errorMsg: String?) {
                        // On failure the code and message are dropped and the view gets the same
                        // onQuit call as on success.
                        if (view != null) view!!.onQuit()
                    }
                })
    }
}
