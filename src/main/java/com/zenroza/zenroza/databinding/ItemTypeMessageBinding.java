/*
 * Binds the item_type_message layout: a LinearLayout root with a nested LinearLayout and four text
 * views. Callers get an instance either through inflate, which inflates the layout and optionally
 * attaches it, or through bind on an existing view. In both cases all five children are resolved
 * once and stored in final fields, so later updates touch the fields directly without further
 * searches.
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

import com.zenroza.zenroza.R;

public final class ItemTypeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommonDetail;

  @NonNull
  public final TextView tvCommonDetail;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  private ItemTypeMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommonDetail, @NonNull TextView tvCommonDetail,
      @NonNull TextView tvMessageContent, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.llCommonDetail = llCommonDetail;
    this.tvCommonDetail = tvCommonDetail;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.item_type_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Five lookups run in sequence inside the labeled block, and a null at any step breaks out
    // before the constructor. For example, if tv_message_time is missing, the first three lookups
    // succeed and the break happens with id set to that view's ID.
    missingId: {
      id = R.id.ll_common_detail;
      @NonNull LinearLayout llCommonDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCommonDetail == null) {
        break missingId;
      }

      id = R.id.tv_common_detail;
      @NonNull TextView tvCommonDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonDetail == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      @NonNull TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      @NonNull TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      @NonNull TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      return new ItemTypeMessageBinding((LinearLayout) rootView, llCommonDetail, tvCommonDetail,
          tvMessageContent, tvMessageTime, tvMessageTitle);
    }
    // The resource name is looked up only on this failure path, so successful binds never touch
    // the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
