/*
 * Binds the item_test_sub_cate layout, rooted in an RConstraintLayout, to four typed child fields:
 * an image view, a LinearLayout and two text views. Every inflation path ends in bind, which must
 * find each child before any object is created. The resulting holder keeps final references and
 * does no further lookups, so callers can read the fields repeatedly without searching the tree
 * again.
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

import com.ruffian.library.widget.RConstraintLayout;
import com.zenroza.zenroza.R;

public final class ItemTestSubCateBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llCateName;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvInfo;

  private ItemTestSubCateBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView ivRight,
      @NonNull LinearLayout llCateName, @NonNull TextView tvCateName, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.llCateName = llCateName;
    this.tvCateName = tvCateName;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestSubCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestSubCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here so the inflater only borrows the parent's layout params; when
    // the caller asks for attachment, addView runs below as a separate step.
    View root = inflater.inflate(R.layout.item_test_sub_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestSubCateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block runs the four lookups in order, and any null breaks out past the return,
    // so a binding is built only when all four views exist. For example, if ivRight is found but
    // llCateName is absent, the break leaves id at R.id.ll_cate_name.
    missingId: {
      id = R.id.iv_right;
      @NonNull ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_cate_name;
      @NonNull LinearLayout llCateName = ViewBindings.findChildViewById(rootView, id);
      if (llCateName == null) {
        break missingId;
      }

      id = R.id.tv_cate_name;
      @NonNull TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      @NonNull TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemTestSubCateBinding((RConstraintLayout) rootView, ivRight, llCateName,
          tvCateName, tvInfo);
    }
    // This line is reached only through a break, so id names the first missing view in lookup
    // order, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
