/*
 * Binds the activity_sequence_test layout to typed view references. inflate builds the tree and
 * passes its root to bind. bind looks up seven required children by id and stops at the first one
 * that is missing. Because the constructor is private, every instance holds all seven views
 * non-null, and getRoot returns the LinearLayout root itself.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroza.zenroza.R;

public final class ActivitySequenceTestBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; bind casts the incoming view
   * to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView holder;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field is set once and
   * is never null.
   */
  private ActivitySequenceTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerTitle, @NonNull ImageView holder, @NonNull ImageView imgBack,
      @NonNull ImageView ivJump, @NonNull ImageView ivRetry, @NonNull RelativeLayout rlBack,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.holder = holder;
    this.imgBack = imgBack;
    this.ivJump = ivJump;
    this.ivRetry = ivRetry;
    this.rlBack = rlBack;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySequenceTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySequenceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params.
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sequence_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySequenceTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if center_title and holder are found but img_back is not, id still holds
    // R.id.img_back at the break. iv_jump, iv_retry, rl_back and viewpager2 are never searched,
    // and the message names img_back.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.holder;
      ImageView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_jump;
      ImageView ivJump = ViewBindings.findChildViewById(rootView, id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // all seven children exist.
      return new ActivitySequenceTestBinding((LinearLayout) rootView, centerTitle, holder, imgBack,
          ivJump, ivRetry, rlBack, viewpager2);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
