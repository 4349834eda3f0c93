/*
 * Wraps the item_three_image layout, rooted in a ConstraintLayout, and exposes an image view, an
 * RLinearLayout, an RImageView and a text view as final fields. The inflate overloads create the
 * view tree and delegate to bind. bind performs all child lookups up front and throws if the
 * layout is incomplete, so code holding an instance never has to null-check these fields.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class ItemThreeImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RLinearLayout llMore;

  @NonNull
  public final RImageView rtvImage;

  @NonNull
  public final TextView tvMore;

  private ItemThreeImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull RLinearLayout llMore, @NonNull RImageView rtvImage, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llMore = llMore;
    this.rtvImage = rtvImage;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding the view to it happens explicitly
    // afterwards, so both inflate paths share one bind call on the layout's own root.
    View root = inflater.inflate(R.layout.item_three_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order iv_more, ll_more, rtv_image, tv_more. The first one that returns
    // null jumps to the throw below, and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_more;
      @NonNull ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_more;
      @NonNull RLinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rtv_image;
      @NonNull RImageView rtvImage = ViewBindings.findChildViewById(rootView, id);
      if (rtvImage == null) {
        break missingId;
      }

      id = R.id.tv_more;
      @NonNull TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a layout whose root had another type
      // would fail at this cast after all four children were found.
      return new ItemThreeImageBinding((ConstraintLayout) rootView, ivMore, llMore, rtvImage,
          tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
