/*
 * Binds the activity_user_agree layout: a LinearLayout root holding a LoadingLayout and a TextView
 * found by tv_agree_content. Both inflate overloads end in bind, which looks up loading_layout and
 * then tv_agree_content. The binding is built only when both are present, and the first one absent
 * is named in a NullPointerException.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityUserAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView tvAgreeContent;

  private ActivityUserAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull TextView tvAgreeContent) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.tvAgreeContent = tvAgreeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from inflate so that bind runs on the root itself, not on the
    // parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_user_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreeBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup. The code after the labeled block reads it to name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree_content;
      // If both views are absent, only loading_layout is reported, because the block breaks at the
      // first failure.
      TextView tvAgreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeContent == null) {
        break missingId;
      }

      return new ActivityUserAgreeBinding((LinearLayout) rootView, loadingLayout, tvAgreeContent);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
