package com.zenroza.zenroza.contract.dynamic

import com.zenroza.base.contract.StatusContract
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.bean.common.WorkShareBean
import com.zenroza.zenroza.bean.dynamic.DynamicCommentInfoBean
import com.zenroza.zenroza.bean.dynamic.DynamicCommentListBean
import com.zenroza.zenroza.bean.square.DynamicInfo
import java.io.File

interface DynamicDetailContract {

    /**
     * Several callbacks return the values sent with the request, so the view can find the affected
     * row. onPraiseCommentSuccess returns type, level and commentId. Both delete callbacks return
     * a position. addCommentReplySuccess returns the commentId the reply belongs under.
     * collectSuccess uses type 1 for collect and 2 for cancel, the same as Presenter.collect.
     */
    interface View : StatusContract.View {

        /**
         * 课程推荐
         */
        fun getDynamicRecommendSuccess(recommendBeans: List<RecommendBean>?)

        /**
         * 获取动态详情
         */
        fun getDynamicInfoSuccess(dynamicInfo: DynamicInfo?)

        /**
         * 删除动态成功
         */
        fun delDynamicSuccess()

        /**
         * 点赞动态成功
         */
        fun likeDynamicSuccess(type: Int)

        /**
         * 关注
         */
        fun onFollowSuccess(userId: Int, type: Int)

        /**
         * 发表动态评评论成功
         */
        fun addDynamicCommentSuccess(comment: DynamicCommentListBean.DynamicComment?)

        /**
         * 评论点赞成功
         */
        fun onPraiseCommentSuccess(type: Int, level: Int, commentId: Int)

        /**
         * 删除评论
         */
        fun onDynamicCommentDelSuccess(position: Int)

        /**
         * 删除回复
         */
        fun onDynamicReplyDelSuccess(position: Int)

        /**
         * 回复成功
         * 这个需要在详情里面通过commentId 来添加回复
         */
        fun addCommentReplySuccess(
            commentReply: DynamicCommentInfoBean.DynamicCommentReply?,
            commentId: Int
        )

        /**
         * 获取动态详情错误
         */
        fun getDynamicError()

        /**
         * 获取动态评论列表
         * @param dynamicCommentListBean DynamicCommentListBean
         */
        fun getDynamicCommentListSuccess(dynamicCommentListBean: DynamicCommentListBean?)

        /**
         * 动态评论点赞成功
         * @param dynamicComment DynamicComment
         * @param type Int
         */
        fun onCommentLikeSuccess(dynamicComment: DynamicCommentListBean.DynamicComment?, type: Int)

        /**
         * 获取动态评论详情
         * @param dynamicCommentInfoBean DynamicCommentInfoBean
         */
        fun getDynamicCommentInfoSuccess(dynamicCommentInfoBean: DynamicCommentInfoBean?)

        /**
         * 获取分享成功
         * @param url String
         */
        fun getShareUrlSuccess(url: String?)

        /**
         * 分享外部
         * @param shareBean WorkShareBean
         * @param way Int
         */
        fun shareOutsideSuccess(shareBean: WorkShareBean, way: Int)

        /**
         * 收藏成功
         * @param type 1：收藏 2：取消收藏
         */
        fun collectSuccess(type: Int)
    }

    /**
     * giveDynamicComment is overloaded. The form taking a DynamicComment pairs with
     * onCommentLikeSuccess. The form taking commentId, type and level pairs with
     * onPraiseCommentSuccess. delComment passes position through for the delete callbacks.
     * addComment accepts a list of nullable Files. getShareUrl and shareOutSide take only a
     * sourceId and no type.
     */
    interface Presenter : StatusContract.Presenter<View> {

        /**
         * 获取动态课程推荐
         * @param dynamicId Int
         * @param nowWorkIds String
         */
        fun getRecommendList(dynamicId: Int, nowWorkIds: String?)

        /**
         * 获取动态详情
         * @param id Int
         */
        fun getDynamicInfo(id: Int)

        /**
         * 删除动态
         * @param id Int
         */
        fun delDynamic(id: Int)

        /**
         * 对动态点赞
         * @param type Int
         * @param dynamicId Int
         */
        fun likeDynamic(type: Int, dynamicId: Int)

        /**
         * 关注
         * @param userId Int
         * @param type Int
         */
        fun follow(userId: Int, type: Int)


        /**
         * 删除评论
         * @param way Int
         * @param type Int
         * @param commentId Int
         * @param position Int
         */
        fun delComment(way: Int, type: Int, commentId: Int, position: Int)

        /**
         * 点赞评论
         * @param dynamicComment DynamicComment
         * @param type Int
         */
        fun giveDynamicComment(dynamicComment: DynamicCommentListBean.DynamicComment, type: Int)

        /**
         * 评论和回复点赞
         */
        fun giveDynamicComment(commentId: Int, type: Int, level: Int)

        /**
         * 获取动态评论列表
         * @param id Int
         * @param page Int
         * @param pageSize Int
         * @param type Int
         * @param commentId Int
         */
        fun getDynamicCommentList(
            id: Int, page: Int, pageSize: Int, type: Int, commentId: Int
        )


        /**
         * 对作品进行评论
         * @param id Int
         * @param content String
         * @param imageList List<File>
         */
        fun addComment(id: Int, content: String, imageList: List<File>)

        /**
         * 获取动态评论详情
         * @param id Int
         * @param type Int
         * @param page Int
         * @param pageSize Int
         */
        fun getDynamicCommentInfo(id: Int, type: Int, page: Int, pageSize: Int)

        /**
         * 获取分享地址
         * @param sourceId Int
         */
        fun getShareUrl(sourceId: Int)

        /**
         * 分享外部
         * @param way Int
         * @param sourceId Int
         */
        fun shareOutSide(way: Int, sourceId: Int)

        /**
         * 回复评论
         * @param id Int
         * @param pid Int
         * @param content String
         * @param commentId Int
         */
        fun addCommentReply(id: Int, pid: Int, content: String, commentId: Int)

        /**
         * 文件下载
         * @param fileId Int
         */
        fun fileDownload(fileId: Int)

        /**
         * 收藏
         * @param sourceId Int
         * @param type Int 1：收藏 2：取消收藏
         */
        fun collect(sourceId: Int, type: Int)
    }


}
