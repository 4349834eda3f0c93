/*
 * Holds the server's reply after a comment is posted and turns it into either of the two item
 * models the comment lists use. castToDiscuss builds a top-level Discuss entry, and castToComment
 * builds a CourseDiscussDetail.Comment for a reply thread. Both copy shared fields one by one into
 * a new object, but each keeps a different subset.
 */
package com.zenroza.zenroza.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddCommentResult implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("identity")
    public int identity;

    @SerializedName("one_id")
    public int oneId;

    @SerializedName("two_id")
    public int twoId;

    @SerializedName("user_id")
    public int userId;

    @SerializedName("comment_num")
    public int commentNum;

    @SerializedName("alike_answer")
    public int alikeAnswer;

    @SerializedName("content")
    public String content;

    @SerializedName("like_num")
    public int likeNum;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("user_name")
    public String userName;

    @SerializedName("head_img")
    public String headImg;

    @SerializedName("user_status")
    public int user_status;

    @SerializedName("reply_user_id")
    public int replyUserId;

    @SerializedName("reply_user_name")
    public String replyUserName;

    @SerializedName("user_label")
    public String userLabel;

    @SerializedName("user_type")
    public int userType;

    @SerializedName("images")
    public List<String> images;

    /**
     * Builds a Discuss from this result; oneId, twoId, user_status, userLabel and userType are not
     * carried over.
     */
    public Discuss castToDiscuss() {
        Discuss discuss = new Discuss();
        discuss.id = id;
        discuss.identity = identity;
        discuss.userId = userId;
        discuss.commentNum = commentNum;
        // The JSON key alike_answer lands in the target's alikeStatus field, so the mapping
        // follows meaning rather than name.
        discuss.alikeStatus = alikeAnswer;
        discuss.content = content;
        discuss.createTime = createTime;
        discuss.likeNum = likeNum;
        discuss.userName = userName;
        discuss.headImg = headImg;
        discuss.images = images;
        // A replyUserId of 0 means there is no reply target, and twoDiscuss is not assigned here;
        // any nonzero id, for example 57, creates a TwoDiscuss holding 57 and replyUserName.
        if (replyUserId != 0) {
            discuss.twoDiscuss = new Discuss.TwoDiscuss();
            discuss.twoDiscuss.userId = replyUserId;
            discuss.twoDiscuss.userName = replyUserName;
        }
        return discuss;
    }

    /**
     * Builds a reply-thread Comment; unlike castToDiscuss it copies oneId, twoId and both reply
     * user fields directly, even when replyUserId is 0, and it drops images.
     */
    public CourseDiscussDetail.Comment castToComment() {
        CourseDiscussDetail.Comment comment = new CourseDiscussDetail.Comment();
        comment.replyUserId = replyUserId;
        comment.commentNum = commentNum;
        comment.id = id;
        comment.content = content;
        comment.headImg = headImg;
        comment.alikeStatus = alikeAnswer;
        comment.createTime = createTime;
        comment.identity = identity;
        comment.likeNum = likeNum;
        comment.oneId = oneId;
        comment.twoId = twoId;
        comment.userId = userId;
        comment.userName = userName;
        comment.replyUserName = replyUserName;
        return comment;
    }
}
