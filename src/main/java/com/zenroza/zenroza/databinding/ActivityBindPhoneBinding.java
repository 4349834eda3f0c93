/*
 * View binding for the activity_bind_phone layout: phone and verification-code EditTexts, two
 * TextViews, the title bar's binding and llParent. bind looks the views up in order and builds the
 * instance only when all are present. llParent needs no lookup, so it can never be the missing
 * view, and it is the same object getRoot returns. Any other absent view ends in a
 * NullPointerException naming its resource.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.base.databinding.CommonTitleBarBinding;
import com.zenroza.zenroza.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerificationCode;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final CommonTitleBarBinding titleBar;

  @NonNull
  public final TextView tvChangePhoneSure;

  @NonNull
  public final TextView tvGetVerificationCode;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPhone,
      @NonNull EditText edtVerificationCode, @NonNull LinearLayout llParent,
      @NonNull CommonTitleBarBinding titleBar, @NonNull TextView tvChangePhoneSure,
      @NonNull TextView tvGetVerificationCode) {
    this.rootView = rootView;
    this.edtPhone = edtPhone;
    this.edtVerificationCode = edtVerificationCode;
    this.llParent = llParent;
    this.titleBar = titleBar;
    this.tvChangePhoneSure = tvChangePhoneSure;
    this.tvGetVerificationCode = tvGetVerificationCode;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    // Manual attach after inflation; this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Each null check breaks here with id still set to the ID that failed, so the throw after the
    // block names it.
    missingId: {
      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verification_code;
      EditText edtVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerificationCode == null) {
        break missingId;
      }

      // llParent is the root layout itself
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found title bar view in its own binding so its children are reachable through
      // the titleBar field.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.tv_change_phone_sure;
      TextView tvChangePhoneSure = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhoneSure == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout both here and for llParent, so a root of any other type
      // fails with ClassCastException.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, edtPhone, edtVerificationCode,
          llParent, binding_titleBar, tvChangePhoneSure, tvGetVerificationCode);
    }
    // For example, if edt_phone is absent, the very first check breaks out, id still equals
    // R.id.edt_phone, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
