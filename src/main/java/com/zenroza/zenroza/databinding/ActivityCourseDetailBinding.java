/*
 * Binds the activity_course_detail layout: an image, a LinearLayout container, a LoadingLayout, an
 * RTextView and a NestedScrollView, plus llParent. bind finds the children in declaration order
 * and stops at the first missing one. llParent needs no lookup because it is the root view itself.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LoadingLayout llLoading;

  /**
   * Same object as rootView, offered as a public field.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RTextView rtvDiscountInfo;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseImage, @NonNull LinearLayout llContainer,
      @NonNull LoadingLayout llLoading, @NonNull LinearLayout llParent,
      @NonNull RTextView rtvDiscountInfo, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.ivCourseImage = ivCourseImage;
    this.llContainer = llContainer;
    this.llLoading = llLoading;
    this.llParent = llParent;
    this.rtvDiscountInfo = rtvDiscountInfo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent adds the view afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. With ll_loading
    // absent, the image and container lookups pass and the error names ll_loading.
    missingId: {
      id = R.id.iv_course_image;
      ImageView ivCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LoadingLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.rtv_discount_info;
      RTextView rtvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rtvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // llParent and the first argument are the same view.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, ivCourseImage, llContainer,
          llLoading, llParent, rtvDiscountInfo, scrollView);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
