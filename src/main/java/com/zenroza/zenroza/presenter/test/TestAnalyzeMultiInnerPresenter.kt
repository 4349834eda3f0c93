/*
 * Backs the analysis screen for one test question. It submits fill-in-the-blank answers, loads and
 * posts comments and replies, likes and deletes comments, collects questions, and fetches share
 * data. Every request follows the same chain: a NetService.api call, usually RxBasicsFunc1, the
 * toMain transformer, then AutoDispose bound to lifecycleOwner so callbacks stop once the
 * lifecycle scope ends. Results go back to the view through one success callback per method,
 * sometimes with request arguments echoed back. Posting a comment with images is the only two-step
 * path: CosUploadUtil uploads the files first, and the resulting paths are then sent with the
 * comment.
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
import com.zenroza.zenroza.contract.test.TestAnalyzeMultiInnerContract
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.utils.cos.CosUploadUtil

import java.io.File

class TestAnalyzeMultiInnerPresenter(lifecycleOwner: LifecycleOwner) :
    BasicsMVPPresenter<TestAnalyzeMultiInnerContract.View>(lifecycleOwner),
    TestAnalyzeMultiInnerContract.Presenter {
    /**
     * Unlike the other requests here, this chain has no RxBasicsFunc1 flatMap, so the raw response
     * goes straight to the observer. timeId and reelRecordId may be null and are forwarded as they
     * are. No view callback runs on success.
     */
    override fun submitFillBlankAnswer(
        type: Int,
        timeId: Long?,
        reelRecordId: Long?,
        questionId: Int,
        answer: String,
        isCorrect: Int
    ) {
        NetService.api
            .submitFillBlankAnswer(type, timeId, reelRecordId, questionId, answer, isCorrect)
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    // The response is not used
                }
            })
    }

    /**
     * commentId is sent together with the paging values. The whole TestCommentList is handed to
     * the view, which decides how to merge pages.
     */
    override fun getCommentList(id: Int, page: Int, pageSize: Int, type: Int, commentId: Int) {
        NetService.api
            .getCommentList(id, page, pageSize, type, commentId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentList>>() {
                override fun success(value: BasicsResponse<TestCommentList>) {
                    view.getTestCommentListSuccess(value.data)
                }
            })
    }

    /**
     * Same paging arguments as getCommentList but without a commentId. The result arrives as a
     * TestCommentInfo through its own view callback.
     */
    override fun getCommentInfo(id: Int, page: Int, pageSize: Int, type: Int) {
        NetService.api
            .getCommentInfo(id, page, pageSize, type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentInfo>>() {
                override fun success(value: BasicsResponse<TestCommentInfo>) {
                    view.getTestCommentInfoSuccess(value.data)
                }
            })
    }

    /**
     * A null or empty image list skips the upload and submits at once with an empty images
     * argument. The call with a String third argument resolves to the private overload below, not
     * back to this method. Otherwise the files are uploaded first and the comment is only sent
     * from the upload listener.
     */
    override fun addTopicComment(id: Int, content: String, imageList: List<File>?) {
        if (imageList == null || imageList.isEmpty()) {
            addTopicComment(id, content, "")
        } else {
            CosUploadUtil.uploadImages(
                imageList,
                object : CosUploadUtil.OnUploadImagesListener {
                    // If the upload reports null or empty paths, nothing is submitted and the view
                    // is not told. Paths are joined with commas, for example ["a.jpg", "b.jpg"]
                    // becomes "a.jpg,b.jpg". The request is started through
                    // ThreadUtils.runOnUiThread, so the Rx chain and the view callback begin on
                    // the UI thread whatever thread the listener runs on.
                    override fun onAllUploadSuccess(paths: List<String>?) {
                        if (paths != null && paths.isNotEmpty()) {
                            ThreadUtils.runOnUiThread {
                                addTopicComment(
                                    id, content,
                                    paths.joinToString(",")
                                )
                            }
                        }
                    }

                    // A failed upload means the comment is never submitted; the view shows why.
                    override fun onUploadFail(image: File?, message: String?) {
                        ThreadUtils.runOnUiThread { view.showToast("图片上传失败:$message") }
                    }
                }
            )
        }
    }
    /**
     * Shared final step for both the image and no-image paths. It is the only request in this
     * class that subscribes with RxDialogObserver rather than RxBasicsObserver. The new
     * TestComment from the response is passed to addTopicCommentSuccess.
     */
    private fun addTopicComment(id: Int, content: String, images: String) {
        NetService.api
            .addTopicComment(id, content, images)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxDialogObserver<BasicsResponse<TestComment>>() {
                override fun success(value: BasicsResponse<TestComment>) {
                    view.addTopicCommentSuccess(value.data)
                }
            })
    }
    /**
     * pid is sent with the reply and handed back to the view together with the created
     * TestCommentReply.
     */
    override fun replyComment(id: Int, pid: Int, content: String) {
        NetService.api
            .replyComment(id, pid, content)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentReply>>() {
                override fun success(value: BasicsResponse<TestCommentReply>) {
                    view.replyCommentSuccess(value.data,pid)
                }
            })
    }
    /**
     * Only commentId and type reach the server. level is not sent and is only passed back to the
     * view in giveCommentSuccess, together with the other two arguments.
     */
    override fun giveComment(commentId: Int, type: Int, level: Int) {
        NetService.api
            .giveComment(commentId, type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any?>>() {
                override fun success(value: BasicsResponse<Any?>) {
                    view.giveCommentSuccess(commentId, type, level)
                }
            })
    }
    /**
     * The view callback receives the id and type given to this method, not values read from the
     * response.
     */
    override fun delComment(id: Int, type: Int) {
        NetService.api
            .delComment(id, 3)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.onDelSuccess(id, type)
                }

            })
    }

    override fun collect(type: Int, id: Int) {
        NetService.api
            .questionCollect(type, id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                // Here the response parameter is declared nullable and is never read. Only the
                // type argument is passed back to collectSuccess.
                override fun success(value: BasicsResponse<Any>?) {
                    view.collectSuccess(type)
                }
            })
    }

    /**
     * The server's String response is passed on unchanged as the share URL.
     */
    override fun getShareUrl(sourceId: Int) {
        NetService.api
            .getShareUrl(sourceId, 3)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<String>>() {
                override fun success(value: BasicsResponse<String>) {
                    view.getShareUrlSuccess(value.data)
                }
            })
    }

    /**
     * The way argument is both sent in the request and returned to the view next to the
     * WorkShareBean, so the view knows which share method the data belongs to.
     */
    override fun shareOutSide(way: Int, sourceId: Int) {
        NetService.api
            .shareOutside(way, 3, sourceId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner
                    )
                )
            )
            .subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                override fun success(value: BasicsResponse<WorkShareBean>) {
                    view.shareOutsideSuccess(value.data, way)
                }
            })
    }
}
