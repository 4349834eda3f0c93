/*
 * Binds the view_live_study_date layout: a FrameLayout root with the project's own CalendarView
 * widget, a LoadingLayout and a RecyclerView. inflate builds the tree and passes the root to bind.
 * bind requires all three children and throws, naming the first id it cannot find.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CalendarView;

import ezy.ui.layout.LoadingLayout;

public final class ViewLiveStudyDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView rvTimeTable;

  private ViewLiveStudyDateBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView rvTimeTable) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.loadingLayout = loadingLayout;
    this.rvTimeTable = rvTimeTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudyDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true, it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.view_live_study_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudyDateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendar_view;
      // CalendarView here is com.zenroza.zenroza.widget.CalendarView, not
      // android.widget.CalendarView. A layout tag of the other class fails this cast.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The view at loading_layout must be the ezy.ui.layout LoadingLayout or a subclass, or this
      // assignment fails with ClassCastException.
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_time_table;
      RecyclerView rvTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeTable == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another class throws ClassCastException after
      // the three lookups pass.
      return new ViewLiveStudyDateBinding((FrameLayout) rootView, calendarView, loadingLayout,
          rvTimeTable);
    }
    // Lookups run calendar_view, loading_layout, rv_time_table, so a layout lacking the last two
    // reports loading_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
