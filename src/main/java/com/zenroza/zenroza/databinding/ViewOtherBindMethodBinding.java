/*
 * Binds a layout with a RelativeLayout root to its two named children, an ImageView and a
 * TextView. The inflate overloads inflate the layout without attaching it, optionally add it to
 * the parent, and then pass the root to bind. bind looks up iv_back and then tv_msg_bind, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ViewOtherBindMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMsgBind;

  private ViewOtherBindMethodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvMsgBind) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvMsgBind = tvMsgBind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherBindMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtherBindMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing here; the explicit addView below does the attaching, so bind
    // always gets this layout's own root.
    View root = inflater.inflate(R.layout.view_other_bind_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtherBindMethodBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // iv_back is searched first, so when both ids are missing, the exception names iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_msg_bind;
      TextView tvMsgBind = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgBind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new ViewOtherBindMethodBinding((RelativeLayout) rootView, ivBack, tvMsgBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
