/*
 * Starts file downloads through RxHttp and hands results to plain Kotlin callbacks. The caller
 * gets back the subscription's Disposable and owns it: disposing it stops the download and any
 * further callbacks.
 */
package com.zenroza.zenroza.utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

object FileDownloadManager {

    /**
     * 开始下载，外部统一调用从这里进入
     *
     * @param destPath     文件下载后存储目录(含文件名)
     * @param progressConsumer 下载进度回调
     * @param onNext       下载完成回调
     * @param onError      下载失败回调
     * @return Disposable
     */
    fun downloadFile(
        url: String,
        destPath: String,
        progressConsumer: Consumer<Progress>?,
        onNext: (filePath: String) -> Unit,
        onError: (e: Throwable) -> Unit
    ): Disposable {
        // asDownload writes to destPath and reports progress on the Android main thread. The
        // subscribe lambdas forward the emitted path to onNext and any error to onError.
        // progressConsumer may be null.
        return RxHttp.get(url)
            .asDownload(destPath, AndroidSchedulers.mainThread(), progressConsumer)
            .subscribe({ onNext(it) }, { onError(it) })
    }


    fun downloadFileMock(
        url: String,
        destPath: String,
        progressConsumer: Consumer<Progress>?,
        onNext: (filePath: String) -> Unit,
        onError: (e: Throwable) -> Unit
    ):Disposable{
        return object : Disposable{
            override fun dispose() {
                TODO("Not yet implemented")
            }

            override fun isDisposed(): Boolean {
                TODO("Not yet implemented")
            }

        }
    }
}
