/*
 * Wraps the widget_course_info layout, whose views show a course's name, section, times, discount
 * prices and type icons. inflate creates the tree and hands the root to bind. bind checks twelve
 * IDs in a fixed order and builds the object only when all of them are found. The root must be an
 * RLinearLayout and is also exposed as llCourseDesc, so getRoot and llCourseDesc refer to the same
 * object. Each field has the type requested in bind, so code that changes a view's class in the
 * XML must update that type as well.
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
import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;

public final class WidgetCourseInfoBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivCourseDiscountType;

  @NonNull
  public final ImageView ivCourseType;

  @NonNull
  public final RLinearLayout llCourseDesc;

  @NonNull
  public final RLinearLayout llDiscountInfo;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseSection;

  @NonNull
  public final TextView tvDiscountInterestNum;

  @NonNull
  public final TextView tvDiscountOldPrice;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final RView tvDot;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final RView viewDotSeparator;

  private WidgetCourseInfoBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivCourseDiscountType, @NonNull ImageView ivCourseType,
      @NonNull RLinearLayout llCourseDesc, @NonNull RLinearLayout llDiscountInfo,
      @NonNull TextView tvCourseName, @NonNull TextView tvCourseSection,
      @NonNull TextView tvDiscountInterestNum, @NonNull TextView tvDiscountOldPrice,
      @NonNull TextView tvDiscountPrice, @NonNull RView tvDot, @NonNull TextView tvSignTime,
      @NonNull TextView tvTotalTime, @NonNull RView viewDotSeparator) {
    this.rootView = rootView;
    this.ivCourseDiscountType = ivCourseDiscountType;
    this.ivCourseType = ivCourseType;
    this.llCourseDesc = llCourseDesc;
    this.llDiscountInfo = llDiscountInfo;
    this.tvCourseName = tvCourseName;
    this.tvCourseSection = tvCourseSection;
    this.tvDiscountInterestNum = tvDiscountInterestNum;
    this.tvDiscountOldPrice = tvDiscountOldPrice;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDot = tvDot;
    this.tvSignTime = tvSignTime;
    this.tvTotalTime = tvTotalTime;
    this.viewDotSeparator = viewDotSeparator;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_course_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCourseInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out of the block with its ID. For
    // example, a layout missing only tv_sign_time passes the first eight checks and then reports
    // tv_sign_time. tv_total_time and view_dot_separator are never checked in that case.
    missingId: {
      ImageView ivCourseDiscountType = ViewBindings.findChildViewById(rootView, R.id.iv_course_discount_type);
      if (ivCourseDiscountType == null) {
        id = R.id.iv_course_discount_type;
        break missingId;
      }

      ImageView ivCourseType = ViewBindings.findChildViewById(rootView, R.id.iv_course_type);
      if (ivCourseType == null) {
        id = R.id.iv_course_type;
        break missingId;
      }

      // The root doubles as this field; the cast throws ClassCastException before any later lookup
      // if the root is not an RLinearLayout.
      RLinearLayout llCourseDesc = (RLinearLayout) rootView;

      RLinearLayout llDiscountInfo = ViewBindings.findChildViewById(rootView, R.id.ll_discount_info);
      if (llDiscountInfo == null) {
        id = R.id.ll_discount_info;
        break missingId;
      }

      TextView tvCourseName = ViewBindings.findChildViewById(rootView, R.id.tv_course_name);
      if (tvCourseName == null) {
        id = R.id.tv_course_name;
        break missingId;
      }

      TextView tvCourseSection = ViewBindings.findChildViewById(rootView, R.id.tv_course_section);
      if (tvCourseSection == null) {
        id = R.id.tv_course_section;
        break missingId;
      }

      TextView tvDiscountInterestNum = ViewBindings.findChildViewById(rootView, R.id.tv_discount_interest_num);
      if (tvDiscountInterestNum == null) {
        id = R.id.tv_discount_interest_num;
        break missingId;
      }

      TextView tvDiscountOldPrice = ViewBindings.findChildViewById(rootView, R.id.tv_discount_old_price);
      if (tvDiscountOldPrice == null) {
        id = R.id.tv_discount_old_price;
        break missingId;
      }

      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, R.id.tv_discount_price);
      if (tvDiscountPrice == null) {
        id = R.id.tv_discount_price;
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to RView when it is assigned. A view
      // of an unrelated class with this ID throws ClassCastException instead of being reported as
      // missing.
      RView tvDot = ViewBindings.findChildViewById(rootView, R.id.tv_dot);
      if (tvDot == null) {
        id = R.id.tv_dot;
        break missingId;
      }

      TextView tvSignTime = ViewBindings.findChildViewById(rootView, R.id.tv_sign_time);
      if (tvSignTime == null) {
        id = R.id.tv_sign_time;
        break missingId;
      }

      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, R.id.tv_total_time);
      if (tvTotalTime == null) {
        id = R.id.tv_total_time;
        break missingId;
      }

      RView viewDotSeparator = ViewBindings.findChildViewById(rootView, R.id.view_dot_separator);
      if (viewDotSeparator == null) {
        id = R.id.view_dot_separator;
        break missingId;
      }

      // Casts rootView again for the private root field. It is the same instance already stored as
      // llCourseDesc.
      return new WidgetCourseInfoBinding((RLinearLayout) rootView, ivCourseDiscountType, ivCourseType,
          llCourseDesc, llDiscountInfo, tvCourseName, tvCourseSection, tvDiscountInterestNum,
          tvDiscountOldPrice, tvDiscountPrice, tvDot, tvSignTime, tvTotalTime, viewDotSeparator);
    }
    // Turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
