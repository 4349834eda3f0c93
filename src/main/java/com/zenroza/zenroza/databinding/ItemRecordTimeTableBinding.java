/*
 * Binds the item_record_time_table layout to typed final fields: a LinearLayout root holding eight
 * views, among them a RecyclerView and an RLinearLayout. The inflate overloads inflate the layout
 * without attaching, add it to the parent if asked, and then call bind; bind can also wrap a view
 * inflated elsewhere. Lookups run in a fixed order, and the first missing id aborts with a
 * NullPointerException naming it, so no partly filled binding is ever returned.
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

public final class ItemRecordTimeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView; bind fetches it with that type, so the view with id iv_start_trail_watch
   * must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivStartTrailWatch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RLinearLayout rlPdf;

  @NonNull
  public final RecyclerView rvPdf;

  @NonNull
  public final TextView tvAgingStatus;

  @NonNull
  public final TextView tvCourseInfo;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final TextView tvSectionNum;

  private ItemRecordTimeTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivStartTrailWatch, @NonNull LinearLayout llTitle,
      @NonNull RLinearLayout rlPdf, @NonNull RecyclerView rvPdf, @NonNull TextView tvAgingStatus,
      @NonNull TextView tvCourseInfo, @NonNull TextView tvSectionName,
      @NonNull TextView tvSectionNum) {
    this.rootView = rootView;
    this.ivStartTrailWatch = ivStartTrailWatch;
    this.llTitle = llTitle;
    this.rlPdf = rlPdf;
    this.rvPdf = rvPdf;
    this.tvAgingStatus = tvAgingStatus;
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
  public static ItemRecordTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.item_record_time_table, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordTimeTableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_start_trail_watch;
      TextView ivStartTrailWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTrailWatch == null) {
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
      // The RecyclerView is only located here; nothing in this binding sets its adapter or layout
      // manager.
      RecyclerView rvPdf = ViewBindings.findChildViewById(rootView, id);
      if (rvPdf == null) {
        break missingId;
      }

      id = R.id.tv_aging_status;
      TextView tvAgingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAgingStatus == null) {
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

      // Only reached after all eight lookups succeed; the cast throws ClassCastException if the
      // root of item_record_time_table is not a LinearLayout.
      return new ItemRecordTimeTableBinding((LinearLayout) rootView, ivStartTrailWatch, llTitle,
          rlPdf, rvPdf, tvAgingStatus, tvCourseInfo, tvSectionName, tvSectionNum);
    }
    // id still holds the id of the failed lookup, which is turned into a resource name for the
    // error text; for example, a missing rv_pdf would be named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
