/*
 * Declares the comment, share, collect and fill-in-the-blank answer operations for a test screen
 * as a presenter/view pair. The View declares a success callback for most Presenter requests, such
 * as getCommentList with getTestCommentListSuccess and giveComment with giveCommentSuccess.
 * submitFillBlankAnswer has no matching callback.
 */
package com.zenroza.zenroza.contract.test.common

import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.test.TestComment
import com.zenroza.zenroza.bean.test.TestCommentInfo
import com.zenroza.zenroza.bean.test.TestCommentList
import com.zenroza.zenroza.bean.test.TestCommentReply
import java.io.File

interface CommonTestContract {

    interface Presenter {
        fun getCommentList(id: Int, page: Int, pageSize: Int, type: Int, commentId: Int)

        fun getCommentInfo(id: Int, page: Int, pageSize: Int, type: Int)

        fun replyComment(id: Int, pid: Int, content: String)

        fun addTopicComment(id: Int, content: String, imageList: List<File>?)

        fun delComment(id: Int, type: Int)

        fun giveComment(commentId: Int, type: Int, level: Int)
        fun getShareUrl(sourceId: Int)

        fun shareOutSide(way: Int, sourceId: Int)
        fun collect(type: Int, id: Int)

        /**
         * timeId and reelRecordId are nullable, so an answer can be submitted without either id.
         * The correctness result is passed as an Int, not a Boolean.
         */
        fun submitFillBlankAnswer(
            type: Int,
            timeId: Long?,
            reelRecordId: Long?,
            questionId: Int,
            answer: String,
            isCorrect: Int
        )
    }

    interface View {
        fun getTestCommentListSuccess(commentList: TestCommentList)

        fun addTopicCommentSuccess(comment: TestComment)

        fun getTestCommentInfoSuccess(commentInfo: TestCommentInfo)

        /**
         * pid is handed back with the reply so the view can find the parent comment that the reply
         * belongs under.
         */
        fun replyCommentSuccess(commentReply: TestCommentReply, pid: Int)

        fun onDelSuccess(commentId: Int, type: Int)

        /**
         * The same three values passed to giveComment come back here, so the view can update the
         * matching comment without keeping its own state.
         */
        fun giveCommentSuccess(commentId: Int, type: Int, level: Int)

        fun getShareUrlSuccess(url: String?)

        fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int)
        fun collectSuccess(type: Int)
    }
}
