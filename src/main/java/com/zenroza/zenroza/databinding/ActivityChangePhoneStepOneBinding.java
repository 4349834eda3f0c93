/*
 * Ties the activity_change_phone_step_one layout to typed fields: a LinearLayout root, one
 * EditText and three TextViews. Both inflate overloads end in bind, which looks up each child by
 * id and builds the binding only when all four exist.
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

public final class ActivityChangePhoneStepOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtVerificationCode;

  @NonNull
  public final TextView tvChangeGetVerificationCode;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvChangePhoneSure;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityChangePhoneStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtVerificationCode, @NonNull TextView tvChangeGetVerificationCode,
      @NonNull TextView tvChangePhone, @NonNull TextView tvChangePhoneSure) {
    this.rootView = rootView;
    this.edtVerificationCode = edtVerificationCode;
    this.tvChangeGetVerificationCode = tvChangeGetVerificationCode;
    this.tvChangePhone = tvChangePhone;
    this.tvChangePhoneSure = tvChangePhoneSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve; the view is not attached here.
    // attachToParent adds it afterwards, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_change_phone_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneStepOneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id on the
    // missing view. For example, if tv_change_phone is absent, the first two lookups pass and the
    // exception names tv_change_phone.
    missingId: {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityChangePhoneStepOneBinding((LinearLayout) rootView, edtVerificationCode,
          tvChangeGetVerificationCode, tvChangePhone, tvChangePhoneSure);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
