/*
 * Binds the item_track layout, whose root is itself the only bound view: a TextView exposed as
 * tvDefinition.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenroza.zenroza.R;

public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDefinition;

  private ItemTrackBinding(@NonNull TextView rootView, @NonNull TextView tvDefinition) {
    this.rootView = rootView;
    this.tvDefinition = tvDefinition;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is cast into both the root and tvDefinition, so getRoot() and tvDefinition
    // always refer to one TextView. A root of any other type throws ClassCastException here.
    return new ItemTrackBinding((TextView) rootView, (TextView) rootView);
  }
}
