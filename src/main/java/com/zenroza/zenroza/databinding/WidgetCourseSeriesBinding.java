/*
 * Wraps the widget_course_series layout: an RLinearLayout root containing a single RecyclerView.
 * inflate builds the tree and passes the root to bind. bind requires only rv_course_list and
 * exposes the root itself as llCourseList, so that field and getRoot return the same view.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class WidgetCourseSeriesBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout llCourseList;

  @NonNull
  public final RecyclerView rvCourseList;

  private WidgetCourseSeriesBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout llCourseList, @NonNull RecyclerView rvCourseList) {
    this.rootView = rootView;
    this.llCourseList = llCourseList;
    this.rvCourseList = rvCourseList;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCourseSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCourseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.widget_course_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCourseSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the root itself, so this cast runs first and throws ClassCastException if the root is
      // not an RLinearLayout.
      RLinearLayout llCourseList = (RLinearLayout) rootView;

      // The single required child; if it is absent, the block is left with its ID and bind throws.
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, R.id.rv_course_list);
      if (rvCourseList == null) {
        id = R.id.rv_course_list;
        break missingId;
      }

      return new WidgetCourseSeriesBinding((RLinearLayout) rootView, llCourseList, rvCourseList);
    }
    // Turns the recorded ID into its resource name so the exception names rv_course_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
