/*
 * Gives typed access to the views of the item_live_study_time layout, whose root is an
 * RLinearLayout. Both inflate overloads create the tree and pass it to bind. bind looks up the
 * eight children in a fixed order and builds the binding only when all are present. Fields are
 * final, so each binding wraps one view tree for its whole life.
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

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class ItemLiveStudyTimeBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivCourseStatus;

  @NonNull
  public final LinearLayout llFinishStudy;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvStudyStatus;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to obtain an instance, and only with every child already
   * found.
   */
  private ItemLiveStudyTimeBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivCourseStatus, @NonNull LinearLayout llFinishStudy,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvLiveTime,
      @NonNull TextView tvSectionTitle, @NonNull TextView tvStudyStatus,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCourseStatus = ivCourseStatus;
    this.llFinishStudy = llFinishStudy;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLiveTime = tvLiveTime;
    this.tvSectionTitle = tvSectionTitle;
    this.tvStudyStatus = tvStudyStatus;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStudyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params derived from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attaching is done by hand below, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_live_study_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStudyTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check leaves id set to the ID that was not found, and control falls to the
    // error code after the block.
    missingId: {
      id = R.id.iv_course_status;
      ImageView ivCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseStatus == null) {
        break missingId;
      }

      id = R.id.ll_finish_study;
      LinearLayout llFinishStudy = ViewBindings.findChildViewById(rootView, id);
      if (llFinishStudy == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_study_status;
      TextView tvStudyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyStatus == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only when all eight children were found; the cast throws ClassCastException if the
      // root is not an RLinearLayout.
      return new ItemLiveStudyTimeBinding((RLinearLayout) rootView, ivCourseStatus, llFinishStudy,
          tvCourseTitle, tvLiveTime, tvSectionTitle, tvStudyStatus, tvTeacherName, tvTime);
    }
    // If both tv_time and tv_study_status are absent, tv_study_status is checked first, so the
    // message names com.zenroza.zenroza:id/tv_study_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
