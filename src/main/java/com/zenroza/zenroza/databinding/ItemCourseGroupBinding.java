/*
 * Holds the views of one item_course_group layout: a LinearLayout root with an RImageView and two
 * TextViews. inflate creates the view tree and hands the item root to bind, which resolves the
 * three children by id in order and constructs the binding only when all are present, otherwise
 * throwing a NullPointerException that names the first missing id.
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

import com.ruffian.library.widget.RImageView;
import com.zenroza.zenroza.R;

public final class ItemCourseGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivCourseThumb;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvPrice;

  private ItemCourseGroupBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivCourseThumb,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivCourseThumb = ivCourseThumb;
    this.tvCourseTitle = tvCourseTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent; the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root use the parent's layout params
    // while inflate still returns the item root; attaching, when asked, is done explicitly below.
    View root = inflater.inflate(R.layout.item_course_group, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Checks run thumbnail, title, price; only the first absent view is reported, so a layout
    // lacking both tv_course_title and tv_price names only tv_course_title.
    missingId: {
      id = R.id.iv_course_thumb;
      RImageView ivCourseThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseThumb == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemCourseGroupBinding((LinearLayout) rootView, ivCourseThumb, tvCourseTitle,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
