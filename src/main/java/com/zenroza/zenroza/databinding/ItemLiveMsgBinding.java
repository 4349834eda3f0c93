/*
 * Binds the item_live_msg layout, whose root is itself the single RTextView, so bind wraps that
 * one view without any child lookup.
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

public final class ItemLiveMsgBinding implements ViewBinding {
  @NonNull
  private final RTextView rootView;

  @NonNull
  public final RTextView tvLiveMsg;

  private ItemLiveMsgBinding(@NonNull RTextView rootView, @NonNull RTextView tvLiveMsg) {
    this.rootView = rootView;
    this.tvLiveMsg = tvLiveMsg;
  }

  @Override
  @NonNull
  public RTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMsgBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is what rejects a null view before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLiveMsg and the root are the same object; the cast throws ClassCastException if the view
    // passed in is not an RTextView.
    RTextView tvLiveMsg = (RTextView) rootView;

    return new ItemLiveMsgBinding((RTextView) rootView, tvLiveMsg);
  }
}
