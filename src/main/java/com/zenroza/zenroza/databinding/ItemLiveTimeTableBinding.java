/*
 * Gives typed access to the views of the item_live_time_table layout. Either inflate overload
 * creates the tree and hands it to bind. bind finds six children in a fixed order and builds the
 * binding only if all are present. All fields are final, so each binding stays tied to the tree it
 * was built from.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class ItemLiveTimeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ItemLiveTimeTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull RLinearLayout rlPdf, @NonNull RecyclerView rvPdf,
      @NonNull TextView tvCourseInfo, @NonNull TextView tvSectionName,
      @NonNull TextView tvSectionNum) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rlPdf = rlPdf;
    this.rvPdf = rvPdf;
    this.tvCourseInfo = tvCourseInfo;
    this.tvSectionName = tvSectionName;
    this.tvSectionNum = tvSectionNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here and attaching is done separately;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_live_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTimeTableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out with id still set to the missing view's ID, and because the checks
    // run in order, only the first missing view is reported.
    missingId: {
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

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemLiveTimeTableBinding((LinearLayout) rootView, llTitle, rlPdf, rvPdf,
          tvCourseInfo, tvSectionName, tvSectionNum);
    }
    // If ll_title and rv_pdf are both absent, ll_title is checked first, so the message ends in
    // com.zenroza.zenroza:id/ll_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
