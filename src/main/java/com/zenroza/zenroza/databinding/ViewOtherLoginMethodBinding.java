/*
 * Binds a layout with a RelativeLayout root to six named children: three ImageViews, two
 * LinearLayouts and one TextView. Any inflate call inflates the layout detached, adds it to the
 * parent only on request, and then runs bind on the root. bind fills each field by id in a fixed
 * order and throws on the first missing id, so a binding is never returned with a null field. The
 * binding keeps only these references and shares no state between instances.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ViewOtherLoginMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDingding;

  @NonNull
  public final ImageView ivWechat;

  /**
   * This field and llOtherWayIcon are separate lookups under different ids, so the layout has to
   * declare both containers.
   */
  @NonNull
  public final LinearLayout llOtherWay;

  @NonNull
  public final LinearLayout llOtherWayIcon;

  @NonNull
  public final TextView tvMsgLogin;

  private ViewOtherLoginMethodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDingding, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llOtherWay, @NonNull LinearLayout llOtherWayIcon,
      @NonNull TextView tvMsgLogin) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDingding = ivDingding;
    this.ivWechat = ivWechat;
    this.llOtherWay = llOtherWay;
    this.llOtherWayIcon = llOtherWayIcon;
    this.tvMsgLogin = tvMsgLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOtherLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens in the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_other_login_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtherLoginMethodBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The order is iv_back, iv_dingding, iv_wechat, ll_other_way, ll_other_way_icon, tv_msg_login;
    // for example, if iv_wechat is missing, the lookups stop there and the message names
    // iv_wechat.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dingding;
      ImageView ivDingding = ViewBindings.findChildViewById(rootView, id);
      if (ivDingding == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_other_way;
      LinearLayout llOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWay == null) {
        break missingId;
      }

      id = R.id.ll_other_way_icon;
      LinearLayout llOtherWayIcon = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWayIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg_login;
      TextView tvMsgLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLogin == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is some other type.
      return new ViewOtherLoginMethodBinding((RelativeLayout) rootView, ivBack, ivDingding,
          ivWechat, llOtherWay, llOtherWayIcon, tvMsgLogin);
    }
    // The id left over from the failed step is turned into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
