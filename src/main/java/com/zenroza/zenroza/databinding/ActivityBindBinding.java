/*
 * View binding for the activity_bind layout: two EditTexts, an ImageView, a hint TextView and the
 * title bar's own binding. inflate hands the inflated root to bind, which looks the views up in a
 * fixed order and calls the private constructor only once all are found. The first ID that cannot
 * be found ends in a NullPointerException naming it.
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

import com.zenroza.base.databinding.CommonTitleBarBinding;
import com.zenroza.zenroza.R;

public final class ActivityBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtInputAccount;

  @NonNull
  public final EditText edtInputName;

  @NonNull
  public final ImageView ivBindAddPhoto;

  @NonNull
  public final CommonTitleBarBinding titleBar;

  @NonNull
  public final TextView tvBindingHint;

  /**
   * Reached only from bind after all five lookups succeed, so each field is non-null.
   */
  private ActivityBindBinding(@NonNull LinearLayout rootView, @NonNull EditText edtInputAccount,
      @NonNull EditText edtInputName, @NonNull ImageView ivBindAddPhoto,
      @NonNull CommonTitleBarBinding titleBar, @NonNull TextView tvBindingHint) {
    this.rootView = rootView;
    this.edtInputAccount = edtInputAccount;
    this.edtInputName = edtInputName;
    this.ivBindAddPhoto = ivBindAddPhoto;
    this.titleBar = titleBar;
    this.tvBindingHint = tvBindingHint;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's own root for bind; a parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_bind, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // Breaking out leaves id at the lookup that failed, and the code after the block reports it.
    missingId: {
      id = R.id.edt_input_account;
      EditText edtInputAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtInputAccount == null) {
        break missingId;
      }

      id = R.id.edt_input_name;
      EditText edtInputName = ViewBindings.findChildViewById(rootView, id);
      if (edtInputName == null) {
        break missingId;
      }

      id = R.id.iv_bind_add_photo;
      ImageView ivBindAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBindAddPhoto == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding class, so the titleBar field exposes that
      // binding rather than the raw View.
      CommonTitleBarBinding binding_titleBar = CommonTitleBarBinding.bind(titleBar);

      id = R.id.tv_binding_hint;
      TextView tvBindingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBindBinding((LinearLayout) rootView, edtInputAccount, edtInputName,
          ivBindAddPhoto, binding_titleBar, tvBindingHint);
    }
    // For example, if iv_bind_add_photo is absent, the first two checks pass, id stops at
    // R.id.iv_bind_add_photo, and that entry name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
