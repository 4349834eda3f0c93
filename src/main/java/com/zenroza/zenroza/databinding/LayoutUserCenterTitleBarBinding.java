/*
 * Binds layout_user_center_title_bar: a LinearLayout root with back, search and user image
 * ImageViews, a Toolbar, a user name TextView and a follow TextView, all exposed as final fields.
 * Callers inflate to create and bind in one step, or bind an existing tree. bind searches below
 * the root for six ids in a fixed order and throws on the first one missing. The binding only
 * holds the views and sets no text, images or listeners on them.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class LayoutUserCenterTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivToolbarUserImg;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final TextView toolbarUserName;

  @NonNull
  public final TextView tvFollow;

  private LayoutUserCenterTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch, @NonNull ImageView ivToolbarUserImg, @NonNull Toolbar toolbar1,
      @NonNull TextView toolbarUserName, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivToolbarUserImg = ivToolbarUserImg;
    this.toolbar1 = toolbar1;
    this.toolbarUserName = toolbarUserName;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserCenterTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCenterTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the root keeps the parent's layout params but is not yet added. The
    // addView below adds it, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_user_center_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCenterTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_back, iv_search, iv_toolbar_user_img, toolbar1, toolbar_user_name,
    // tv_follow. Each break leaves id at the view that failed, and later ones are not searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_user_img;
      ImageView ivToolbarUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarUserImg == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.toolbar_user_name;
      TextView toolbarUserName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserName == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeed. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutUserCenterTitleBarBinding((LinearLayout) rootView, ivBack, ivSearch,
          ivToolbarUserImg, toolbar1, toolbarUserName, tvFollow);
    }
    // Example: with tv_follow missing, five lookups succeed and the message names tv_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
