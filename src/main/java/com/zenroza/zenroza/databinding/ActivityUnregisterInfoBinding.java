/*
 * Binds the activity_unregister_info layout to six typed child views and its LinearLayout root: an
 * image view, a loading layout, two TextView views and two RTextView views. inflate creates the
 * tree from the layout resource and always hands it to bind. bind resolves the ids in alphabetical
 * order of id name and returns a binding only when every one is present; otherwise it throws for
 * the first one missing. The root is cast to LinearLayout, so any other root type fails in bind.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityUnregisterInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView tvAgree;

  /**
   * Despite its tv prefix, this field is an RTextView, as is tvNext, so the views with those ids
   * must be of that class or a subclass.
   */
  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final RTextView tvNext;

  /**
   * tvAgree/tvInfo and tvCancel/tvNext share types in pairs, so arguments swapped within a pair
   * would compile but bind the wrong views; bind must pass them in this order.
   */
  private ActivityUnregisterInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgree,
      @NonNull LoadingLayout loadingLayout, @NonNull TextView tvAgree,
      @NonNull RTextView tvCancel, @NonNull TextView tvInfo, @NonNull RTextView tvNext) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.loadingLayout = loadingLayout;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvInfo = tvInfo;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and its layout_ attributes have nothing
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached to below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unregister_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Success returns from inside this block, so the code after it runs only after a break.
    missingId: {
      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all six
      // children were found.
      return new ActivityUnregisterInfoBinding((LinearLayout) rootView, ivAgree, loadingLayout,
          tvAgree, tvCancel, tvInfo, tvNext);
    }
    // Only the first missing view in lookup order is named: if both tv_agree and tv_next are
    // absent, the message ends in id/tv_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
