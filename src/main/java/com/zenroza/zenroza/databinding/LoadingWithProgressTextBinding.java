/*
 * Wraps the loading_with_progress_text layout and exposes only its LinearLayout root, with no
 * child fields. inflate creates the view without attaching it, adds it to the parent on request,
 * and hands the root to bind. bind only null-checks and casts the root.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenroza.zenroza.R;

public final class LoadingWithProgressTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadingWithProgressTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWithProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWithProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, the call fails at parent.addView on the next
    // lines.
    View root = inflater.inflate(R.layout.loading_with_progress_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWithProgressTextBinding bind(@NonNull View rootView) {
    // The check is explicit despite @NonNull, because the annotation does not stop a null at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is some other view type.
    return new LoadingWithProgressTextBinding((LinearLayout) rootView);
  }
}
