/*
 * Presenter for a dynamic's detail screen: each public method starts one network call through
 * NetService.api and reports the outcome to the DynamicDetailContract view. Nearly every call uses
 * the same chain. It goes through flatMap with RxBasicsFunc1, moves to the main thread with
 * RxSchedulersHelper.toMain, and is bound to lifecycleOwner through AutoDispose so the
 * subscription is disposed with the lifecycle. A RxBasicsObserver then hands the response data to
 * one view callback on success. The presenter keeps no state of its own; ids, types and positions
 * reach the callbacks through closure capture. Posting a comment with images first uploads the
 * files through CosUploadUtil and sends the comment only after that.
 */
package com.zenroza.zenroza.presenter.dynamic

import androidx.lifecycle.LifecycleOwner

import com.aliyun.svideo.common.utils.ThreadUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.base.presenter.StatusPresenter
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.dynamic.DynamicCommentInfoBean
import com.zenroza.zenroza.bean.dynamic.DynamicCommentListBean
import com.zenroza.zenroza.bean.square.DynamicInfo
import com.zenroza.zenroza.contract.dynamic.DynamicDetailContract
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.utils.cos.CosUploadUtil

import java.io.File

class DynamicDetailPresenter(lifecycleOwner: LifecycleOwner) : StatusPresenter<DynamicDetailContract.View>(lifecycleOwner), DynamicDetailContract.Presenter {
    /**
     * Left empty; calling it makes no request and gives the view no callback.
     */
    override fun getData() {

    }

