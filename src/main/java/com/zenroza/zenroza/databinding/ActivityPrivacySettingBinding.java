/*
 * Binds the activity_privacy_setting layout to a LinearLayout root plus three child views: a
 * LoadingLayout and two TextViews. inflate inflates the layout and passes its root to bind. bind
 * looks each child up by id and throws a NullPointerException naming the first one missing.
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

import ezy.ui.layout.LoadingLayout;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind's generic lookup casts to LoadingLayout, so a view of another class under loading_layout
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvFans;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull TextView tvAttention,
      @NonNull TextView tvFans) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.tvAttention = tvAttention;
    this.tvFans = tvFans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent; the view is added to parent before bind runs, so it
    // stays attached if bind throws.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is cast to LinearLayout only at
      // this point.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, loadingLayout, tvAttention,
          tvFans);
    }
    // id is whichever of loading_layout, tv_attention or tv_fans failed first, turned into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
