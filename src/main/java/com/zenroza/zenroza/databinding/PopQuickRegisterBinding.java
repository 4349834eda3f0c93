/*
 * Binds the pop_quick_register layout: a LinearLayout root with three TextViews in final fields.
 * The inflate overloads inflate the layout, optionally attach it, and delegate to bind. bind finds
 * each TextView by ID, throws with the first missing one's resource name, and otherwise casts the
 * root and builds the binding.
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

public final class PopQuickRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSignUpCancel;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvToSignUp;

  private PopQuickRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSignUpCancel, @NonNull TextView tvTips, @NonNull TextView tvToSignUp) {
    this.rootView = rootView;
    this.tvSignUpCancel = tvSignUpCancel;
    this.tvTips = tvTips;
    this.tvToSignUp = tvToSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQuickRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned tree is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQuickRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view manually after inflating with attach false keeps the bound root equal to the
    // inflated root. attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_quick_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQuickRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order tv_sign_up_cancel, tv_tips, tv_to_sign_up decides which ID is reported. With only
    // tv_tips missing, id is tv_tips at the break.
    missingId: {
      TextView tvSignUpCancel = ViewBindings.findChildViewById(rootView, R.id.tv_sign_up_cancel);
      if (tvSignUpCancel == null) {
        id = R.id.tv_sign_up_cancel;
        break missingId;
      }

      TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tv_tips);
      if (tvTips == null) {
        id = R.id.tv_tips;
        break missingId;
      }

      TextView tvToSignUp = ViewBindings.findChildViewById(rootView, R.id.tv_to_sign_up);
      if (tvToSignUp == null) {
        id = R.id.tv_to_sign_up;
        break missingId;
      }

      // All three lookups passed; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new PopQuickRegisterBinding((LinearLayout) rootView, tvSignUpCancel, tvTips,
          tvToSignUp);
    }
    // The message carries the resource name, not the integer ID, so the absent view can be
    // located.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
