/*
 * Binds the item_course_recommend layout: an RLinearLayout root, which is also exposed as
 * llCourseItem, holding a CornerImageView, an ImageView, a nested RLinearLayout and six TextViews.
 * bind finds each child by id in a fixed order, takes the root itself for llCourseItem partway
 * through, and either builds the binding or throws a NullPointerException naming the first absent
 * id. Both inflate overloads lead to bind, so every binding has all of its view fields set.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CornerImageView;

public final class ItemCourseRecommendBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final CornerImageView courseImage;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Same object as rootView; it comes from a cast of the root, not from a child lookup.
   */
  @NonNull
  public final RLinearLayout llCourseItem;

  /**
   * A separate RLinearLayout found under the root by the rll_course_label id.
   */
  @NonNull
  public final RLinearLayout rllCourseLabel;

  @NonNull
  public final TextView tvApplyInfo;

  @NonNull
  public final TextView tvCourseLabel;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  private ItemCourseRecommendBinding(@NonNull RLinearLayout rootView,
      @NonNull CornerImageView courseImage, @NonNull ImageView ivInfo,
      @NonNull RLinearLayout llCourseItem, @NonNull RLinearLayout rllCourseLabel,
      @NonNull TextView tvApplyInfo, @NonNull TextView tvCourseLabel,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvInfo, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.courseImage = courseImage;
    this.ivInfo = ivInfo;
    this.llCourseItem = llCourseItem;
    this.rllCourseLabel = rllCourseLabel;
    this.tvApplyInfo = tvApplyInfo;
    this.tvCourseLabel = tvCourseLabel;
    this.tvCourseTitle = tvCourseTitle;
    this.tvInfo = tvInfo;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_course_recommend, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseRecommendBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run course_image, iv_info, then rll_course_label through tv_price. For example, with
    // tv_info absent the block exits after five successful lookups and the message names tv_info.
    missingId: {
      id = R.id.course_image;
      CornerImageView courseImage = ViewBindings.findChildViewById(rootView, id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not an RLinearLayout throws ClassCastException
      // only after course_image and iv_info were found; if either of those is missing, the
      // NullPointerException comes first.
      RLinearLayout llCourseItem = (RLinearLayout) rootView;

      id = R.id.rll_course_label;
      RLinearLayout rllCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (rllCourseLabel == null) {
        break missingId;
      }

      id = R.id.tv_apply_info;
      TextView tvApplyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyInfo == null) {
        break missingId;
      }

      id = R.id.tv_course_label;
      TextView tvCourseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root reference is passed twice, as rootView and as llCourseItem.
      return new ItemCourseRecommendBinding((RLinearLayout) rootView, courseImage, ivInfo,
          llCourseItem, rllCourseLabel, tvApplyInfo, tvCourseLabel, tvCourseTitle, tvInfo,
          tvOldPrice, tvPrice);
    }
    // getResourceName turns the failing id into its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
