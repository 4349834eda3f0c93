/*
 * Binds the main layout's FrameLayout container and five tab TextViews to final fields. bind
 * resolves fl_container and then the five tv_tab_ IDs in order. It constructs the binding only if
 * all six exist and otherwise throws, naming the first absent ID. inflate passes bind the freshly
 * inflated root.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind checks only this container's presence and type. Its contents are not examined.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabSquare;

  @NonNull
  public final TextView tvTabStudy;

  @NonNull
  public final TextView tvTabTest;

  /**
   * Five parameters share the TextView type, so each must stay paired with its own lookup result
   * in the call from bind.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull TextView tvTabHome, @NonNull TextView tvTabMine, @NonNull TextView tvTabSquare,
      @NonNull TextView tvTabStudy, @NonNull TextView tvTabTest) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvTabHome = tvTabHome;
    this.tvTabMine = tvTabMine;
    this.tvTabSquare = tvTabSquare;
    this.tvTabStudy = tvTabStudy;
    this.tvTabTest = tvTabTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached regardless of the flag, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block where a null from any lookup breaks to the throw. For example, a missing
    // tv_tab_square leaves id at that ID after home and mine were found, and study and test are
    // never searched.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tv_tab_square;
      TextView tvTabSquare = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSquare == null) {
        break missingId;
      }

      id = R.id.tv_tab_study;
      TextView tvTabStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStudy == null) {
        break missingId;
      }

      id = R.id.tv_tab_test;
      TextView tvTabTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTest == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and is reached only when all six views were found.
      return new ActivityMainBinding((LinearLayout) rootView, flContainer, tvTabHome, tvTabMine,
          tvTabSquare, tvTabStudy, tvTabTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
