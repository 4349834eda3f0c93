/*
 * Binds the item_live_app_msg layout and exposes only its RLinearLayout root, since no child views
 * are bound. bind checks for a null root, casts it and wraps it. The two inflate overloads differ
 * only in whether the new view is added to a parent.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class ItemLiveAppMsgBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  private ItemLiveAppMsgBinding(@NonNull RLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAppMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAppMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the item root comes back; it is attached separately,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_app_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAppMsgBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail first, a null root is rejected explicitly with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RLinearLayout throws ClassCastException here.
    return new ItemLiveAppMsgBinding((RLinearLayout) rootView);
  }
}
