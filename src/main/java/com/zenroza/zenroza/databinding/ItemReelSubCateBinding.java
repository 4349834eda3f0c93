/*
 * Wraps the item_reel_sub_cate layout, whose only view is its RTextView root. bind performs no id
 * lookup: it rejects a null view and casts, so getRoot and rtvName return the same object.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ItemReelSubCateBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView rtvName;

  private ItemReelSubCateBinding(@NonNull RTextView rootView, @NonNull RTextView rtvName) {
    this.rootView = rootView;
    this.rtvName = rtvName;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReelSubCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReelSubCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the RTextView; attaching, if requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reel_sub_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReelSubCateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException when the view passed in is not an RTextView.
    RTextView rtvName = (RTextView) rootView;

    return new ItemReelSubCateBinding((RTextView) rootView, rtvName);
  }
}
