/*
 * Binds the activity_sign_out_sure layout to seven required children of a LinearLayout root. They
 * are an EditText, a LinearLayout, four TextViews and one plain View. inflate creates the tree and
 * passes it to bind. bind checks each id in field order and throws on the first gap, so a returned
 * binding has no null fields.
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

public final class ActivitySignOutSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText; the generic lookup throws ClassCastException if the view with this id is
   * some other class.
   */
  @NonNull
  public final EditText edtVerifyCode;

  @NonNull
  public final LinearLayout llGetVerifyCode;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvLabelVerifyCode;

  @NonNull
  public final TextView tvSure;

  /**
   * Declared as plain View, so any view class carrying id view_line_2 satisfies this lookup.
   */
  @NonNull
  public final View viewLine2;

  /**
   * Private; bind calls it only after all seven lookups have returned views.
   */
  private ActivitySignOutSureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtVerifyCode, @NonNull LinearLayout llGetVerifyCode,
      @NonNull TextView tvChangePhone, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvLabelVerifyCode, @NonNull TextView tvSure, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.edtVerifyCode = edtVerifyCode;
    this.llGetVerifyCode = llGetVerifyCode;
    this.tvChangePhone = tvChangePhone;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvLabelVerifyCode = tvLabelVerifyCode;
    this.tvSure = tvSure;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignOutSureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignOutSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it does not attach. addView below attaches instead and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_out_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOutSureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if edt_verify_code, ll_get_verify_code and tv_change_phone exist but
    // tv_get_verify_code does not, id is R.id.tv_get_verify_code at the break.
    // tv_label_verify_code, tv_sure and view_line_2 go unchecked.
    missingId: {
      id = R.id.edt_verify_code;
      EditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_get_verify_code;
      LinearLayout llGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_label_verify_code;
      TextView tvLabelVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Last lookup, so if this view is missing every other child was already found.
      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout makes this cast throw.
      return new ActivitySignOutSureBinding((LinearLayout) rootView, edtVerifyCode, llGetVerifyCode,
          tvChangePhone, tvGetVerifyCode, tvLabelVerifyCode, tvSure, viewLine2);
    }
    // The message names the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
