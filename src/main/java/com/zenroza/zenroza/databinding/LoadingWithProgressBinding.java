/*
 * Wraps the loading_with_progress layout, whose LinearLayout root is the only view this binding
 * exposes. Both inflate methods end in bind, which checks the view for null and casts it. No child
 * lookup is made, so nothing but the root is checked.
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

public final class LoadingWithProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LoadingWithProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; with attachToParent true, a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.loading_with_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingWithProgressBinding bind(@NonNull View rootView) {
    // With no child to look up, this null check is the only validation bind does, and its message
    // is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new LoadingWithProgressBinding((LinearLayout) rootView);
  }
}
