/*
 * Wraps the pop_test_cate layout, whose LinearLayout root holds a single RecyclerView, rv_cate.
 * Both inflate overloads load the layout and pass its root to bind. bind returns a binding when
 * rv_cate is found, and otherwise throws a NullPointerException naming it.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class PopTestCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCate;

  private PopTestCateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCate) {
    this.rootView = rootView;
    this.rvCate = rvCate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTestCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTestCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added below via addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_test_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTestCateBinding bind(@NonNull View rootView) {
    // With only one lookup, any failure always reports rv_cate.
    int id;
    missingId: {
      id = R.id.rv_cate;
      RecyclerView rvCate = ViewBindings.findChildViewById(rootView, id);
      if (rvCate == null) {
        break missingId;
      }

      return new PopTestCateBinding((LinearLayout) rootView, rvCate);
    }
    // Runs only when rv_cate was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
