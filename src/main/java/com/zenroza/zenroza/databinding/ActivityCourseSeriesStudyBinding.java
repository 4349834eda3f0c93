/*
 * Binds the course series study screen. An app bar holds a background image, a toolbar and tabs
 * above a pager, all inside a refresh layout, and two included layouts are each wrapped in their
 * own nested binding. inflate creates the tree and passes the root to bind. bind resolves ten ids
 * in order and calls a nested bind as soon as an include's root is found. The first absent id
 * stops the chain with a NullPointerException naming that id, and the root must be a LinearLayout
 * for the last cast.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.zenroza.R;

public final class ActivityCourseSeriesStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This field holds a nested binding, not a View. The included title layout's views are reached
   * through it, and its root is what was found under course_study_title.
   */
  @NonNull
  public final LayoutCourseStudyTitleBinding courseStudyTitle;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final LinearLayout llCourseCenterArea;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is also a nested binding, built from the view found under title_bar by
   * LayoutCourseStudyTitleBarBinding.bind.
   */
  @NonNull
  public final LayoutCourseStudyTitleBarBinding titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityCourseSeriesStudyBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LayoutCourseStudyTitleBinding courseStudyTitle,
      @NonNull FrameLayout flImage, @NonNull ImageView ivBgImage,
      @NonNull LinearLayout llCourseCenterArea, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout, @NonNull LayoutCourseStudyTitleBarBinding titleBar,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.courseStudyTitle = courseStudyTitle;
    this.flImage = flImage;
    this.ivBgImage = ivBgImage;
    this.llCourseCenterArea = llCourseCenterArea;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseSeriesStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSeriesStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the root itself is
    // returned. It is added to the parent by hand only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_course_series_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSeriesStudyBinding bind(@NonNull View rootView) {
    int id;
    // id always names the current lookup, so a break reports the first missing view. For example,
    // if tab_layout is absent, id is R.id.tab_layout, and title_bar, toolbar and viewpager2 are
    // never checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.course_study_title;
      // The include is fetched as a plain View, and the null check runs before any nested bind. An
      // absent include is therefore reported under course_study_title.
      View courseStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseStudyTitle == null) {
        break missingId;
      }
      // The nested bind runs right away, before the later lookups. If it throws, fl_image and
      // everything after it are never looked up.
      LayoutCourseStudyTitleBinding binding_courseStudyTitle = LayoutCourseStudyTitleBinding.bind(courseStudyTitle);

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_bg_image;
      ImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.ll_course_center_area;
      LinearLayout llCourseCenterArea = ViewBindings.findChildViewById(rootView, id);
      if (llCourseCenterArea == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This follows the same order as course_study_title: the null check first, then the nested
      // bind, and only the binding is kept.
      LayoutCourseStudyTitleBarBinding binding_titleBar = LayoutCourseStudyTitleBarBinding.bind(titleBar);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup and both nested binds succeed. A
      // root of another type fails here with ClassCastException.
      return new ActivityCourseSeriesStudyBinding((LinearLayout) rootView, appbar,
          binding_courseStudyTitle, flImage, ivBgImage, llCourseCenterArea, refreshLayout,
          tabLayout, binding_titleBar, toolbar, viewpager2);
    }
    // getResourceName renders the stored int as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
