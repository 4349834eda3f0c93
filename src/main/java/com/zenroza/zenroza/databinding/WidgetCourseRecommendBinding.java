/*
 * Wraps the widget_course_recommend layout: a LinearLayout root that holds an RLinearLayout
 * section, a RecyclerView and a label TextView. The inflate overloads produce the tree and defer
 * to bind, which checks the three child IDs in order. bind throws a NullPointerException naming
 * the first one that is absent. The root is exposed through getRoot and also as llCourseRecommend,
 * so both return one object.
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
import com.zenroza.zenroza.R;

public final class WidgetCourseRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCourseRecommend;

  @NonNull
  public final RLinearLayout llRecommend;

  @NonNull
  public final RecyclerView rvCourseRecommend;

  @NonNull
  public final TextView tvLabelRecommend;

  private WidgetCourseRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseRecommend, @NonNull RLinearLayout llRecommend,
      @NonNull RecyclerView rvCourseRecommend, @NonNull TextView tvLabelRecommend) {
    this.rootView = rootView;
    this.llCourseRecommend = llCourseRecommend;
    this.llRecommend = llRecommend;
    this.rvCourseRecommend = rvCourseRecommend;
    this.tvLabelRecommend = tvLabelRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCourseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCourseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the view is added to parent below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_course_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCourseRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is the root itself, not a child lookup. The cast throws ClassCastException at
      // once if the root is not a LinearLayout.
      LinearLayout llCourseRecommend = (LinearLayout) rootView;

      // llRecommend is a separate child of the root, so it must carry its own ll_recommend ID.
      RLinearLayout llRecommend = ViewBindings.findChildViewById(rootView, R.id.ll_recommend);
      if (llRecommend == null) {
        id = R.id.ll_recommend;
        break missingId;
      }

      RecyclerView rvCourseRecommend = ViewBindings.findChildViewById(rootView, R.id.rv_course_recommend);
      if (rvCourseRecommend == null) {
        id = R.id.rv_course_recommend;
        break missingId;
      }

      TextView tvLabelRecommend = ViewBindings.findChildViewById(rootView, R.id.tv_label_recommend);
      if (tvLabelRecommend == null) {
        id = R.id.tv_label_recommend;
        break missingId;
      }

      return new WidgetCourseRecommendBinding((LinearLayout) rootView, llCourseRecommend,
          llRecommend, rvCourseRecommend, tvLabelRecommend);
    }
    // Converts the ID recorded at the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
