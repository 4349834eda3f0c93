/*
 * Gives typed access to the views of the item_live_study_time_date layout. inflate creates the
 * tree, and bind finds its three children and passes them, with the root, to the private
 * constructor. A layout that lacks any of these IDs fails during bind.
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

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;

public final class ItemLiveStudyTimeDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RView rvDot;

  @NonNull
  public final RTextView tvDayOfMonth;

  @NonNull
  public final TextView tvWeekday;

  private ItemLiveStudyTimeDateBinding(@NonNull LinearLayout rootView, @NonNull RView rvDot,
      @NonNull RTextView tvDayOfMonth, @NonNull TextView tvWeekday) {
    this.rootView = rootView;
    this.rvDot = rvDot;
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStudyTimeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudyTimeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params, while attaching is left to
    // addView; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_live_study_time_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStudyTimeDateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break leaves id naming the view that was not found, so the error below reports that one.
    missingId: {
      id = R.id.rv_dot;
      RView rvDot = ViewBindings.findChildViewById(rootView, id);
      if (rvDot == null) {
        break missingId;
      }

      id = R.id.tv_day_of_month;
      RTextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemLiveStudyTimeDateBinding((LinearLayout) rootView, rvDot, tvDayOfMonth,
          tvWeekday);
    }
    // For example, a layout without tv_weekday yields Missing required view with ID:
    // com.zenroza.zenroza:id/tv_weekday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
