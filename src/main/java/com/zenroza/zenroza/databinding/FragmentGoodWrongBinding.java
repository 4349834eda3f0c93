/*
 * Binds fragment_good_wrong, whose root view is itself the LoadingLayout, so rootView and
 * loadingLayout are the same object and getRoot returns it. Only the three-argument inflate
 * exists, and bind looks up the RecyclerView before casting the root.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds fragment_good_wrong: a LoadingLayout root around the category list.
 */
public final class FragmentGoodWrongBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentGoodWrongBinding(@NonNull LoadingLayout rootView, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.loadingLayout = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_good_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodWrongBinding bind(@NonNull View rootView) {
    // Unlike ViewBindings.findChildViewById, View.findViewById also tests rootView itself before
    // searching its descendants.
    RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
    if (recyclerview == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.recyclerview)));
    }
    // The cast runs only after recyclerview is found. A missing list is therefore reported before
    // a root that is not a LoadingLayout, which would throw ClassCastException.
    return new FragmentGoodWrongBinding((LoadingLayout) rootView, recyclerview);
  }
}
