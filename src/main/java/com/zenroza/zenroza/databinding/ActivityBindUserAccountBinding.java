/*
 * View binding for the activity_bind_user_account layout: three LinearLayout rows and three
 * BLTextView labels. inflate feeds the inflated root to bind, which looks up all six children in a
 * fixed order. The private constructor runs only after every lookup succeeds, so the fields are
 * never null. The first missing ID is turned into a NullPointerException message.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.zenroza.zenroza.R;

public final class ActivityBindUserAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBindWechat;

  @NonNull
  public final LinearLayout llChangePhone;

  @NonNull
  public final LinearLayout llytBindPhone;

  @NonNull
  public final BLTextView tvDingding;

  @NonNull
  public final BLTextView tvPhone;

  @NonNull
  public final BLTextView tvWechat;

  /**
   * Private so that bind, after finding all six views, is the only source of instances.
   */
  private ActivityBindUserAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBindWechat, @NonNull LinearLayout llChangePhone,
      @NonNull LinearLayout llytBindPhone, @NonNull BLTextView tvDingding,
      @NonNull BLTextView tvPhone, @NonNull BLTextView tvWechat) {
    this.rootView = rootView;
    this.llBindWechat = llBindWechat;
    this.llChangePhone = llChangePhone;
    this.llytBindPhone = llytBindPhone;
    this.tvDingding = tvDingding;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, not the parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_bind_user_account, parent, false);
    // Attaching afterwards by hand requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindUserAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Breaking out of this block jumps past the constructor, and id keeps the last ID tried, which
    // is the one that failed.
    missingId: {
      id = R.id.ll_bind_wechat;
      LinearLayout llBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (llBindWechat == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      LinearLayout llChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (llChangePhone == null) {
        break missingId;
      }

      id = R.id.llyt_bind_phone;
      LinearLayout llytBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llytBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_dingding;
      BLTextView tvDingding = ViewBindings.findChildViewById(rootView, id);
      if (tvDingding == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      BLTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      BLTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityBindUserAccountBinding((LinearLayout) rootView, llBindWechat,
          llChangePhone, llytBindPhone, tvDingding, tvPhone, tvWechat);
    }
    // For example, a missing tv_phone leaves id at R.id.tv_phone after the first four checks pass,
    // and its "package:id/tv_phone" name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
