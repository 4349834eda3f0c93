/*
 * Wraps the pop_user_rename layout: the et_username input, the iv_clear image, and the tv_cancel
 * and tv_ensure buttons, under a LinearLayout root. Both inflate overloads load the layout and
 * pass its root to bind. bind looks up the four views in that order and builds a binding only when
 * all are found. The first missing view ends the lookup with a NullPointerException naming it.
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

public final class PopUserRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  private PopUserRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText etUsername,
      @NonNull ImageView ivClear, @NonNull TextView tvCancel, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.ivClear = ivClear;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The lines below do that on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_user_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserRenameBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error after the block names the first missing view, e.g.
    // iv_clear when iv_clear and tv_ensure are both absent.
    int id;
    missingId: {
      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // Every lookup succeeded. The root is cast to LinearLayout and throws ClassCastException if
      // it is another type.
      return new PopUserRenameBinding((LinearLayout) rootView, etUsername, ivClear, tvCancel,
          tvEnsure);
    }
    // Reached only by a break. The int ID becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
