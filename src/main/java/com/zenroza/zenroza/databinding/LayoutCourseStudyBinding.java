/*
 * Gives typed access to the course study screen's views under a FrameLayout root. That includes
 * app-bar and toolbar widgets, a TabLayout, a ViewPager2, a SmartRefreshLayout, a RecyclerView,
 * images, notice texts, and two nested bindings. bind finds each view by ID in field order; for
 * course_study_title and title_bar it finds a plain View and wraps it with that layout's own bind
 * method. flParent is the root itself. The constructor runs only after every lookup succeeds, so
 * callers reach the nested layouts' views through the two nested binding fields.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.zenroza.R;

public final class LayoutCourseStudyBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot and also stored in flParent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds a nested binding built from the view with ID course_study_title, not the View itself;
   * that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutCourseStudyTitleBinding courseStudyTitle;

  @NonNull
  public final FrameLayout flImage;

  /**
   * Holds the root view rather than a child, so flParent and getRoot() are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final ImageView ivBroadcast;

  @NonNull
  public final LinearLayout llBottomDiscuss;

  @NonNull
  public final LinearLayout llCourseCenterArea;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView rtvDiscuss;

  @NonNull
  public final RecyclerView rvMarquee;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a nested binding built from the view with ID title_bar; use its fields to reach that
   * layout's children.
   */
  @NonNull
  public final LayoutCourseStudyTitleBarBinding titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvNoticeDate;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * The constructor is private; bind calls it only once every view has been found and both nested
   * bindings have been built.
   */
  private LayoutCourseStudyBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LayoutCourseStudyTitleBinding courseStudyTitle, @NonNull FrameLayout flImage,
      @NonNull FrameLayout flParent, @NonNull ImageView ivBgImage, @NonNull ImageView ivBroadcast,
      @NonNull LinearLayout llBottomDiscuss, @NonNull LinearLayout llCourseCenterArea,
      @NonNull LinearLayout llNotice, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RTextView rtvDiscuss, @NonNull RecyclerView rvMarquee, @NonNull TabLayout tabLayout,
      @NonNull LayoutCourseStudyTitleBarBinding titleBar, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvNoticeDate,
      @NonNull TextView tvNoticeTitle, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.courseStudyTitle = courseStudyTitle;
    this.flImage = flImage;
    this.flParent = flParent;
    this.ivBgImage = ivBgImage;
    this.ivBroadcast = ivBroadcast;
    this.llBottomDiscuss = llBottomDiscuss;
    this.llCourseCenterArea = llCourseCenterArea;
    this.llNotice = llNotice;
    this.refreshLayout = refreshLayout;
    this.rtvDiscuss = rtvDiscuss;
    this.rvMarquee = rvMarquee;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvNoticeDate = tvNoticeDate;
    this.tvNoticeTitle = tvNoticeTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only lets it build the root's layout
    // params, and the addView below attaches if requested.
    View root = inflater.inflate(R.layout.layout_course_study, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseStudyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The first null lookup breaks out past the return with id holding that ID. For example, if
    // appbar and course_study_title are found but fl_image is not, the exception names fl_image.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.course_study_title;
      // This is typed as a plain View because it is only passed on to
      // LayoutCourseStudyTitleBinding.bind and is not stored.
      View courseStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseStudyTitle == null) {
        break missingId;
      }
      // The nested bind runs right after the null check, before fl_image is looked up, and its
      // result, not the View, goes to the constructor.
      LayoutCourseStudyTitleBinding binding_courseStudyTitle = LayoutCourseStudyTitleBinding.bind(courseStudyTitle);

      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step has no null check; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.iv_bg_image;
      ImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.iv_broadcast;
      ImageView ivBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcast == null) {
        break missingId;
      }

      id = R.id.ll_bottom_discuss;
      LinearLayout llBottomDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDiscuss == null) {
        break missingId;
      }

      id = R.id.ll_course_center_area;
      LinearLayout llCourseCenterArea = ViewBindings.findChildViewById(rootView, id);
      if (llCourseCenterArea == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rtv_discuss;
      RTextView rtvDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (rtvDiscuss == null) {
        break missingId;
      }

      id = R.id.rv_marquee;
      RecyclerView rvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (rvMarquee == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // This is kept as a plain View only long enough to wrap it in
      // LayoutCourseStudyTitleBarBinding below.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // As with course_study_title, the nested binding is built as soon as its view is found,
      // before the toolbar lookup.
      LayoutCourseStudyTitleBarBinding binding_titleBar = LayoutCourseStudyTitleBarBinding.bind(titleBar);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_notice_date;
      TextView tvNoticeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDate == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as flParent, so both fields refer to
      // the same FrameLayout.
      return new LayoutCourseStudyBinding((FrameLayout) rootView, appbar, binding_courseStudyTitle,
          flImage, flParent, ivBgImage, ivBroadcast, llBottomDiscuss, llCourseCenterArea, llNotice,
          refreshLayout, rtvDiscuss, rvMarquee, tabLayout, binding_titleBar, toolbar, toolbarLayout,
          tvNoticeDate, tvNoticeTitle, viewpager2);
    }
    // Resolves the failing ID to its package:id/name form, so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
