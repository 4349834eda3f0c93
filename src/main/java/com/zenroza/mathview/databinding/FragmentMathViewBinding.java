/*
 * Binds the fragment_math_view layout, a ScrollView root containing a LinearLayout ll_parent and
 * nine MathView fields mv0 to mv8. inflate inflates the layout, optionally adds it to the parent,
 * and calls bind. bind looks up each required view under the root and builds the binding only when
 * all ten are found; otherwise it throws naming the first missing id.
 */
package com.zenroza.mathview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.mathview.MathView;
import com.zenroza.mathview.R;

public final class FragmentMathViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final MathView mv0;

  @NonNull
  public final MathView mv1;

  @NonNull
  public final MathView mv2;

  @NonNull
  public final MathView mv3;

  @NonNull
  public final MathView mv4;

  @NonNull
  public final MathView mv5;

  @NonNull
  public final MathView mv6;

  @NonNull
  public final MathView mv7;

  @NonNull
  public final MathView mv8;

  /**
   * Private, so instances come only from bind, which passes views that have already been checked
   * as non-null.
   */
  private FragmentMathViewBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llParent,
      @NonNull MathView mv0, @NonNull MathView mv1, @NonNull MathView mv2, @NonNull MathView mv3,
      @NonNull MathView mv4, @NonNull MathView mv5, @NonNull MathView mv6, @NonNull MathView mv7,
      @NonNull MathView mv8) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.mv0 = mv0;
    this.mv1 = mv1;
    this.mv2 = mv2;
    this.mv3 = mv3;
    this.mv4 = mv4;
    this.mv5 = mv5;
    this.mv6 = mv6;
    this.mv7 = mv7;
    this.mv8 = mv8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_math_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break id names the view that was missing and the
    // lookups after it are skipped.
    missingId: {
      // Lookups run in a fixed order, ll_parent and then mv_0 through mv_8, and this order decides
      // which id is reported when several views are missing.
      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.mv_0;
      MathView mv0 = ViewBindings.findChildViewById(rootView, id);
      if (mv0 == null) {
        break missingId;
      }

      id = R.id.mv_1;
      MathView mv1 = ViewBindings.findChildViewById(rootView, id);
      if (mv1 == null) {
        break missingId;
      }

      id = R.id.mv_2;
      MathView mv2 = ViewBindings.findChildViewById(rootView, id);
      if (mv2 == null) {
        break missingId;
      }

      id = R.id.mv_3;
      MathView mv3 = ViewBindings.findChildViewById(rootView, id);
      if (mv3 == null) {
        break missingId;
      }

      id = R.id.mv_4;
      MathView mv4 = ViewBindings.findChildViewById(rootView, id);
      if (mv4 == null) {
        break missingId;
      }

      id = R.id.mv_5;
      MathView mv5 = ViewBindings.findChildViewById(rootView, id);
      if (mv5 == null) {
        break missingId;
      }

      id = R.id.mv_6;
      MathView mv6 = ViewBindings.findChildViewById(rootView, id);
      if (mv6 == null) {
        break missingId;
      }

      id = R.id.mv_7;
      MathView mv7 = ViewBindings.findChildViewById(rootView, id);
      if (mv7 == null) {
        break missingId;
      }

      id = R.id.mv_8;
      MathView mv8 = ViewBindings.findChildViewById(rootView, id);
      if (mv8 == null) {
        break missingId;
      }

      // The root must be a ScrollView or the cast throws a ClassCastException even when all views
      // were found.
      return new FragmentMathViewBinding((ScrollView) rootView, llParent, mv0, mv1, mv2, mv3, mv4,
          mv5, mv6, mv7, mv8);
    }
    // Only reached through a break, and id then holds the missing view's id, which getResourceName
    // turns into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
