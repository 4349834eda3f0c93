/*
 * Binds the pop_pay_success layout to typed fields: a BLLinearLayout root, two ImageViews and one
 * TextView. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * the three children in field order, stops at the first missing one, and throws a
 * NullPointerException naming it; when all exist, it returns the immutable binding.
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

import com.noober.background.view.BLLinearLayout;
import com.zenroza.zenroza.R;

public final class PopPaySuccessBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final TextView tvContent;

  private PopPaySuccessBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSure, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSure = ivSure;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; root layout attributes are not resolved because there is no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent takes part only in computing layout parameters; the view is attached below, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPaySuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups go iv_close, iv_sure, tv_content. With iv_close found and iv_sure missing, id is
    // iv_sure at the break, and tv_content is not searched.
    missingId: {
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      ImageView ivSure = ViewBindings.findChildViewById(rootView, R.id.iv_sure);
      if (ivSure == null) {
        id = R.id.iv_sure;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      // The cast to BLLinearLayout throws ClassCastException for any other root type.
      return new PopPaySuccessBinding((BLLinearLayout) rootView, ivClose, ivSure, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
