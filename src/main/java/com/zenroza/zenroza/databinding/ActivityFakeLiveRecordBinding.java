/*
 * Connects the activity_fake_live_record layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up the back image, the message image and the
 * player view by id, and it fails on the first one that is absent. A caller therefore only ever
 * receives a binding whose three view fields are non-null, and getRoot hands back the FrameLayout
 * at the top of the tree.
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

import com.zenroza.libcourseplayer.view.FakeLiveRecordPlayerView;
import com.zenroza.zenroza.R;

public final class ActivityFakeLiveRecordBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its FrameLayout type is fixed by the cast in bind,
   * not by the layout itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShowMsg;

  @NonNull
  public final FakeLiveRecordPlayerView playerView;

  /**
   * Private, so bind is the only way to create an instance, which keeps every field set to a view
   * that was actually found.
   */
  private ActivityFakeLiveRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShowMsg, @NonNull FakeLiveRecordPlayerView playerView) {
    this.rootView = rootView;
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
  public static ActivityFakeLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout params while attaching is left to
    // the explicit addView below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_fake_live_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeLiveRecordBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, so checking stops at the first missing view and
    // later ids are never searched. For example, if iv_back is found but iv_show_msg is not, id
    // still holds R.id.iv_show_msg when the exception is built.
    missingId: {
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
      FakeLiveRecordPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not itself a FrameLayout, even when all
      // three children were found.
      return new ActivityFakeLiveRecordBinding((FrameLayout) rootView, ivBack, ivShowMsg,
          playerView);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
