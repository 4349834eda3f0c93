/*
 * Binds the course series order screen, which shows a summary, a promotion block, two payment rows
 * with icons and two action buttons. inflate builds the tree and passes its root to bind. bind
 * looks up eleven views by id in a fixed order and returns a holder only if every one is found,
 * otherwise it throws naming the first missing id. The root must also be a LinearLayout for the
 * final cast to succeed.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ActivityCourseSeriesOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RLinearLayout rllPromotion;

  @NonNull
  public final RTextView rtvReCreate;

  @NonNull
  public final RTextView rtvSure;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final TextView tvDiscountSum;

  @NonNull
  public final TextView tvDiscountUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances are built only by bind after all eleven lookups have
   * returned non-null views.
   */
  private ActivityCourseSeriesOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivWechat, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWechat, @NonNull RLinearLayout rllPromotion,
      @NonNull RTextView rtvReCreate, @NonNull RTextView rtvSure, @NonNull TextView tvCourseNum,
      @NonNull TextView tvDiscountSum, @NonNull TextView tvDiscountUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.rllPromotion = rllPromotion;
    this.rtvReCreate = rtvReCreate;
    this.rtvSure = rtvSure;
    this.tvCourseNum = tvCourseNum;
    this.tvDiscountSum = tvDiscountSum;
    this.tvDiscountUnit = tvDiscountUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSeriesOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSeriesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned rather than the parent. The parent only
    // provides layout params, and it receives the root through addView only when attachToParent is
    // true, which requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_course_series_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSeriesOrderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view. For
    // example, if rll_promotion is absent, id is R.id.rll_promotion, and the six lookups after it
    // never run.
    missingId: {
      id = R.id.iv_alipay;
      // findChildViewById is generic, so the class check happens at each assignment. A view of
      // another type under a listed id throws ClassCastException, not the missing-id
      // NullPointerException.
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rll_promotion;
      RLinearLayout rllPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rllPromotion == null) {
        break missingId;
      }

      id = R.id.rtv_re_create;
      RTextView rtvReCreate = ViewBindings.findChildViewById(rootView, id);
      if (rtvReCreate == null) {
        break missingId;
      }

      id = R.id.rtv_sure;
      RTextView rtvSure = ViewBindings.findChildViewById(rootView, id);
      if (rtvSure == null) {
        break missingId;
      }

      id = R.id.tv_course_num;
      TextView tvCourseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNum == null) {
        break missingId;
      }

      id = R.id.tv_discount_sum;
      TextView tvDiscountSum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSum == null) {
        break missingId;
      }

      id = R.id.tv_discount_unit;
      TextView tvDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a non-LinearLayout root fails only once all eleven
      // views have been found.
      return new ActivityCourseSeriesOrderBinding((LinearLayout) rootView, ivAlipay, ivWechat,
          llAlipay, llWechat, rllPromotion, rtvReCreate, rtvSure, tvCourseNum, tvDiscountSum,
          tvDiscountUnit, tvTitle);
    }
    // The message uses the full resource name, package:id/name, which getResourceName derives from
    // the stored int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
