/*
 * Binds the open_notification_layout layout: a LinearLayout root holding a cancel ImageView and a
 * commit RTextView, whose fields and ids carry a versionchecklib prefix. The inflate methods
 * produce the root and pass it to bind. bind looks up the cancel view first and then the commit
 * view, and builds the binding only if both are found.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class OpenNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView versionchecklibVersionDialogCancel;

  @NonNull
  public final RTextView versionchecklibVersionDialogCommit;

  private OpenNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView versionchecklibVersionDialogCancel,
      @NonNull RTextView versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static OpenNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; the parent is still used so the root's
    // layout params fit it.
    View root = inflater.inflate(R.layout.open_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenNotificationLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress. For example, if the cancel view exists but the commit view
    // does not, the break leaves id as R.id.versionchecklib_version_dialog_commit.
    missingId: {
      id = R.id.versionchecklib_version_dialog_cancel;
      ImageView versionchecklibVersionDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCancel == null) {
        break missingId;
      }

      id = R.id.versionchecklib_version_dialog_commit;
      RTextView versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (versionchecklibVersionDialogCommit == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a LinearLayout.
      return new OpenNotificationLayoutBinding((LinearLayout) rootView,
          versionchecklibVersionDialogCancel, versionchecklibVersionDialogCommit);
    }
    // Builds the error message from the resource name of the id left after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
