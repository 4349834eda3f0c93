/*
 * Handles the server calls behind publishing: uploading, renaming and deleting data files,
 * creating a post with optional images, loading test categories and updating an existing file
 * record. Each request goes through the same chain: the NetService call is flat-mapped through
 * RxBasicsFunc1, moved to the main thread by RxSchedulersHelper, bound to the lifecycle owner with
 * AutoDispose (except the category list), and then reported to the view on success. The public
 * addData first uploads any local images through CosUploadUtil. The private overload then sends
 * their joined paths with the post. Apart from image upload failures, which show a toast, no error
 * is handled here beyond what RxBasicsObserver does.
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
import com.zenroza.base.presenter.BasicsMVPPresenter
import com.zenroza.zenroza.bean.dynamic.FileInfoItem
import com.zenroza.zenroza.bean.square.DynamicInfo
import com.zenroza.zenroza.bean.test.TestSubCate
import com.zenroza.zenroza.contract.dynamic.PublishDynamicContract
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.utils.cos.CosUploadUtil

import java.io.File

class PublishDynamicPresenter(lifecycleOwner: LifecycleOwner) : BasicsMVPPresenter<PublishDynamicContract.View>(lifecycleOwner), PublishDynamicContract.Presenter {

    /**
     * The String in the response data goes to the view together with the same FileInfoItem, so the
     * view can match the server's result to the item that started the upload.
     */
    override fun uploadFile(
        fileInfoItem: FileInfoItem,
        filename: String,
        fileUrl: String,
        size: Long
    ) {
        NetService.api.fileUpload(filename, fileUrl, size)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<String>>() {
                override fun success(value: BasicsResponse<String>) {
                    view.uploadFileSuccess(fileInfoItem, value.data)
                }
            })
    }

    /**
     * The response body is ignored, and the view is told the name the caller passed rather than
     * one returned by the server.
     */
    override fun renameFile(fileInfoItem: FileInfoItem, filename: String) {
        NetService.api.saveFileName(fileInfoItem.id, filename)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.renameFileSuccess(fileInfoItem, filename)
                }
            })
    }

    override fun delFile(fileInfoItem: FileInfoItem) {
        NetService.api.delDataFile(fileInfoItem.id)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.delFileSuccess(fileInfoItem)
                }
            })
    }

    /**
     * The parameter order differs from the private overload (remark before cateId here, fileId
     * second there), so the arguments are reordered on both paths. An empty image list skips
     * uploading and sends an empty image string.
     */
    override fun addData(title: String, remark: String, cateId: Int, fileId: String, images: List<File>) {
        if (images.isEmpty()) {
            addData(title, fileId, cateId, remark, "")
        } else {
            CosUploadUtil.uploadImages(images, object : CosUploadUtil.OnUploadImagesListener {
                override fun onAllUploadSuccess(paths: List<String>?) {
                    // If the upload reports null paths, no post is created and the view receives
                    // no callback.
                    paths?.let {
                        // The request is started on the UI thread because the upload listener's
                        // callback is not guaranteed to run there. Paths ["a", "b"] are sent as
                        // "a,b".
                        ThreadUtils.runOnUiThread {
                            addData(title, fileId, cateId, remark, it.joinToString(","))
                        }
                    }
                }

                // A failed image stops the whole post: addData is never called and only a toast is
                // shown.
                override fun onUploadFail(image: File?, message: String?) {
                    ThreadUtils.runOnUiThread { view.showToast("图片上传失败:$message") }
                }

            }
            )
        }
    }

    private fun addData(title: String, fileId: String, cateId: Int, remark: String, image: String) {
        NetService.api.addData(title, fileId, cateId, remark, image)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    view.addDataSuccess()
                }
            })
    }

    /**
     * Unlike the other requests, this subscription is not bound to the lifecycle owner through
     * AutoDispose.
     */
    override fun getTestCateList(cateId: Int) {
        NetService.api.chooseCateList()
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .subscribe(object : RxBasicsObserver<BasicsResponse<MutableList<TestSubCate>>>() {
                override fun success(value: BasicsResponse<MutableList<TestSubCate>>) {
                    println("数据源："+ value.data.toString())
                    view.getTestCateListSuccess(value.data)
                }})
    }

    override fun updateFile(
        cateId: Int,
        fileId: String,
        title: String,
        remark: String,
        dynamicInfo: DynamicInfo
    ) {
        NetService.api.updateFile(cateId, fileId, title, remark)
            .flatMap(RxBasicsFunc1())
            .compose(RxSchedulersHelper.toMain())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe(object : RxBasicsObserver<BasicsResponse<Any>>() {
                override fun success(value: BasicsResponse<Any>) {
                    // The caller's DynamicInfo is changed in place, and the same object is handed
                    // to the view. cateId is sent to the server but not copied into it.
                    dynamicInfo?.let {
                        it.fileId = fileId
                        it.title = title
                        it.remark = remark
                    }
                    view.updateFileSuccess(dynamicInfo)
                }

                override fun error(code: Int, errorMsg: String?) {
                    super.error(code, errorMsg)
                }
            })
    }

}
