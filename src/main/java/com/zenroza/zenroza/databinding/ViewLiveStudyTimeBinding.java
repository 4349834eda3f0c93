/*
 * Binds the view_live_study_time layout: a FrameLayout root with a LoadingLayout, three
 * RecyclerViews and three text views. inflate creates the tree and passes its root to bind. bind
 * finds the seven children by id in field order and builds the binding only when all are present,
 * so each public field is non-null. The first id it cannot find is named in a
 * NullPointerException.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ViewLiveStudyTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, so callers can use FrameLayout methods on it without
   * casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final RecyclerView rvTimeTable;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvTimeTableCount;

  @NonNull
  public final TextView tvView;

  private ViewLiveStudyTimeBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView rvCalendar,
      @NonNull RecyclerView rvDate, @NonNull RecyclerView rvTimeTable, @NonNull TextView tvMonth,
      @NonNull TextView tvTimeTableCount, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.rvCalendar = rvCalendar;
    this.rvDate = rvDate;
    this.rvTimeTable = rvTimeTable;
    this.tvMonth = tvMonth;
    this.tvTimeTableCount = tvTimeTableCount;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent. The
    // explicit addView then attaches it and throws if parent is null.
    View root = inflater.inflate(R.layout.view_live_study_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudyTimeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Lookups check only id and type, so if two of the three RecyclerView ids were swapped in
      // the layout, the wrong list would bind here without any error.
      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.rv_time_table;
      RecyclerView rvTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeTable == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_time_table_count;
      TextView tvTimeTableCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTableCount == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all seven
      // lookups pass.
      return new ViewLiveStudyTimeBinding((FrameLayout) rootView, loadingLayout, rvCalendar, rvDate,
          rvTimeTable, tvMonth, tvTimeTableCount, tvView);
    }
    // Lookups run loading_layout, rv_calendar, rv_date, rv_time_table, tv_month,
    // tv_time_table_count, tv_view, so a layout missing both rv_date and tv_view reports rv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
