/*
 * Binds the view_calendar layout into an existing container instead of creating a root of its own.
 * inflate requires a parent, inflates the layout straight into it, and then binds the parent
 * itself. As a result getRoot returns that container, and the six child views are found beneath
 * it. bind can also be called alone on a view that already contains these children; it throws on
 * the first id not found.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ViewCalendarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final RecyclerView recyclerDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RTextView rtvJumpToday;

  @NonNull
  public final TextView tvYearMonth;

  private ViewCalendarBinding(@NonNull View rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrev, @NonNull RecyclerView recyclerDate,
      @NonNull RecyclerView recyclerView, @NonNull RTextView rtvJumpToday,
      @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.recyclerDate = recyclerDate;
    this.recyclerView = recyclerView;
    this.rtvJumpToday = rtvJumpToday;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated into parent and parent becomes the root;
    // no overload works without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated views to parent directly.
    // That is why no addView step follows and the return value is ignored.
    inflater.inflate(R.layout.view_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.recycler_date;
      RecyclerView recyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtv_jump_today;
      RTextView rtvJumpToday = ViewBindings.findChildViewById(rootView, id);
      if (rtvJumpToday == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a plain View, so any container type is
      // accepted as the root.
      return new ViewCalendarBinding(rootView, ivNext, ivPrev, recyclerDate, recyclerView,
          rtvJumpToday, tvYearMonth);
    }
    // Reports the first missing id in lookup order, which runs from iv_next through tv_year_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
