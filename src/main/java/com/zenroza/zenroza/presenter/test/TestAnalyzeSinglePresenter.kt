/*
 * Backs the answer-analysis screen. Most public calls send one NetService request and report
 * success to the View through a matching callback. Most calls share one Rx chain: the response
 * goes through RxBasicsFunc1 and RxSchedulersHelper.toMain(), then AutoDispose binds it to
 * lifecycleOwner, so the subscription is disposed at the lifecycle event that matches the one it
 * was subscribed in. Comments with images take two steps: the files are uploaded through
 * CosUploadUtil first, then the comment is posted with the returned paths.
 */
package com.zenroza.zenroza.presenter.test

import androidx.lifecycle.LifecycleOwner

import com.aliyun.svideo.common.utils.ThreadUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxDialogObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.test.TestComment
import com.zenroza.zenroza.bean.test.TestCommentInfo
import com.zenroza.zenroza.bean.test.TestCommentList
import com.zenroza.zenroza.bean.test.TestCommentReply
import com.zenroza.zenroza.contract.test.TestAnalyzeSingleContract
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.utils.cos.CosUploadUtil

import java.io.File

/**
 * 解析详情的Presenter
 */
class TestAnalyzeSinglePresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<TestAnalyzeSingleContract.View>(lifecycleOwner),
    TestAnalyzeSingleContract.Presenter {
    /**
     * Sends the corrected text for the given id. On success the server's msg is shown as a toast,
     * and only then is correctSuccess called.
     */
    override fun correct(id: Int, text: String) {
        NetService.api.correct(id, text)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.showToast(value.msg)
                    view.correctSuccess()
                }
            })
    }

    /**
     * Unlike the other calls, this chain has no RxBasicsFunc1 step and no AutoDispose binding, and
     * its success callback is empty, so the view is never told the answer was stored. timeId and
     * reelRecordId may be null and are handed to the api call as they are.
     */
    override fun submitFillBlankAnswer(
        type: Int, timeId: Long?, reelRecordId: Long?, questionId: Int, answer: String,
        isCorrect: Int
    ) {
        NetService.api.submitFillBlankAnswer(
            type,
            timeId,
            reelRecordId,
            questionId,
            answer,
            isCorrect
        )
            .compose(RxSchedulersHelper.toMain())
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                }
            })
    }

    /**
     * page, pageSize, type and commentId are forwarded unchanged, so paging is up to the caller.
     * For example, the caller asks for page 2 with pageSize 20.
     */
    override fun getCommentList(
        id: Int,
        page: Int,
        pageSize: Int,
        type: Int,
        commentId: Int
    ) {
        NetService.api.getCommentList(id, page, pageSize, type, commentId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentList>>() {
                override fun success(value: BasicsResponse<TestCommentList>) {
                    // data is force-unwrapped, so a success response with null data throws here
                    // instead of reaching the view; the same holds wherever !! is used below.
                    view.getTestCommentListSuccess(value.data!!)
                }
            })
    }

    override fun getCommentInfo(
        id: Int,
        page: Int,
        pageSize: Int,
        type: Int
    ) {
        NetService.api.getCommentInfo(id, page, pageSize, type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentInfo>>() {
                override fun success(value: BasicsResponse<TestCommentInfo>) {
                    view.getTestCommentInfoSuccess(value.data!!)
                }
            })
    }

    /**
     * Routes by attachments. When imageList is null or empty, the comment is posted at once with
     * an empty image string. Otherwise every file is uploaded first, and posting waits for the
     * upload callback.
     */
    override fun addTopicComment(id: Int, content: String, imageList: List<File>?) {
        if (imageList.isNullOrEmpty()) {
            addTopicComment(id, content, "")
        } else {
            CosUploadUtil.uploadImages(imageList, object : CosUploadUtil.OnUploadImagesListener {
                override fun onAllUploadSuccess(paths: List<String>?) {
                    // If the upload reports success but gives no paths, no comment is posted and
                    // no toast is shown, so the call ends silently.
                    if (!paths.isNullOrEmpty()) {
                        ThreadUtils.runOnUiThread {
                            // The paths are joined with commas into one string, so [a.jpg, b.jpg]
                            // becomes "a.jpg,b.jpg". The request is started from the UI thread.
                            addTopicComment(id, content, paths.joinToString(","))
                        }
                    }
                }

                override fun onUploadFail(image: File?, message: String?) {
                    // On a failed upload the comment is not posted. The toast carries the failure
                    // message and is shown on the UI thread.
                    ThreadUtils.runOnUiThread { view.showToast("图片上传失败:$message") }
                }
            })
        }
    }

    /**
     * Does the actual posting for both branches of the public overload. It uses RxDialogObserver,
     * where the other requests in this class use RxBasicsObserver.
     */
    private fun addTopicComment(id: Int, content: String, images: String) {
        NetService.api.addTopicComment(id, content, images)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<TestComment>>() {
                override fun success(value: BasicsResponse<TestComment>) {
                    view.addTopicCommentSuccess(value.data!!)
                }
            })
    }

    override fun replyComment(
        id: Int,
        pid: Int,
        content: String
    ) {
        NetService.api.replyComment(id, pid, content)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentReply>>() {
                override fun success(value: BasicsResponse<TestCommentReply>) {
                    // pid is passed back with the new reply, so the view gets the parent id next
                    // to the reply data.
                    view.replyCommentSuccess(value.data!!, pid)
                }
            })
    }

    override fun giveComment(
        commentId: Int,
        type: Int,
        level: Int
    ) {
        // level is not sent to the server. It only travels back to the view together with
        // commentId and type.
        NetService.api.giveComment(commentId, type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.giveCommentSuccess(commentId, type, level)
                }
            })
    }

    override fun delComment(id: Int, type: Int) {
        // The request always carries 3 as its second argument, whatever type is. The caller's type
        // is used only in the onDelSuccess callback.
        NetService.api.delComment(id, 3)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.onDelSuccess(id, type)
                }
            })
    }

    override fun collect(type: Int, id: Int) {
        NetService.api.questionCollect(type, id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                // The response value is not read here. The view only receives the type that was
                // requested.
                override fun success(value: BasicsResponse<Any>?) {
                    view.collectSuccess(type)
                }
            })
    }

    override fun getShareUrl(sourceId: Int) {
        // sourceId is sent with a fixed 3. The returned data is handed to the view without the !!
        // used elsewhere in this class.
        NetService.api.getShareUrl(sourceId, 3)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<String>>() {
                override fun success(value: BasicsResponse<String>) {
                    view.getShareUrlSuccess(value.data)
                }
            })
    }

    override fun shareOutSide(way: Int, sourceId: Int) {
        // The same fixed 3 as in getShareUrl is sent here, between way and sourceId. way is passed
        // back to the view together with the share data.
        NetService.api.shareOutside(way, 3, sourceId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                override fun success(value: BasicsResponse<WorkShareBean>) {
                    view.shareOutsideSuccess(value.data!!, way)
                }
            })
    }
}
