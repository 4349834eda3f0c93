/*
 * Holds the two TextViews of the pop_need_sign_up layout, under a LinearLayout root. inflate
 * creates the view tree and passes its root to bind, which resolves both children by ID. bind
 * returns the binding only when both are present; otherwise it throws with the missing resource's
 * name. Callers reach the views through the public final fields and the root through getRoot.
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

public final class PopNeedSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSignUpCancel;

  @NonNull
  public final TextView tvToSignUp;

  private PopNeedSignUpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSignUpCancel,
      @NonNull TextView tvToSignUp) {
    this.rootView = rootView;
    this.tvSignUpCancel = tvSignUpCancel;
    this.tvToSignUp = tvToSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNeedSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNeedSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; adding by hand afterwards keeps root pointing at the layout's
    // own root view. attachToParent true with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.pop_need_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNeedSignUpBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // tv_sign_up_cancel is checked first, so if both IDs are missing, that one is reported.
    missingId: {
      TextView tvSignUpCancel = ViewBindings.findChildViewById(rootView, R.id.tv_sign_up_cancel);
      if (tvSignUpCancel == null) {
        id = R.id.tv_sign_up_cancel;
        break missingId;
      }

      TextView tvToSignUp = ViewBindings.findChildViewById(rootView, R.id.tv_to_sign_up);
      if (tvToSignUp == null) {
        id = R.id.tv_to_sign_up;
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout, even when
      // both children were found.
      return new PopNeedSignUpBinding((LinearLayout) rootView, tvSignUpCancel, tvToSignUp);
    }
    // The resource name, such as com.zenroza.zenroza:id/tv_to_sign_up, goes into the message so
    // the missing view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