    /**
     * 获取动态详情
     */
    override fun getDynamicInfo(id: Int) {
        // Only this request calls showViewContent, and it does so before handing the DynamicInfo
        // to the view.
        NetService.api.getDynamicInfo(id)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<DynamicInfo>>() {
                    override fun success(value: BasicsResponse<DynamicInfo>) {
                        view.showViewContent()
                        view.getDynamicInfoSuccess(value.data)
                    }

                    // Runs the base RxBasicsObserver error handling first, then calls
                    // delDynamicSuccess, the same callback delDynamic fires on success, so every
                    // failed load reaches the view as the deleted case.
                    override fun error(code: Int, errorMsg: String?) {
                        super.error(code, errorMsg)
                        view.delDynamicSuccess()
                    }
                })
    }

    /**
     * 获取动态评论列表
     */
    override fun getDynamicCommentList(id: Int, page: Int, pageSize: Int, type: Int, commentId: Int) {
        // page, pageSize, type and commentId go to the server unchanged and the whole
        // DynamicCommentListBean is passed on; with no error override, failures get only the
        // RxBasicsObserver default handling.
        NetService.api.getDynamicCommentList(id, page, pageSize, type, commentId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<DynamicCommentListBean>>() {
                    override fun success(value: BasicsResponse<DynamicCommentListBean>) {
                        view.getDynamicCommentListSuccess(value.data)
                    }
                })
    }

    /**
     * 获取动态评论详情
     */
    override fun getDynamicCommentInfo(id: Int, type: Int, page: Int, pageSize: Int) {
        // Mind the argument order: type comes before page here, while getDynamicCommentList takes
        // page first.
        NetService.api.getDynamicCommentInfo(id, type, page, pageSize)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<DynamicCommentInfoBean>>() {
                    override fun success(value: BasicsResponse<DynamicCommentInfoBean>) {
                        view.getDynamicCommentInfoSuccess(value.data)
                    }
                })
    }

    /**
     * 添加动态评论
     */
    override fun addComment(id: Int, content: String, imageList: List<File>) {
        // With no images the comment is posted at once with an empty images string, skipping the
        // upload step.
        if (imageList.isEmpty()) {
            addComment(id, content, "")
        } else {
            // The comment request starts only from onAllUploadSuccess, so nothing is posted until
            // the upload step reports success.
            CosUploadUtil.uploadImages(imageList, object : CosUploadUtil.OnUploadImagesListener {
                override fun onAllUploadSuccess(paths: MutableList<String>?) {
                    // A null path list ends the flow silently: no comment request is sent and no
                    // toast is shown.
                    paths?.let {
                        // Paths are joined with commas, e.g. [a.jpg, b.jpg] becomes "a.jpg,b.jpg",
                        // and the request is started from the UI thread like the text-only branch.
                        ThreadUtils.runOnUiThread {
                            addComment(id, content, it.joinToString(","))
                        }
                    }
                }

                // A failed upload only shows a toast carrying the upload message, posted on the UI
                // thread; no comment is sent.
                override fun onUploadFail(image: File, message: String) {
                    ThreadUtils.runOnUiThread { view.showToast("图片上传失败:$message") }
                }
            })
        }
    }

    /**
     * Shared last step of both addComment branches: images is either empty or a comma-separated
     * path list, and the comment object the server returns goes to addDynamicCommentSuccess.
     */
    private fun addComment(id: Int, content: String, images: String) {
        NetService.api.addDynamicComment(id, content, images)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<DynamicCommentListBean.DynamicComment>>() {
                    override fun success(value: BasicsResponse<DynamicCommentListBean.DynamicComment>) {
                        view.addDynamicCommentSuccess(value.data)
                    }
                })
    }

    /**
     * 添加动态评论回复
     */
    override fun addCommentReply(id: Int, pid: Int, content: String, commentId: Int) {
        // commentId is not sent; only id, pid and content reach the server. commentId is kept by
        // closure and returned to the view together with the created reply.
        NetService.api.replyDynamicComment(id, pid, content)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<DynamicCommentInfoBean.DynamicCommentReply>>() {
                    override fun success(value: BasicsResponse<DynamicCommentInfoBean.DynamicCommentReply>) {
                        view.addCommentReplySuccess(value.data, commentId)
                    }
                })
    }

    /**
     * 动态评论点赞
     */
    override fun giveDynamicComment(dynamicComment: DynamicCommentListBean.DynamicComment, type: Int) {
        // Same endpoint as likeDynamic, but with 2 instead of 1 as the second argument; type is
        // sent as is and handed back with the same comment object that was passed in.
        NetService.api.likeDynamic(dynamicComment.id, 2, type)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {

                    override fun success(value: BasicsResponse<Any>) {
                        view.onCommentLikeSuccess(dynamicComment, type)
                    }
                })
    }

    /**
     * Overload taking only an id: the request is the same as the other giveDynamicComment, but
     * level is never sent and is only returned to onPraiseCommentSuccess with type and commentId.
     */
    override fun giveDynamicComment(commentId: Int, type: Int, level: Int) {
        NetService.api.likeDynamic(commentId, 2, type)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {

                    override fun success(value: BasicsResponse<Any>) {
                        view.onPraiseCommentSuccess(type, level, commentId)
                    }
                })
    }

    /**
     * 点赞动态
     */
    override fun likeDynamic(type: Int, dynamicId: Int) {
        // Mind the parameter order: type comes first in this method, but the request takes
        // dynamicId, then 1, then type.
        NetService.api.likeDynamic(dynamicId, 1, type)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {

                    override fun success(value: BasicsResponse<Any>) {
                        view.likeDynamicSuccess(type)
                    }
                })
    }

    /**
     * type is sent with sourceId and echoed unchanged to collectSuccess, so the view gets back the
     * value it asked for.
     */
    override fun collect(sourceId: Int, type: Int) {
        NetService.api.dynamicCollect(sourceId, type)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>(){
                    override fun success(value: BasicsResponse<Any>) {
                        view.collectSuccess(type)
                    }
                })
    }


    /**
     * 文件下载量
     */
    override fun fileDownload(fileId: Int) {
        // Fire-and-forget call: no RxBasicsFunc1 step, both the result and error handlers are
        // empty, and the view is never notified.
        NetService.api.fileDownload(fileId)
                .compose(RxSchedulersHelper.toMain())
                .subscribe({ }, { })
    }

    /**
     * userId and type are echoed to onFollowSuccess exactly as they were sent.
     */
    override fun follow(userId: Int, type: Int) {
        NetService.api.userAttention(userId, type)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>(){
                    override fun success(value: BasicsResponse<Any>) {
                        view.onFollowSuccess(userId, type)
                    }
                })
    }

    /**
     * 获取推荐列表
     */
    override fun getRecommendList(dynamicId: Int, nowWorkIds: String?) {
        // nowWorkIds may be null and is passed to the request as is; the returned list goes
        // straight to the view.
        NetService.api.getDynamicRecommend(dynamicId, nowWorkIds)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<MutableList<RecommendBean>>>() {
                    override fun success(value: BasicsResponse<MutableList<RecommendBean>>) {
                        view.getDynamicRecommendSuccess(value.data)
                    }
                })
    }

    /**
     * 获取分享链接
     */
    override fun getShareUrl(sourceId: Int) {
        // The request pairs sourceId with a fixed 2, and the returned string goes straight to
        // getShareUrlSuccess.
        NetService.api.getShareUrl(sourceId, 2)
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
     * 外链分享
     */
    override fun shareOutSide(way: Int, sourceId: Int) {
        // way is sent to the server and also passed back with the WorkShareBean to
        // shareOutsideSuccess; the fixed 2 sits between way and sourceId.
        NetService.api.shareOutside(way, 2, sourceId)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<WorkShareBean>>() {
                    override fun success(value: BasicsResponse<WorkShareBean>) {
                        view.shareOutsideSuccess(value.data, way)
                    }
                })
    }

    /**
     * 删除动态
     */
    override fun delDynamic(id: Int) {
        // On success this calls delDynamicSuccess, the same callback getDynamicInfo fires on
        // error, so the view reacts to both in one place.
        NetService.api.deleteData(id)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>(){
                    override fun success(value: BasicsResponse<Any>) {
                        view.delDynamicSuccess()
                    }
                })
    }

    /**
     * 删除评论
     */
    override fun delComment(way: Int, type: Int, commentId: Int, position: Int) {
        // Only commentId and way reach the server; type and position stay local and only choose
        // and feed the view callback.
        NetService.api.delComment(commentId, way)
                .flatMap(RxBasicsFunc1())
                .compose(RxSchedulersHelper.toMain())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>(){
                    override fun success(value: BasicsResponse<Any>) {
                        // type 1 goes to onDynamicCommentDelSuccess, and any other value, e.g. 2,
                        // goes to onDynamicReplyDelSuccess; position is passed through unchanged
                        // either way.
                        if (type == 1) {
                            // 删除动态评论
                            view.onDynamicCommentDelSuccess(position)
                        } else {
                            // 删除动态回复
                            view.onDynamicReplyDelSuccess(position)
                        }
                    }
                })
    }
}
