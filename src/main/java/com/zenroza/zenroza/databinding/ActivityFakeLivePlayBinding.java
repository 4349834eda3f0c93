/*
 * Wraps the activity_fake_live_play layout and gives typed access to a back icon, a message icon
 * and a FakeLiveCoursePlayerView held inside a FrameLayout root. inflate builds the tree and
 * passes the root to bind. bind looks up three children in order and throws with the first missing
 * id's name. It also stores the root a second time as flParent, so getRoot and flParent return one
 * object.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.libcourseplayer.view.FakeLiveCoursePlayerView;
import com.zenroza.zenroza.R;

public final class ActivityFakeLivePlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child view: bind assigns the root itself here.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShowMsg;

  @NonNull
  public final FakeLiveCoursePlayerView playerView;

  private ActivityFakeLivePlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull ImageView ivBack, @NonNull ImageView ivShowMsg,
      @NonNull FakeLiveCoursePlayerView playerView) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivBack = ivBack;
    this.ivShowMsg = ivShowMsg;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent is handled by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fake_live_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeLivePlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a FrameLayout fails here with
      // a ClassCastException and cannot reach the missing-view path.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_show_msg;
      ImageView ivShowMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMsg == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The generic lookup is cast to FakeLiveCoursePlayerView at this assignment, so a
      // player_view of another widget type fails with a ClassCastException, not the missing-view
      // message.
      FakeLiveCoursePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // rootView and flParent both receive the same FrameLayout; only the three looked-up children
      // can be missing.
      return new ActivityFakeLivePlayBinding((FrameLayout) rootView, flParent, ivBack, ivShowMsg,
          playerView);
    }
    // id holds the first absent id in lookup order, e.g. R.id.iv_show_msg when the back icon
    // exists but the message icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
