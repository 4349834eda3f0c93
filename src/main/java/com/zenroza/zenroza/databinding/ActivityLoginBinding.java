/*
 * Binds the login layout's two EditTexts, four ImageViews, four LinearLayout containers and four
 * TextViews to final fields. Call inflate, or bind on an existing root, to get an instance. bind
 * looks up all fourteen IDs in order and throws a NullPointerException naming the first absent
 * one, so a binding is never partly filled. getRoot then returns the root that bind cast to
 * LinearLayout.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtLoginAccount;

  @NonNull
  public final EditText edtLoginVerification;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDingding;

  @NonNull
  public final ImageView ivSelectAgree;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llOtherWay;

  @NonNull
  public final LinearLayout llOtherWayIcon;

  /**
   * Resolved like the other LinearLayout children and always a separate view from the root.
   * findChildViewById searches only below the root, so it never returns the root itself.
   */
  @NonNull
  public final LinearLayout llytLoginContent;

  @NonNull
  public final TextView tvLoginGetVerification;

  @NonNull
  public final TextView tvLoginUser;

  @NonNull
  public final TextView tvOneKey;

  @NonNull
  public final TextView tvToLogin;

  /**
   * Only stores its arguments. Because fields share types in groups of two and four, argument
   * order is what ties each reference to its field.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText edtLoginAccount,
      @NonNull EditText edtLoginVerification, @NonNull ImageView ivBack,
      @NonNull ImageView ivDingding, @NonNull ImageView ivSelectAgree, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llOtherWay,
      @NonNull LinearLayout llOtherWayIcon, @NonNull LinearLayout llytLoginContent,
      @NonNull TextView tvLoginGetVerification, @NonNull TextView tvLoginUser,
      @NonNull TextView tvOneKey, @NonNull TextView tvToLogin) {
    this.rootView = rootView;
    this.edtLoginAccount = edtLoginAccount;
    this.edtLoginVerification = edtLoginVerification;
    this.ivBack = ivBack;
    this.ivDingding = ivDingding;
    this.ivSelectAgree = ivSelectAgree;
    this.ivWechat = ivWechat;
    this.llAgree = llAgree;
    this.llOtherWay = llOtherWay;
    this.llOtherWayIcon = llOtherWayIcon;
    this.llytLoginContent = llytLoginContent;
    this.tvLoginGetVerification = tvLoginGetVerification;
    this.tvLoginUser = tvLoginUser;
    this.tvOneKey = tvOneKey;
    this.tvToLogin = tvToLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so the inflater returns this
    // layout's root. With a non-null parent, the root still gets its layout parameters from that
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with an exception rather than returning null, so callers need no null check on the
   * result or on its fields.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in alphabetical order of ID name, starting here. For example, if
      // edt_login_verification and tv_to_login were both missing, id stops at
      // edt_login_verification and only that name is reported.
      id = R.id.edt_login_account;
      EditText edtLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginAccount == null) {
        break missingId;
      }

      id = R.id.edt_login_verification;
      EditText edtLoginVerification = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginVerification == null) {
        break missingId;
      }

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

      id = R.id.iv_select_agree;
      ImageView ivSelectAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAgree == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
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

      id = R.id.llyt_login_content;
      LinearLayout llytLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (llytLoginContent == null) {
        break missingId;
      }

      id = R.id.tv_login_get_verification;
      TextView tvLoginGetVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGetVerification == null) {
        break missingId;
      }

      id = R.id.tv_login_user;
      TextView tvLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginUser == null) {
        break missingId;
      }

      id = R.id.tv_one_key;
      TextView tvOneKey = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKey == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      // Construction happens only after all fourteen lookups have succeeded. The cast requires the
      // root to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, edtLoginAccount,
          edtLoginVerification, ivBack, ivDingding, ivSelectAgree, ivWechat, llAgree, llOtherWay,
          llOtherWayIcon, llytLoginContent, tvLoginGetVerification, tvLoginUser, tvOneKey,
          tvToLogin);
    }
    // The numeric ID is converted to its resource entry name so the message identifies the view,
    // for example one ending in id/tv_one_key when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
