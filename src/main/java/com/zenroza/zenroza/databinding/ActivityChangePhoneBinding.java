/*
 * View binding for the activity_change_phone layout: new-phone and verification-code EditTexts
 * plus three TextViews. inflate passes the inflated root to bind, which finds the views in a fixed
 * order. The private constructor is reached only after all five are found, so every field is
 * non-null. The first ID that cannot be found becomes a NullPointerException naming its resource.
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

import com.zenroza.zenroza.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNewPhone;

  @NonNull
  public final EditText edtVerificationCode;

  @NonNull
  public final TextView tvChangeGetVerificationCode;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvChangePhoneSure;

  /**
   * Private; bind creates the only instances, after all five lookups succeed.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtNewPhone, @NonNull EditText edtVerificationCode,
      @NonNull TextView tvChangeGetVerificationCode, @NonNull TextView tvChangePhone,
      @NonNull TextView tvChangePhoneSure) {
    this.rootView = rootView;
    this.edtNewPhone = edtNewPhone;
    this.edtVerificationCode = edtVerificationCode;
    this.tvChangeGetVerificationCode = tvChangeGetVerificationCode;
    this.tvChangePhone = tvChangePhone;
    this.tvChangePhoneSure = tvChangePhoneSure;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // The manual attach here needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Breaking out skips the constructor and leaves id at the lookup that failed.
    missingId: {
      id = R.id.edt_new_phone;
      EditText edtNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPhone == null) {
        break missingId;
      }

      id = R.id.edt_verification_code;
      EditText edtVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_change_get_verification_code;
      TextView tvChangeGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_change_phone_sure;
      TextView tvChangePhoneSure = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhoneSure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, edtNewPhone, edtVerificationCode,
          tvChangeGetVerificationCode, tvChangePhone, tvChangePhoneSure);
    }
    // For example, a missing tv_change_phone leaves id at R.id.tv_change_phone after the first
    // three checks pass, and getResourceName turns it into "package:id/tv_change_phone" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
