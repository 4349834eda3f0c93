/*
 * Loads a page of collected courses filtered by two category ids and a search text, and removes a
 * course from the collection. When the text is non-empty, checkWords runs first and the list
 * request starts only from its success callback, so text that fails the check is never searched.
 * Both the list request and a failed check end by calling view.showViewContent. The cancel request
 * reports back through cancelCollectSuccess.
 */
package com.zenroza.zenroza.presenter.collect

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.collect.CourseCollectList
import com.zenroza.zenroza.contract.collect.StatusCollectContract
import com.zenroza.zenroza.net.NetService

class StatusCollectPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<StatusCollectContract.View>(lifecycleOwner), StatusCollectContract.Presenter {
    /**
     * Content is a non-null String, so the only bypass of the word check is an empty string, which
     * is searched directly.
     */
    override fun getCollectList(page: Int, pageSize: Int, cateId: Int, twoCateId: Int, content: String) {
        // Non-empty search text is checked for blocked words before searching
        if (!TextUtils.isEmpty(content)) {
            NetService.api
                .checkWords(content)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(object : RxDialogObserver<BasicsResponse<Any>>(false) {
                    override fun success(value: BasicsResponse<Any>?) {
                        search(page, pageSize, cateId, twoCateId, content)
                    }

                    // A failed check runs the base error handling and then shows the content
                    // again; search is not called on this path.
                    override fun error(code: Int, errorMsg: String?) {
                        super.error(code, errorMsg)
                        view.showViewContent()
                    }

                })
        }else{
            search(page, pageSize, cateId, twoCateId, content)
        }
    }

    /**
     * Shared by both branches of getCollectList; all five arguments go to the list request
     * unchanged.
     */
    private fun search(
        page: Int,
        pageSize: Int,
        cateId: Int,
        twoCateId: Int,
        content: String
    ) {
        NetService.api
            .getCollectList(page, pageSize, cateId, twoCateId, content)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .subscribe(object : RxDialogObserver<BasicsResponse<CourseCollectList>>(false) {
                override fun success(value: BasicsResponse<CourseCollectList>) {
                    view.showViewContent()
                    view.getCollectListSuccess(value.data)
                }

                // The super call keeps the base error handling before the view is released from
                // its waiting state.
                override fun error(code: Int, errorMsg: String?) {
                    super.error(code, errorMsg)
                    view.showViewContent()
                }
            })
    }


    override fun cancelCollect(courseId: Int) {
        // The first argument to collect is passed as the fixed value 2, and courseId is the
        // second.
        NetService.api
            .collect(2, courseId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .subscribe(object : RxDialogObserver<BasicsResponse<Any>>(false) {
                // Only success is overridden, so a failed request gets just RxDialogObserver's
                // default handling and the view is not told.
                override fun success(value: BasicsResponse<Any>) {
                    view.showViewContent()
                    view.cancelCollectSuccess()
                }
            })
    }

    /**
     * Does nothing here; list loading starts from getCollectList.
     */
    override fun getData() {

    }

}
