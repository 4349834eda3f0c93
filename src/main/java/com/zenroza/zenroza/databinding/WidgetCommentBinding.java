/*
 * Binds the comment widget layout, a LinearLayout root holding a rating area, a list and several
 * labels and divider views. It mixes platform views with third-party types (RLinearLayout, RView
 * and AndRatingBar), and each is fetched through the same generic lookup, whose declared field
 * type decides the cast. The inflate overloads pass the root to bind, which checks twelve child
 * ids in a fixed order and also uses the root itself as llComment. The first missing id aborts
 * with a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;

import per.wsj.library.AndRatingBar;

public final class WidgetCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeeComment;

  /**
   * Holds the root view itself, not a child, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llGroupRating;

  @NonNull
  public final RLinearLayout llRating;

  @NonNull
  public final LinearLayout llRatingArea;

  @NonNull
  public final LinearLayout llSeeAllComment;

  @NonNull
  public final AndRatingBar rating;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RView rvCommentBottomLine;

  @NonNull
  public final RView rvCommentTopLine;

  @NonNull
  public final TextView tvCourseCommentNum;

  @NonNull
  public final TextView tvCourseRating;

  @NonNull
  public final TextView tvLabelDiscuss;

  /**
   * rootView and llComment receive the same object from bind, so changing one is visible through
   * the other.
   */
  private WidgetCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeeComment,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llGroupRating,
      @NonNull RLinearLayout llRating, @NonNull LinearLayout llRatingArea,
      @NonNull LinearLayout llSeeAllComment, @NonNull AndRatingBar rating,
      @NonNull RecyclerView recyclerview, @NonNull RView rvCommentBottomLine,
      @NonNull RView rvCommentTopLine, @NonNull TextView tvCourseCommentNum,
      @NonNull TextView tvCourseRating, @NonNull TextView tvLabelDiscuss) {
    this.rootView = rootView;
    this.ivSeeComment = ivSeeComment;
    this.llComment = llComment;
    this.llGroupRating = llGroupRating;
    this.llRating = llRating;
    this.llRatingArea = llRatingArea;
    this.llSeeAllComment = llSeeAllComment;
    this.rating = rating;
    this.recyclerview = recyclerview;
    this.rvCommentBottomLine = rvCommentBottomLine;
    this.rvCommentTopLine = rvCommentTopLine;
    this.tvCourseCommentNum = tvCourseCommentNum;
    this.tvCourseRating = tvCourseRating;
    this.tvLabelDiscuss = tvLabelDiscuss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching depends only on attachToParent below.
    View root = inflater.inflate(R.layout.widget_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCommentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // Twelve ids are checked one after another and each one sets id before its lookup; for
    // example, a layout lacking both rating and recyclerview fails on rating, and recyclerview is
    // never searched.
    missingId: {
      id = R.id.iv_see_comment;
      ImageView ivSeeComment = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeComment == null) {
        break missingId;
      }

      // The root view itself is llComment.
      LinearLayout llComment = (LinearLayout) rootView;

      id = R.id.ll_group_rating;
      LinearLayout llGroupRating = ViewBindings.findChildViewById(rootView, id);
      if (llGroupRating == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      RLinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_rating_area;
      LinearLayout llRatingArea = ViewBindings.findChildViewById(rootView, id);
      if (llRatingArea == null) {
        break missingId;
      }

      id = R.id.ll_see_all_comment;
      LinearLayout llSeeAllComment = ViewBindings.findChildViewById(rootView, id);
      if (llSeeAllComment == null) {
        break missingId;
      }

      id = R.id.rating;
      // The generic lookup casts to AndRatingBar on assignment, so a view with this id of any
      // other class throws ClassCastException.
      AndRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // A RecyclerView found here is only referenced; its adapter and layout manager are not set
      // by the binding.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rv_comment_bottom_line;
      RView rvCommentBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentBottomLine == null) {
        break missingId;
      }

      id = R.id.rv_comment_top_line;
      RView rvCommentTopLine = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentTopLine == null) {
        break missingId;
      }

      id = R.id.tv_course_comment_num;
      TextView tvCourseCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_course_rating;
      TextView tvCourseRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseRating == null) {
        break missingId;
      }

      id = R.id.tv_label_discuss;
      TextView tvLabelDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDiscuss == null) {
        break missingId;
      }

      // llComment is the cast root from earlier, so the first two view arguments are the same
      // object.
      return new WidgetCommentBinding((LinearLayout) rootView, ivSeeComment, llComment,
          llGroupRating, llRating, llRatingArea, llSeeAllComment, rating, recyclerview,
          rvCommentBottomLine, rvCommentTopLine, tvCourseCommentNum, tvCourseRating,
          tvLabelDiscuss);
    }
    // getResourceName converts the failed step's numeric id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
