/*
 * Binds the mine_course_empty_view layout, whose root is itself a TextView. The same view object
 * is stored both as the root and as tvNoData, so either field reaches the single view. bind does
 * no child lookup, only a null check and casts.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenroza.zenroza.R;

public final class MineCourseEmptyViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNoData;

  private MineCourseEmptyViewBinding(@NonNull TextView rootView, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCourseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCourseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the TextView itself rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_course_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCourseEmptyViewBinding bind(@NonNull View rootView) {
    // The null check is the only validation, since there are no children to search.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as tvNoData; a root that is not a TextView throws a ClassCastException
    // here.
    TextView tvNoData = (TextView) rootView;

    // Both constructor arguments are the same object, so text set through tvNoData shows on
    // getRoot().
    return new MineCourseEmptyViewBinding((TextView) rootView, tvNoData);
  }
}
