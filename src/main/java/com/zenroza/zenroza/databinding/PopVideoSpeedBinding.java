/*
 * Holds typed references to the views of the pop_video_speed layout: an RLinearLayout root and six
 * text views, one of them an RTextView. Either inflate overload creates the layout and hands its
 * root to bind. bind finds each child by id and throws on the first one that is missing. Only when
 * all six are found does it call the private constructor, so every field of a returned instance is
 * non-null.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class PopVideoSpeedBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type is narrowed from View to
   * RLinearLayout so callers need no cast.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHalf;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvSpeedOneHalf;

  @NonNull
  public final RTextView tvSpeedTwice;

  @NonNull
  public final TextView tvThirdForth;

  private PopVideoSpeedBinding(@NonNull RLinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvHalf, @NonNull TextView tvNormal, @NonNull TextView tvSpeedOneHalf,
      @NonNull RTextView tvSpeedTwice, @NonNull TextView tvThirdForth) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHalf = tvHalf;
    this.tvNormal = tvNormal;
    this.tvSpeedOneHalf = tvSpeedOneHalf;
    this.tvSpeedTwice = tvSpeedTwice;
    this.tvThirdForth = tvThirdForth;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching here lets the inflater build layout params from it, and
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pop_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVideoSpeedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_half;
      TextView tvHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvHalf == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_speed_one_half;
      TextView tvSpeedOneHalf = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedOneHalf == null) {
        break missingId;
      }

      id = R.id.tv_speed_twice;
      RTextView tvSpeedTwice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTwice == null) {
        break missingId;
      }

      id = R.id.tv_third_forth;
      TextView tvThirdForth = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdForth == null) {
        break missingId;
      }

      // The cast assumes the layout root is an RLinearLayout; a view of another class passed to
      // bind throws ClassCastException here, even after all six lookups succeed.
      return new PopVideoSpeedBinding((RLinearLayout) rootView, tvCancel, tvHalf, tvNormal,
          tvSpeedOneHalf, tvSpeedTwice, tvThirdForth);
    }
    // Turns the int id left by the failed lookup into its resource name for the message. Checks
    // run in field order, so a layout that has tv_cancel but lacks tv_half reports tv_half.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
