package com.zenroza.zenroza.view.square

import com.aliyun.svideo.common.utils.ThreadUtils
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.bean.dynamic.FileInfoItem
import com.zenroza.zenroza.dao.DataFileDao
import com.zenroza.zenroza.data.DataFile

/**
 * End of a file download (on the download thread): records the file for this user under the
 * post's category, then marks the row downloaded.
 */
class DownloadSuccessSubscriber internal constructor(
    private val item: FileInfoItem,
    private val activity: DynamicDetailActivity,
    private val dataFileDao: DataFileDao
) : (String) -> Unit {

    override fun invoke(filePath: String) {
        dataFileDao.insertAll(
            DataFile(
                item.id, UserManager.getUserId(), item.name, item.size, item.type, filePath, item.url,
                activity.dynamicInfo?.cateId ?: 0, System.currentTimeMillis() / 1000
            )
        )
        ThreadUtils.runOnUiThread {
            item.localPath = filePath
            item.success = true
            item.isDownloading = false
            item.progress = 100
            item.failTooltip = null
            activity.docsFileListAdapter?.notifyDataSetChanged()
            activity.showToast("下载成功")
        }
    }
}
