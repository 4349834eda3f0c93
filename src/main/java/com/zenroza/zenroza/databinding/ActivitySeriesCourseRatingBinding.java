/*
 * Binds the activity_series_course_rating layout to three required views: an ImageView, a
 * MaterialButton and a RecyclerView. inflate inflates the layout and defers to bind, which checks
 * the children in field order. bind throws on the first one missing, so a returned binding never
 * holds a null field.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenroza.zenroza.R;

public final class ActivitySeriesCourseRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MaterialButton mbPublish;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only caller, after all three lookups succeed.
   */
  private ActivitySeriesCourseRatingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull MaterialButton mbPublish,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mbPublish = mbPublish;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesCourseRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesCourseRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. With attachToParent true, addView
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_series_course_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesCourseRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if iv_back exists but mb_publish does not, id is R.id.mb_publish at the break and
    // recycler_view is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mb_publish;
      // The generic lookup casts to MaterialButton, so a view of another type with this id causes
      // a ClassCastException rather than the missing-view exception.
      MaterialButton mbPublish = ViewBindings.findChildViewById(rootView, id);
      if (mbPublish == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivitySeriesCourseRatingBinding((LinearLayout) rootView, ivBack, mbPublish,
          recyclerView);
    }
    // The full resource name of the missing id goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
