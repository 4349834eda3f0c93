/*
 * Binds the item_invite_group_user layout, a FrameLayout root holding a circular avatar image and
 * an RRelativeLayout invite area. Both inflate overloads end in bind. bind looks up the avatar
 * first and the invite area second, and throws naming the first one that is absent. Every returned
 * binding therefore has both fields set.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RRelativeLayout;
import com.zenroza.commoncore.widget.CircleImageView;
import com.zenroza.zenroza.R;

public final class ItemInviteGroupUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civUserAvatar;

  @NonNull
  public final RRelativeLayout rlInvite;

  private ItemInviteGroupUserBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civUserAvatar, @NonNull RRelativeLayout rlInvite) {
    this.rootView = rootView;
    this.civUserAvatar = civUserAvatar;
    this.rlInvite = rlInvite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when requested; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_invite_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteGroupUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // If civ_user_avatar is missing, rl_invite is not checked and the message names
    // civ_user_avatar.
    missingId: {
      id = R.id.civ_user_avatar;
      CircleImageView civUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      RRelativeLayout rlInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlInvite == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another root type throws ClassCastException instead
      // of the missing-view error.
      return new ItemInviteGroupUserBinding((FrameLayout) rootView, civUserAvatar, rlInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
