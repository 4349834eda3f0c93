package com.zenroza.zenroza.view.square

import com.aliyun.svideo.common.utils.ThreadUtils
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.bean.dynamic.FileInfoItem
import com.zenroza.zenroza.database.DatabaseManager
import com.zenroza.zenroza.utils.ThirdAppUtil

/**
 * Actions of the file pop of a post: download the file, or open the downloaded copy.
 */
class MyFileListener internal constructor(
    private val activity: DynamicDetailActivity,
    private val item: FileInfoItem
) : com.zenroza.zenroza.pop.dynamic.MyFilePop.MyFileClickEventListener {

    override fun onDownloadClick() {
        activity.myFilePop?.dismiss()
        activity.download(item)
    }

    /**
     * Opens the copy recorded for this user (the row's path is known only after a download in
     * this screen).
     */
    override fun onMoreClick() {
        activity.myFilePop?.dismiss()
        ThreadUtils.runOnSubThread {
            val path = item.localPath
                ?: DatabaseManager.getInstance(activity).dataFileDao.findByUserIdAndId(UserManager.getUserId(), item.id)?.localPath
            ThreadUtils.runOnUiThread { ThirdAppUtil.openFiles(activity, path) }
        }
    }
}
