/*
 * Binds the activity_personality layout. bind looks up three child views by id and reuses the root
 * itself as llParent. It returns a binding with all four set, or throws a NullPointerException
 * naming the first missing id. Both inflate overloads pass their inflated root to bind.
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

public final class ActivityPersonalityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSetPersonality;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSetPersonality;

  @NonNull
  public final TextView tvPersonalityTip;

  /**
   * Private, so only bind constructs it; rootView and llParent receive the same object.
   */
  private ActivityPersonalityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSetPersonality, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSetPersonality, @NonNull TextView tvPersonalityTip) {
    this.rootView = rootView;
    this.btnSetPersonality = btnSetPersonality;
    this.llParent = llParent;
    this.llSetPersonality = llSetPersonality;
    this.tvPersonalityTip = tvPersonalityTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred, so the returned view is the layout root. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_personality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_set_personality;
      TextView btnSetPersonality = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPersonality == null) {
        break missingId;
      }

      // llParent is not looked up: findChildViewById searches the root's descendants, not the
      // root, so the root is cast and used instead. No id is set because this step cannot take the
      // missing-view branch; a root that is not a LinearLayout fails with ClassCastException
      // instead.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_set_personality;
      LinearLayout llSetPersonality = ViewBindings.findChildViewById(rootView, id);
      if (llSetPersonality == null) {
        break missingId;
      }

      id = R.id.tv_personality_tip;
      TextView tvPersonalityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalityTip == null) {
        break missingId;
      }

      return new ActivityPersonalityBinding((LinearLayout) rootView, btnSetPersonality, llParent,
          llSetPersonality, tvPersonalityTip);
    }
    // id holds whichever of btn_set_personality, ll_set_personality or tv_personality_tip was the
    // first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
