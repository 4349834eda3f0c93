/*
 * Drives one question screen of sequential practice: each method sends a single request through
 * NetService.api and, for most, hands the result to SequenceSingleTestContract.View. The calls
 * that update the view share one chain: the response passes through RxBasicsFunc1 in a flatMap,
 * then RxSchedulersHelper.toMain(), then an AutoDispose binding to lifecycleOwner so the
 * subscription is disposed with that lifecycle. topicOrderRecode and submitFillBlankAnswer skip
 * the AutoDispose step and report nothing to the view. Posting a comment with pictures takes two
 * stages: the files are uploaded through CosUploadUtil first, and the comment request goes out
 * only once the upload reports success with a non-empty list. The class keeps no state of its own
 * beyond lifecycleOwner and view from BasicsMVPPresenter.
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
import com.zenroza.zenroza.contract.test.SequenceSingleTestContract
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.utils.cos.CosUploadUtil

import java.io.File

/**
 * @Detail 顺序练题
 */
class SequenceSingleTestPresenter(lifecycleOwner: LifecycleOwner): BasicsMVPPresenter<SequenceSingleTestContract.View>(lifecycleOwner), SequenceSingleTestContract.Presenter {

    /**
     * Records the chosen answer with no feedback to the user.
     */
    override fun topicOrderRecode(questionId :Int, fCateId :Int,sCateId: Int, type :Int, rightAnswer :String, selectAnswer :String, isCorrect :Int) {
        // Both the success and the error handler are empty, so the outcome is discarded, and the
        // chain is not bound to lifecycleOwner.
        NetService.api.topicOrderRecode(questionId,fCateId, sCateId,type,rightAnswer,selectAnswer,isCorrect)
            .compose(RxSchedulersHelper.toMain())
            .subscribe({ }, { })
    }

    /**
     * The server text is shown before correctSuccess is called, so the view shows the message
     * whatever it does next.
     */
    override fun correct(id: Int ,text:String) {
        NetService.api.correct( id,  text)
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
     * timeId and reelRecordId may be null and are passed on unchanged; this response goes straight
     * to RxBasicsObserver without the RxBasicsFunc1 step.
     */
    override fun submitFillBlankAnswer(type: Int, timeId: Long?, reelRecordId: Long?, questionId: Int, answer: String, isCorrect: Int) {
        NetService.api.submitFillBlankAnswer(type, timeId, reelRecordId, questionId, answer, isCorrect)
            .compose(RxSchedulersHelper.toMain())
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                // Nothing is done with a successful result.
                override fun success(value: BasicsResponse<Any>) {
                }
            })
    }

    /**
     * commentId goes into the request, but only value.data reaches the view; page is not handed
     * back.
     */
    override fun getCommentList(id: Int, page: Int, pageSize: Int, type: Int, commentId: Int) {
        NetService.api.getCommentList(id, page, pageSize, type, commentId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentList>>() {
                override fun success(value: BasicsResponse<TestCommentList>) {
                    view.getTestCommentListSuccess(value.data)
                }
            })
    }


    /**
     * Same chain as getCommentList, without a commentId argument.
     */
    override fun getCommentInfo(id: Int, page: Int, pageSize: Int, type: Int) {
        NetService.api.getCommentInfo(id, page, pageSize, type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentInfo>>() {
                override fun success(value: BasicsResponse<TestCommentInfo>) {
                    view.getTestCommentInfoSuccess(value.data)
                }
            })
    }

    /**
     * Public entry point; it turns optional image files into the comma-joined string that the
     * private overload sends.
     */
    override fun addTopicComment(id: Int, content: String, imageList: List<File>?) {
        // Null or empty image lists skip the upload and send an empty images string right away.
        if (imageList.isNullOrEmpty()){
            addTopicComment(id, content, "")
        } else {
            // Each file is uploaded first; the returned strings are joined by commas, so ["u1",
            // "u2"] becomes "u1,u2".
            CosUploadUtil.uploadImages(imageList,object : CosUploadUtil.OnUploadImagesListener{
                override fun onAllUploadSuccess(list: List<String>?) {
                    // If the upload reports success with a null or empty list, no comment is sent
                    // and nothing is shown.
                    if (!list.isNullOrEmpty()){
                        // The request is started on the UI thread because this callback comes from
                        // the upload utility, not from an Rx chain.
                        ThreadUtils.runOnUiThread {
                            addTopicComment(id, content, list.joinToString (","))

                        }
                    }
                }

                // A failed upload sends no comment; the view shows why.
                override fun onUploadFail(image: File?, msg: String?) {
                    // Posted through ThreadUtils.runOnUiThread for the same reason as the success
                    // path.
                    ThreadUtils.runOnUiThread { view.showToast("图片上传失败:$msg") }
                }
            })
        }
    }

    /**
     * Sends the comment itself; unlike the other calls here it subscribes with RxDialogObserver
     * instead of RxBasicsObserver.
     */
    private fun addTopicComment(id: Int, content: String, images: String) {
        NetService.api.addTopicComment(id, content, images)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxDialogObserver<BasicsResponse<TestComment>>() {
                override fun success(value: BasicsResponse<TestComment>) {
                    view.addTopicCommentSuccess(value.data)
                }
            })
    }

    /**
     * pid is sent with the reply and handed back to the view with the new reply data.
     */
    override fun replyComment(id: Int, pid: Int, content: String) {
        NetService.api.replyComment(id, pid, content)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<TestCommentReply>>() {
                override fun success(value: BasicsResponse<TestCommentReply>) {
                    view.replyCommentSuccess(value.data, pid)
                }
            })
    }

    /**
     * level is not part of the request; it is only passed back to giveCommentSuccess along with
     * commentId and type.
     */
    override fun giveComment(commentId: Int, type: Int, level: Int) {
        NetService.api.giveComment(commentId ,type)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                   view.giveCommentSuccess(commentId, type, level)
                }
            })
    }

    /**
     * The request sends the literal 3 as its second argument, and type is used only in the
     * onDelSuccess callback.
     */
    override fun delComment(id: Int, type: Int) {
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

    /**
     * The success override takes a nullable value and does not read it; only type is passed to
     * collectSuccess.
     */
    override fun collect(type: Int, id: Int) {
        NetService.api.questionCollect(type, id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>?) {
                    view.collectSuccess(type)
                }
            })
    }

    /**
     * 获取分享链接
     */
    override fun getShareUrl(sourceId: Int) {
        // The literal 3 is sent as the second argument; value.data, a String, goes to the view.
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

    /**
     * 外部分享
     * sourceId 资源id
     */
    override fun shareOutSide(way: Int, sourceId: Int) {
        // way is sent to the server and also returned to the view with the WorkShareBean, and the
        // literal 3 is the second argument.
        NetService.api.shareOutside(way, 3, sourceId)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                override fun success(value: BasicsResponse<WorkShareBean>) {
                    view.shareOutsideSuccess(value.data, way)
                }
            })
    }
}
