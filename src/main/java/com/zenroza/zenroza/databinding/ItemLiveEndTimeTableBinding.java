/*
 * Gives typed access to the views of the item_live_end_time_table layout. Either inflate overload
 * builds the view tree and passes it to bind. bind finds the nine child views by ID and hands
 * them, with the root, to the private constructor. bind can also wrap a view tree that was
 * inflated elsewhere. Every field is final, so a binding stays tied to one view tree, and a layout
 * that lacks any of the IDs fails inside bind rather than at a later use.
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

public final class ItemLiveEndTimeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecordInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RLinearLayout rlPdf;

  @NonNull
  public final RecyclerView rvPdf;

  @NonNull
  public final TextView tvCourseInfo;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final TextView tvSectionName;

  @NonNull
  public final TextView tvSectionNum;

  @NonNull
  public final TextView tvStatusEnd;

  /**
   * Private, so an instance can only be made by bind after every child has been found; the
   * references are stored without further checks.
   */
  private ItemLiveEndTimeTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecordInfo, @NonNull LinearLayout llTitle,
      @NonNull RLinearLayout rlPdf, @NonNull RecyclerView rvPdf, @NonNull TextView tvCourseInfo,
      @NonNull TextView tvRecordStatus, @NonNull TextView tvSectionName,
      @NonNull TextView tvSectionNum, @NonNull TextView tvStatusEnd) {
    this.rootView = rootView;
    this.llRecordInfo = llRecordInfo;
    this.llTitle = llTitle;
    this.rlPdf = rlPdf;
    this.rvPdf = rvPdf;
    this.tvCourseInfo = tvCourseInfo;
    this.tvRecordStatus = tvRecordStatus;
    this.tvSectionName = tvSectionName;
    this.tvSectionNum = tvSectionNum;
    this.tvStatusEnd = tvStatusEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEndTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEndTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is done in the next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_end_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEndTimeTableBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID being looked up,
    // which is how the code after the block knows which view was absent.
    missingId: {
      id = R.id.ll_record_info;
      LinearLayout llRecordInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRecordInfo == null) {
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

      id = R.id.tv_record_status;
      TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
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

      id = R.id.tv_status_end;
      TextView tvStatusEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusEnd == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemLiveEndTimeTableBinding((LinearLayout) rootView, llRecordInfo, llTitle, rlPdf,
          rvPdf, tvCourseInfo, tvRecordStatus, tvSectionName, tvSectionNum, tvStatusEnd);
    }
    // For example, if only rv_pdf is absent, the block exits at that check and the message reads
    // Missing required view with ID: com.zenroza.zenroza:id/rv_pdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
