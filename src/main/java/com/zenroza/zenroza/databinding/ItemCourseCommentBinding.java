/*
 * Wraps the item_course_comment layout in typed fields for a course comment row: avatar, like icon
 * and count, image grid, rating bar, reply views, time and user name. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves twelve child views by id in field
 * order and stops at the first missing one, throwing with its resource name. llCourseComment is
 * not looked up; it is the root view itself, so it and getRoot return the same object. The private
 * constructor means every instance has passed these checks.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.ruffian.library.widget.RTextView;
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.ExpandLayout;

import per.wsj.library.AndRatingBar;

public final class ItemCourseCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civUserHead;

  @NonNull
  public final ImageView ivLikeStatus;

  /**
   * Found by id under the root, unlike llCourseComment, so a layout without ll_all_comment fails
   * in bind.
   */
  @NonNull
  public final LinearLayout llAllComment;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an id search.
   */
  @NonNull
  public final LinearLayout llCourseComment;

  @NonNull
  public final NineGridImageView ngivComment;

  @NonNull
  public final AndRatingBar rating;

  @NonNull
  public final EmojiTextView replyContent;

  @NonNull
  public final RTextView rtvReply;

  @NonNull
  public final TextView tvAllCommentNum;

  @NonNull
  public final TextView tvLikeNum;

  /**
   * Typed as ExpandLayout although named like a text view. The view with id tv_reply must be an
   * ExpandLayout for this field's type to match.
   */
  @NonNull
  public final ExpandLayout tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so the only way to get an instance is bind, which passes every argument non-null.
   */
  private ItemCourseCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civUserHead, @NonNull ImageView ivLikeStatus,
      @NonNull LinearLayout llAllComment, @NonNull LinearLayout llCourseComment,
      @NonNull NineGridImageView ngivComment, @NonNull AndRatingBar rating,
      @NonNull EmojiTextView replyContent, @NonNull RTextView rtvReply,
      @NonNull TextView tvAllCommentNum, @NonNull TextView tvLikeNum,
      @NonNull ExpandLayout tvReply, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civUserHead = civUserHead;
    this.ivLikeStatus = ivLikeStatus;
    this.llAllComment = llAllComment;
    this.llCourseComment = llCourseComment;
    this.ngivComment = ngivComment;
    this.rating = rating;
    this.replyContent = replyContent;
    this.rtvReply = rtvReply;
    this.tvAllCommentNum = tvAllCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true the view is added afterwards, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_course_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing. If
    // civ_user_head, iv_like_status and ll_all_comment exist but ngiv_comment does not, id holds
    // R.id.ngiv_comment. The message then ends with a name of the form package:id/ngiv_comment,
    // and rating through tv_user_name are never searched.
    missingId: {
      id = R.id.civ_user_head;
      CircleImageView civUserHead = ViewBindings.findChildViewById(rootView, id);
      if (civUserHead == null) {
        break missingId;
      }

      id = R.id.iv_like_status;
      ImageView ivLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeStatus == null) {
        break missingId;
      }

      id = R.id.ll_all_comment;
      LinearLayout llAllComment = ViewBindings.findChildViewById(rootView, id);
      if (llAllComment == null) {
        break missingId;
      }

      // The root is cast directly with no null check. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout llCourseComment = (LinearLayout) rootView;

      id = R.id.ngiv_comment;
      NineGridImageView ngivComment = ViewBindings.findChildViewById(rootView, id);
      if (ngivComment == null) {
        break missingId;
      }

      id = R.id.rating;
      AndRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reply_content;
      EmojiTextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.rtv_reply;
      RTextView rtvReply = ViewBindings.findChildViewById(rootView, id);
      if (rtvReply == null) {
        break missingId;
      }

      id = R.id.tv_all_comment_num;
      TextView tvAllCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      ExpandLayout tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed both as rootView and as llCourseComment, so
      // both fields refer to one view.
      return new ItemCourseCommentBinding((LinearLayout) rootView, civUserHead, ivLikeStatus,
          llAllComment, llCourseComment, ngivComment, rating, replyContent, rtvReply,
          tvAllCommentNum, tvLikeNum, tvReply, tvTime, tvUserName);
    }
    // Reached only through a break, so id is always the resource id of the first child view bind
    // failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
