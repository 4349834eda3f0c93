/*
 * Wraps the item_common_sub_cate layout in typed fields for two category views, one RTextView and
 * one TextView. Both inflate overloads inflate the layout and pass its root to bind, which
 * resolves both by id or throws naming the missing one.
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

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ItemCommonSubCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView rtvCate;

  @NonNull
  public final TextView tvCate;

  private ItemCommonSubCateBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView rtvCate, @NonNull TextView tvCate) {
    this.rootView = rootView;
    this.rtvCate = rtvCate;
    this.tvCate = tvCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSubCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSubCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_sub_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSubCateBinding bind(@NonNull View rootView) {
    int id;
    // rtv_cate is checked before tv_cate. If both are missing, only rtv_cate is reported, because
    // the block exits at the first null.
    missingId: {
      id = R.id.rtv_cate;
      RTextView rtvCate = ViewBindings.findChildViewById(rootView, id);
      if (rtvCate == null) {
        break missingId;
      }

      id = R.id.tv_cate;
      TextView tvCate = ViewBindings.findChildViewById(rootView, id);
      if (tvCate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCommonSubCateBinding((LinearLayout) rootView, rtvCate, tvCate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
