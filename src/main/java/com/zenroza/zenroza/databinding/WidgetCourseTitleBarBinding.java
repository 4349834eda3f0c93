/*
 * Wraps the widget_course_title_bar layout: a ConstraintLayout root holding back and share icons,
 * a title TextView and a material TabLayout. inflate creates the tree and hands the root to bind.
 * bind checks the four child IDs in order and stops at the first one absent. The root is exposed
 * both through getRoot and as titleBar.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zenroza.zenroza.R;

public final class WidgetCourseTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCourseTitle;

  private WidgetCourseTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView ivShare, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivShare = ivShare;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCourseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCourseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when requested. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.widget_course_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCourseTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // A missing child records its ID and breaks out of the block, and only a full set reaches the
    // return. Because img_back is checked first, it is reported ahead of any later absent ID.
    missingId: {
      ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.img_back);
      if (imgBack == null) {
        id = R.id.img_back;
        break missingId;
      }

      ImageView ivShare = ViewBindings.findChildViewById(rootView, R.id.iv_share);
      if (ivShare == null) {
        id = R.id.iv_share;
        break missingId;
      }

      // The generic lookup is cast to TabLayout when assigned. A view of an unrelated class under
      // tab_layout throws ClassCastException instead of being reported as missing.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      // titleBar is the root itself. This cast runs only after img_back, iv_share and tab_layout
      // are found, so a missing one of those is reported before a wrong root type.
      ConstraintLayout titleBar = (ConstraintLayout) rootView;

      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, R.id.tv_course_title);
      if (tvCourseTitle == null) {
        id = R.id.tv_course_title;
        break missingId;
      }

      return new WidgetCourseTitleBarBinding((ConstraintLayout) rootView, imgBack, ivShare, tabLayout,
          titleBar, tvCourseTitle);
    }
    // Converts the recorded ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
