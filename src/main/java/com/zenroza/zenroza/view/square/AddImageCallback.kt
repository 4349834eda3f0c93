package com.zenroza.zenroza.view.square

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Keeps the images picked for a post comment and shows their count on the comment pop.
 */
class AddImageCallback internal constructor(private val activity: DynamicDetailActivity) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        activity.localMediaList = result
        activity.dynamicCommentPop?.setImageSize(result?.size ?: 0)
    }

    /**
     * Cancelling keeps the earlier pick.
     */
    override fun onCancel() {
    }
}
