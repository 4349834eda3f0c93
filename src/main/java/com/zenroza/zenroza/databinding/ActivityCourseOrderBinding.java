/*
 * Binds the course order screen: a course summary, a discount row, two payment rows each with a
 * radio button, and two action buttons. inflate creates the tree and passes the root to bind. bind
 * resolves fourteen views by id, one after another, and constructs the holder only when all are
 * present. A missing view stops the chain and raises a NullPointerException naming its resource,
 * and a root that is not a LinearLayout fails at the final cast. The holder only exposes the
 * views; it wires no listeners and sets no state.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityCourseOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower LinearLayout type. That is valid
   * because bind casts the root to LinearLayout before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * This holder does not link rbtAlipay and rbtWechat to each other or to llAlipay and llWechat.
   * Any exclusive choice between them has to be made by the code using the binding.
   */
  @NonNull
  public final MaterialRadioButton rbtAlipay;

  @NonNull
  public final MaterialRadioButton rbtWechat;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RTextView rtvReCreate;

  @NonNull
  public final RTextView rtvSure;

  @NonNull
  public final TextView tvChapterNum;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMonthSection;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityCourseOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llAlipay, @NonNull LoadingLayout llLoading,
      @NonNull LinearLayout llWechat, @NonNull MaterialRadioButton rbtAlipay,
      @NonNull MaterialRadioButton rbtWechat, @NonNull RelativeLayout rlDiscount,
      @NonNull RTextView rtvReCreate, @NonNull RTextView rtvSure, @NonNull TextView tvChapterNum,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDuration,
      @NonNull TextView tvMonthSection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.llAlipay = llAlipay;
    this.llLoading = llLoading;
    this.llWechat = llWechat;
    this.rbtAlipay = rbtAlipay;
    this.rbtWechat = rbtWechat;
    this.rlDiscount = rlDiscount;
    this.rtvReCreate = rtvReCreate;
    this.rtvSure = rtvSure;
    this.tvChapterNum = tvChapterNum;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDuration = tvDuration;
    this.tvMonthSection = tvMonthSection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. The
    // parent still lets it create matching layout params. Attaching happens manually below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out leaves id naming the first view
    // not found. For example, if rtv_sure is absent, id equals R.id.rtv_sure, and the last five
    // lookups after it never run. Reordering these steps changes which id gets reported when
    // several are missing.
    missingId: {
      id = R.id.iv_flag;
      // findChildViewById is generic, so each assignment like this one checks the view's class. A
      // view of the wrong type under a listed id throws ClassCastException instead of the
      // missing-id error.
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LoadingLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rbt_alipay;
      MaterialRadioButton rbtAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbtAlipay == null) {
        break missingId;
      }

      id = R.id.rbt_wechat;
      MaterialRadioButton rbtWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbtWechat == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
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

      id = R.id.tv_chapter_num;
      TextView tvChapterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterNum == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_month_section;
      TextView tvMonthSection = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthSection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups succeed. A root of another
      // layout type passes every lookup and then fails here with ClassCastException.
      return new ActivityCourseOrderBinding((LinearLayout) rootView, ivFlag, llAlipay, llLoading,
          llWechat, rbtAlipay, rbtWechat, rlDiscount, rtvReCreate, rtvSure, tvChapterNum,
          tvDiscountPrice, tvDuration, tvMonthSection, tvTitle);
    }
    // getResourceName gives the id as package:id/name, so the message carries the readable name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
