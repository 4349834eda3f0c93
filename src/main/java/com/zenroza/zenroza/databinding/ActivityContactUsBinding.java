/*
 * Binds the activity_contact_us layout's two TextViews, call_bt and copy_bt, under a LinearLayout
 * root. bind fails with the missing id if either view is absent.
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

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callBt;

  @NonNull
  public final TextView copyBt;

  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView callBt,
      @NonNull TextView copyBt) {
    this.rootView = rootView;
    this.callBt = callBt;
    this.copyBt = copyBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. attachToParent adds the view afterwards, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets either failed lookup jump straight to the shared error path, with id still
    // naming that view.
    missingId: {
      id = R.id.call_bt;
      TextView callBt = ViewBindings.findChildViewById(rootView, id);
      if (callBt == null) {
        break missingId;
      }

      id = R.id.copy_bt;
      TextView copyBt = ViewBindings.findChildViewById(rootView, id);
      if (copyBt == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout for the cast.
      return new ActivityContactUsBinding((LinearLayout) rootView, callBt, copyBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
