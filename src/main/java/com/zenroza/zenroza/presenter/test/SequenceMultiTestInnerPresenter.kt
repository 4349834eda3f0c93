/*
 * Sends a test screen's answer records and comment, like, delete, collect and share requests
 * through NetService, and hands the results to the contract View. Every chain except
 * topicOrderRecode moves results to the main thread with RxSchedulersHelper.toMain() and is bound
 * to lifecycleOwner through AutoDispose, so it ends with that owner's lifecycle. Most chains also
 * pass the response through flatMap(RxBasicsFunc1()) before a success callback forwards data to
 * the view. Comments with images take two steps: the files are uploaded with CosUploadUtil, then
 * the returned paths are posted along with the comment text.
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
import com.zenroza.zenroza.contract.test.SequenceMultiTestInnerContract
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.utils.cos.CosUploadUtil

import java.io.File

class SequenceMultiTestInnerPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<SequenceMultiTestInnerContract.View>(lifecycleOwner), SequenceMultiTestInnerContract.Presenter {


    override fun topicOrderRecode(questionId: Int, fCateId: Int, sCateId: Int, type: Int, rightAnswer: String, selectAnswer: String, isCorrect: Int) {
        // Fire-and-forget: both handlers are empty, so the result and any error are dropped. The
        // subscription is not tied to lifecycleOwner, so it is not disposed with the screen.
        NetService.api.topicOrderRecode(questionId, fCateId, sCateId, type, rightAnswer, selectAnswer,isCorrect)
            .compose(RxSchedulersHelper.toMain())
            .subscribe({ }, { })
    }

    override fun submitFillBlankAnswer(type: Int, timeId: Long?, reelRecordId: Long?, questionId: Int, answer: String, isCorrect: Int) {
        // This chain has no flatMap(RxBasicsFunc1()), and its success callback is empty, so the
        // view is never told the outcome.
        NetService.api.submitFillBlankAnswer(type, timeId, reelRecordId, questionId, answer,isCorrect).compose(RxSchedulersHelper.toMain()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                }


            })
    }

    override fun getCommentList(id: Int, page: Int, pageSize: Int, type: Int, commentId: Int) {
        // commentId is sent to the server as given, and the returned list goes to the view
        // unchanged.
        NetService.api.getCommentList(id, page, pageSize, type, commentId).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentList>>() {
            override fun success(value: BasicsResponse<TestCommentList>) {
                view.getTestCommentListSuccess(value.data);
            }
        })
    }


    override fun getCommentInfo(id: Int, page: Int, pageSize: Int, type: Int) {
        // Same flow as getCommentList, without a commentId, forwarding TestCommentInfo to the
        // view.
        NetService.api.getCommentInfo(id, page, pageSize, type).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentInfo>>() {
            override fun success(value: BasicsResponse<TestCommentInfo>) {
                view.getTestCommentInfoSuccess(value.data);
            }
        })
    }

    /**
     * With a null or empty image list, the comment is posted at once with an empty images string;
     * otherwise the images are uploaded first.
     */
    override fun addTopicComment(id: Int, content: String, imageList: List<File>?) {
        if (imageList == null || imageList.isEmpty()) {
            addTopicComment(id, content, "")
        } else {
            CosUploadUtil.uploadImages(imageList, object : CosUploadUtil.OnUploadImagesListener {
                override fun onAllUploadSuccess(paths: List<String>?) {
                    // If the upload reports null or empty paths, no comment is posted and the view
                    // gets no callback. For example, uploaded paths "a" and "b" are posted as the
                    // string "a,b".
                    if (paths?.isNotEmpty() == true) {
                        // The upload callback may not arrive on the main thread, so the request is
                        // started from the UI thread, where its view callbacks also run.
                        ThreadUtils.runOnUiThread {
                            addTopicComment(id, content, paths.joinToString(","));
                        }
                    }
                }

                override fun onUploadFail(image: File?, message: String?) {
                    // A failed upload only shows a toast with the message; the comment is not
                    // posted.
                    ThreadUtils.runOnUiThread { view.showToast("图片上传失败:$message") }
                }
            })
        }
    }

    private fun addTopicComment(id: Int, content: String, images: String) {
        // This is the only chain that subscribes with RxDialogObserver instead of
        // RxBasicsObserver.
        NetService.api.addTopicComment(id, content, images).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxDialogObserver<BasicsResponse<TestComment>>() {
            override fun success(value: BasicsResponse<TestComment>) {
                view.addTopicCommentSuccess(value.data)
            }
        })
    }

    override fun replyComment(id: Int, pid: Int, content: String) {
        NetService.api.replyComment(id, pid, content).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentReply>>() {
            override fun success(value: BasicsResponse<TestCommentReply>) {
                // pid is passed back with the reply so the view can place the reply under its
                // parent comment.
                view.replyCommentSuccess(value.data, pid)
            }
        })
    }

    override fun giveComment(commentId: Int, type: Int, level: Int) {
        // level is not sent to the server; it is only handed back to the view along with commentId
        // and type.
        NetService.api.giveComment(commentId, type).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
            override fun success(value: BasicsResponse<Any>) {
                view.giveCommentSuccess(commentId, type, level)
            }
        })
    }

    override fun delComment(id: Int, type: Int) {
        // The request always sends the constant 3, not the type argument; type is only handed back
        // to the view in onDelSuccess.
        NetService.api.delComment(id, 3).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain()).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
            override fun success(value: BasicsResponse<Any>) {
                view.onDelSuccess(id, type)
            }
        })
    }

    override fun collect(type: Int, id: Int) {
        NetService.api.questionCollect(type, id)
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
                // Unlike the other observers, this success override takes a nullable response; the
                // value is not read, and only type reaches the view.
                override fun success(value: BasicsResponse<Any>?) {
                    view.collectSuccess(type)
                }
            })
    }

    override fun getShareUrl(sourceId: Int) {
        // sourceId is sent with the fixed second argument 3, and the returned string goes to the
        // view as is.
        NetService.api.getShareUrl(sourceId, 3).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<String>>() {
                override fun success(value: BasicsResponse<String>) {
                    view.getShareUrlSuccess(value.data)
                }
            })
    }

    override fun shareOutSide(way: Int, sourceId: Int) {
        // The fixed 3 is passed between way and sourceId; way is handed back to the view with the
        // returned WorkShareBean.
        NetService.api.shareOutside(way, 3, sourceId).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))).subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                override fun success(value: BasicsResponse<WorkShareBean>) {
                    view.shareOutsideSuccess(value.data, way)
                }
            })
    }

}
