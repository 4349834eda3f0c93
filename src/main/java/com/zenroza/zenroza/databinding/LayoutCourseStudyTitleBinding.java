/*
 * Binds layout_course_study_title, a LinearLayout root holding a course thumbnail ImageView, a
 * nested LinearLayout, a ProgressBar, a RelativeLayout and three TextViews for date, title and
 * study progress. inflate creates the tree and passes it to bind, which finds each child by id
 * below the root in a fixed order. The binding is returned only when all seven are found; the
 * first absent one ends bind with an exception naming it.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class LayoutCourseStudyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseThumb;

  /**
   * This is a container inside the root, not the root itself. findChildViewById never matches
   * rootView, so ll_course_top_area must be a descendant.
   */
  @NonNull
  public final LinearLayout llCourseTopArea;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlTopArea;

  @NonNull
  public final TextView tvActiveDate;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvStudyProgress;

  private LayoutCourseStudyTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseThumb, @NonNull LinearLayout llCourseTopArea,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlTopArea,
      @NonNull TextView tvActiveDate, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvStudyProgress) {
    this.rootView = rootView;
    this.ivCourseThumb = ivCourseThumb;
    this.llCourseTopArea = llCourseTopArea;
    this.progress = progress;
    this.rlTopArea = rlTopArea;
    this.tvActiveDate = tvActiveDate;
    this.tvCourseTitle = tvCourseTitle;
    this.tvStudyProgress = tvStudyProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseStudyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseStudyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // while returning the root rather than the parent. attachToParent true then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_course_study_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseStudyTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_course_thumb, ll_course_top_area, progress, rl_top_area, tv_active_date,
    // tv_course_title, tv_study_progress. A break leaves id at the first missing one.
    missingId: {
      id = R.id.iv_course_thumb;
      ImageView ivCourseThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseThumb == null) {
        break missingId;
      }

      id = R.id.ll_course_top_area;
      LinearLayout llCourseTopArea = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTopArea == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_top_area;
      RelativeLayout rlTopArea = ViewBindings.findChildViewById(rootView, id);
      if (rlTopArea == null) {
        break missingId;
      }

      id = R.id.tv_active_date;
      TextView tvActiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveDate == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_study_progress;
      TextView tvStudyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout,
      // even after all seven lookups succeed.
      return new LayoutCourseStudyTitleBinding((LinearLayout) rootView, ivCourseThumb,
          llCourseTopArea, progress, rlTopArea, tvActiveDate, tvCourseTitle, tvStudyProgress);
    }
    // Example: if progress is missing, the first two lookups succeed, id is left at progress, and
    // the message ends with package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
