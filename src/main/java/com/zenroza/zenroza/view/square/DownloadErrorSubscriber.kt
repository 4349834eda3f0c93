package com.zenroza.zenroza.view.square

import com.aliyun.svideo.common.utils.ThreadUtils
import com.zenroza.zenroza.bean.dynamic.FileInfoItem

/**
 * A failed file download (on the download thread): the row leaves its downloading state and shows
 * the failure.
 */
class DownloadErrorSubscriber internal constructor(
    private val item: FileInfoItem,
    private val activity: DynamicDetailActivity
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        ThreadUtils.runOnUiThread {
            item.isDownloading = false
            item.progress = 0
            item.failTooltip = "下载失败"
            activity.docsFileListAdapter?.notifyDataSetChanged()
            activity.showToast("下载失败")
        }
    }
}
