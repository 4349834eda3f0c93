/*
 * Stores the image picker's result on the single-question fragment and shows the picked count on
 * its answer pop, if that pop exists.
 */
package com.zenroza.zenroza.view.test.fragment

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SequenceSingleAddImageListener internal constructor(private val fragment: SequenceSingleTestFragment) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        fragment.localMediaList = result
        // A null result counts as 0 images, while two picks give setImageSize(2).
        val i = if (fragment.localMediaList == null) 0 else fragment.localMediaList!!.size
        val pop = fragment.answerPopView
        pop?.setImageSize(i)
    }

    override fun onCancel() {
        fragment.localMediaList = listOf()
        fragment.answerPopView?.setImageSize(0)
    }
}
