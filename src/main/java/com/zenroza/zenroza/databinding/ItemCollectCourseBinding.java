/*
 * Wraps the item_collect_course layout in typed fields for a course-type image and four text
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * five views in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ItemCollectCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseType;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalTime;

  private ItemCollectCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCourseType,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvSignTime, @NonNull TextView tvTotalNum,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivCourseType = ivCourseType;
    this.tvCommentTitle = tvCommentTitle;
    this.tvSignTime = tvSignTime;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards, and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_collect_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectCourseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If iv_course_type and tv_comment_title exist but
    // tv_sign_time does not, id still holds R.id.tv_sign_time. The message then names
    // tv_sign_time, and tv_total_num and tv_total_time are never searched.
    missingId: {
      id = R.id.iv_course_type;
      ImageView ivCourseType = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseType == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is built.
      return new ItemCollectCourseBinding((LinearLayout) rootView, ivCourseType, tvCommentTitle,
          tvSignTime, tvTotalNum, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
