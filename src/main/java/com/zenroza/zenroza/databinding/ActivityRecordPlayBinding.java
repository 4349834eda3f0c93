/*
 * Wraps a LinearLayout root and the single RecordPlayerView under it. inflate builds
 * R.layout.activity_record_play and bind either returns the binding or throws naming player_view
 * when that view is absent.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.libcourseplayer.view.RecordPlayerView;
import com.zenroza.zenroza.R;

public final class ActivityRecordPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecordPlayerView playerView;

  private ActivityRecordPlayBinding(@NonNull LinearLayout rootView,
      @NonNull RecordPlayerView playerView) {
    // The root and the player are fixed for the binding's lifetime; neither can be null once bind
    // returns.
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only when asked, which requires parent to be non-null
    // in that case.
    View root = inflater.inflate(R.layout.activity_record_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id always names player_view whenever the failure path below runs.
      id = R.id.player_view;
      RecordPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityRecordPlayBinding((LinearLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
