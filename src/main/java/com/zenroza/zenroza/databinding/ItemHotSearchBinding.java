/*
 * Binds the item_hot_search layout, which is a single RTextView serving as both the root and the
 * rtvHotSearch field. With no children to look up, bind only guards against a null root and then
 * casts it.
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

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView rtvHotSearch;

  private ItemHotSearchBinding(@NonNull RTextView rootView, @NonNull RTextView rtvHotSearch) {
    this.rootView = rootView;
    this.rtvHotSearch = rtvHotSearch;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", because no child lookup exists
    // that would fail on it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one object, so changes made through either reach the same view.
    RTextView rtvHotSearch = (RTextView) rootView;

    return new ItemHotSearchBinding((RTextView) rootView, rtvHotSearch);
  }
}
