/*
 * Holds typed references to the eight views of the item_search_course layout: one ImageView and
 * seven TextViews under a LinearLayout root. The inflate overloads inflate that layout without
 * attaching, add it to the parent when asked, and pass the root to bind; bind can also wrap a view
 * inflated elsewhere. bind looks up each id in declaration order and stops at the first one
 * absent, throwing with its resource name, so a returned binding never has a null field.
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

public final class ItemSearchCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseType;

  @NonNull
  public final TextView tvCollectCourseQuota;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalTime;

  private ItemSearchCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseType, @NonNull TextView tvCollectCourseQuota,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvSignTime, @NonNull TextView tvTotalNum, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.ivCourseType = ivCourseType;
    this.tvCollectCourseQuota = tvCollectCourseQuota;
    this.tvCommentTitle = tvCommentTitle;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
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
  public static ItemSearchCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot false keeps the returned view as
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_search_course, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCourseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was not found, so
    // only completing all eight lookups reaches the return.
    missingId: {
      id = R.id.iv_course_type;
      ImageView ivCourseType = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseType == null) {
        break missingId;
      }

      id = R.id.tv_collect_course_quota;
      TextView tvCollectCourseQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCourseQuota == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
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

      // Casts the root to LinearLayout, which throws ClassCastException if item_search_course has
      // a different root type.
      return new ItemSearchCourseBinding((LinearLayout) rootView, ivCourseType,
          tvCollectCourseQuota, tvCommentTitle, tvPrice, tvPriceUnit, tvSignTime, tvTotalNum,
          tvTotalTime);
    }
    // For example, if tv_price_unit is absent, the first four lookups succeed and id is left as
    // R.id.tv_price_unit, whose resource name then appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
