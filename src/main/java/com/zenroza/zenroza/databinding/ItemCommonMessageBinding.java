/*
 * Wraps the item_common_message layout in typed fields for a message row: a status view, two
 * detail containers and five text views. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves all eight child views by id in a fixed order. It returns a binding
 * only when none is null, and otherwise throws naming the first absent id.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;

public final class ItemCommonMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RView ivStatus;

  @NonNull
  public final RLinearLayout llCommonDetail;

  @NonNull
  public final RLinearLayout llDetail;

  @NonNull
  public final TextView tvCommonDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ItemCommonMessageBinding(@NonNull LinearLayout rootView, @NonNull RView ivStatus,
      @NonNull RLinearLayout llCommonDetail, @NonNull RLinearLayout llDetail,
      @NonNull TextView tvCommonDesc, @NonNull TextView tvDesc, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llCommonDetail = llCommonDetail;
    this.llDetail = llDetail;
    this.tvCommonDesc = tvCommonDesc;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The explicit addView below
    // runs only for attachToParent and then needs a non-null parent, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_common_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If every view up to tv_desc
    // exists but tv_time does not, id holds R.id.tv_time. The thrown message then ends with a name
    // of the form package:id/tv_time, and tv_tips and tv_title are never searched.
    missingId: {
      id = R.id.iv_status;
      RView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_common_detail;
      RLinearLayout llCommonDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCommonDetail == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      RLinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_common_desc;
      TextView tvCommonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // lookup has succeeded.
      return new ItemCommonMessageBinding((LinearLayout) rootView, ivStatus, llCommonDetail,
          llDetail, tvCommonDesc, tvDesc, tvTime, tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // message identifies the view by its layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
