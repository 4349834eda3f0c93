/*
 * Gives typed access to the views of the item_living_time_table layout. Both inflate overloads
 * create the tree and pass it to bind. bind looks up eight children and hands them, with the root,
 * to the private constructor. All references are final, so a binding wraps one view tree for its
 * whole life, and a layout that lacks any of the IDs fails in bind instead of at a later use.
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
import com.zenroza.zenroza.R;

public final class ItemLivingTimeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RLinearLayout rlPdf;

  @NonNull
  public final RecyclerView rvPdf;

  @NonNull
  public final TextView tvCourseInfo;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final TextView tvSectionNum;

  @NonNull
  public final TextView tvStatusLiving;

  /**
   * Private, so the only path to an instance is through bind, after all eight children have been
   * found.
   */
  private ItemLivingTimeTableBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLiving,
      @NonNull LinearLayout llTitle, @NonNull RLinearLayout rlPdf, @NonNull RecyclerView rvPdf,
      @NonNull TextView tvCourseInfo, @NonNull TextView tvSectionName,
      @NonNull TextView tvSectionNum, @NonNull TextView tvStatusLiving) {
    this.rootView = rootView;
    this.ivLiving = ivLiving;
    this.llTitle = llTitle;
    this.rlPdf = rlPdf;
    this.rvPdf = rvPdf;
    this.tvCourseInfo = tvCourseInfo;
    this.tvSectionName = tvSectionName;
    this.tvSectionNum = tvSectionNum;
    this.tvStatusLiving = tvStatusLiving;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivingTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivingTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater, and attaching is done by hand below; attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_living_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivingTimeTableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor and keeps id at the ID that was not found,
    // which the error code after the block reports.
    missingId: {
      id = R.id.iv_living;
      ImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_pdf;
      RLinearLayout rlPdf = ViewBindings.findChildViewById(rootView, id);
      if (rlPdf == null) {
        break missingId;
      }

      id = R.id.rv_pdf;
      RecyclerView rvPdf = ViewBindings.findChildViewById(rootView, id);
      if (rvPdf == null) {
        break missingId;
      }

      id = R.id.tv_course_info;
      TextView tvCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseInfo == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      id = R.id.tv_section_num;
      TextView tvSectionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionNum == null) {
        break missingId;
      }

      id = R.id.tv_status_living;
      TextView tvStatusLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLiving == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new ItemLivingTimeTableBinding((LinearLayout) rootView, ivLiving, llTitle, rlPdf, rvPdf,
          tvCourseInfo, tvSectionName, tvSectionNum, tvStatusLiving);
    }
    // For example, a layout without iv_living fails at the first check with Missing required view
    // with ID: com.zenroza.zenroza:id/iv_living.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
