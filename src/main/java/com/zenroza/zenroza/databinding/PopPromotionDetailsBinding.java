/*
 * Gives typed access to the pop_promotion_details layout: an RLinearLayout root holding two
 * ImageViews, a MaterialButton, a RecyclerView and a TextView. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves all five children by ID before constructing the
 * binding, so no field is null on a returned instance. A missing child stops binding with a
 * NullPointerException that names its resource.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class PopPromotionDetailsBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivUnselectAll;

  @NonNull
  public final MaterialButton mbSure;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView tvSelectPriceSum;

  private PopPromotionDetailsBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView ivSelectAll, @NonNull ImageView ivUnselectAll,
      @NonNull MaterialButton mbSure, @NonNull RecyclerView rvCourse,
      @NonNull TextView tvSelectPriceSum) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.ivUnselectAll = ivUnselectAll;
    this.mbSure = mbSure;
    this.rvCourse = rvCourse;
    this.tvSelectPriceSum = tvSelectPriceSum;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the view is added to parent
    // afterwards, and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_promotion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPromotionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The five lookups run in field order and break at the first null, leaving its ID in id. If
    // iv_select_all and mb_sure are both missing, only iv_select_all is reported, because mb_sure
    // is never reached.
    missingId: {
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, R.id.iv_select_all);
      if (ivSelectAll == null) {
        id = R.id.iv_select_all;
        break missingId;
      }

      ImageView ivUnselectAll = ViewBindings.findChildViewById(rootView, R.id.iv_unselect_all);
      if (ivUnselectAll == null) {
        id = R.id.iv_unselect_all;
        break missingId;
      }

      MaterialButton mbSure = ViewBindings.findChildViewById(rootView, R.id.mb_sure);
      if (mbSure == null) {
        id = R.id.mb_sure;
        break missingId;
      }

      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, R.id.rv_course);
      if (rvCourse == null) {
        id = R.id.rv_course;
        break missingId;
      }

      // The lookup is generic, so the declared TextView type fixes the expected class. A view with
      // this ID of an unrelated type would fail with ClassCastException, not with the missing-view
      // exception.
      TextView tvSelectPriceSum = ViewBindings.findChildViewById(rootView, R.id.tv_select_price_sum);
      if (tvSelectPriceSum == null) {
        id = R.id.tv_select_price_sum;
        break missingId;
      }

      // Reached only after all five views were found. rootView must be an RLinearLayout, or the
      // cast throws ClassCastException.
      return new PopPromotionDetailsBinding((RLinearLayout) rootView, ivSelectAll, ivUnselectAll,
          mbSure, rvCourse, tvSelectPriceSum);
    }
    // The numeric ID is mapped back to its resource name so the message identifies which view is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
