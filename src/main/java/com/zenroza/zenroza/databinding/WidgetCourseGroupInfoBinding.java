/*
 * Wraps the widget_course_group_info layout in an object whose final fields point straight at its
 * views, so callers look each view up once. Both inflate overloads build the view tree and pass
 * its root to bind. bind can also be called on a tree inflated elsewhere. bind finds each required
 * child by ID and fails on the first one that is absent. The root must be an RLinearLayout, and it
 * is exposed both by getRoot and as llGroupInfo, so those two always return the same object.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class WidgetCourseGroupInfoBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout llCourseGroupInfo;

  @NonNull
  public final RLinearLayout llGroupInfo;

  @NonNull
  public final RTextView rtvSeeMore;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final TextView tvCourseGroupInfo;

  private WidgetCourseGroupInfoBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout llCourseGroupInfo, @NonNull RLinearLayout llGroupInfo,
      @NonNull RTextView rtvSeeMore, @NonNull RecyclerView rvGroupList,
      @NonNull TextView tvCourseGroupInfo) {
    this.rootView = rootView;
    this.llCourseGroupInfo = llCourseGroupInfo;
    this.llGroupInfo = llGroupInfo;
    this.rtvSeeMore = rtvSeeMore;
    this.rvGroupList = rvGroupList;
    this.tvCourseGroupInfo = tvCourseGroupInfo;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCourseGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML root's layout attributes are not turned into LayoutParams
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCourseGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a non-null parent only supplies layout parameters and the view
    // is added below. A true attachToParent therefore needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.widget_course_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCourseGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this labelled block. Only a complete
    // match reaches the return, so the first absent view in lookup order is the one reported.
    missingId: {
      LinearLayout llCourseGroupInfo = ViewBindings.findChildViewById(rootView, R.id.ll_course_group_info);
      if (llCourseGroupInfo == null) {
        id = R.id.ll_course_group_info;
        break missingId;
      }

      // No lookup here: this field is the root view itself. The cast throws ClassCastException if
      // the root is not an RLinearLayout.
      RLinearLayout llGroupInfo = (RLinearLayout) rootView;

      RTextView rtvSeeMore = ViewBindings.findChildViewById(rootView, R.id.rtv_see_more);
      if (rtvSeeMore == null) {
        id = R.id.rtv_see_more;
        break missingId;
      }

      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, R.id.rv_group_list);
      if (rvGroupList == null) {
        id = R.id.rv_group_list;
        break missingId;
      }

      TextView tvCourseGroupInfo = ViewBindings.findChildViewById(rootView, R.id.tv_course_group_info);
      if (tvCourseGroupInfo == null) {
        id = R.id.tv_course_group_info;
        break missingId;
      }

      return new WidgetCourseGroupInfoBinding((RLinearLayout) rootView, llCourseGroupInfo,
          llGroupInfo, rtvSeeMore, rvGroupList, tvCourseGroupInfo);
    }
    // Resolves the numeric ID to its full resource name so the exception message names the view
    // instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
