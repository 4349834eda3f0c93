/*
 * Binds the activity_user_center layout. Its LinearLayout root holds an AppBarLayout, a
 * FrameLayout, an ImageView, a SmartRefreshLayout, a TabLayout, a Toolbar and a ViewPager2, plus
 * two included sub-layouts exposed as their own binding objects. bind walks nine ids in a fixed
 * order, from appbar to viewpager2. For each include it finds the included root view and passes it
 * to that layout's binding class before moving on. The constructor runs only after all nine
 * lookups succeed; otherwise the first id that matched nothing is named in a NullPointerException.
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

public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held as a binding of the included layout rather than a plain View, so its children are reached
   * through this object.
   */
  @NonNull
  public final LayoutUserCenterTitleBinding userCenterTitle;

  @NonNull
  public final LayoutUserCenterTitleBarBinding userCenterTitleBar;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityUserCenterBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout flImage, @NonNull ImageView ivBgImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull LayoutUserCenterTitleBinding userCenterTitle,
      @NonNull LayoutUserCenterTitleBarBinding userCenterTitleBar, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.flImage = flImage;
    this.ivBgImage = ivBgImage;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.userCenterTitle = userCenterTitle;
    this.userCenterTitleBar = userCenterTitleBar;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params for that
    // parent while still returning the root itself. Inflating with attach true would return parent
    // instead, which is not the root bind needs.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so it always names the view whose search failed when
    // the block is left by break.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_center_title;
      // Looked up as a plain View because only the included layout's root is needed here; the
      // nested bind call below supplies the typed binding.
      View userCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTitle == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before user_center_title_bar and
      // viewpager2 are searched. Any exception it throws passes straight out of this method.
      LayoutUserCenterTitleBinding binding_userCenterTitle = LayoutUserCenterTitleBinding.bind(userCenterTitle);

      id = R.id.user_center_title_bar;
      View userCenterTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTitleBar == null) {
        break missingId;
      }
      // Same pattern as user_center_title: the included root is found first, then wrapped by its
      // own binding class.
      LayoutUserCenterTitleBarBinding binding_userCenterTitleBar = LayoutUserCenterTitleBarBinding.bind(userCenterTitleBar);

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new ActivityUserCenterBinding((LinearLayout) rootView, appbar, flImage, ivBgImage,
          refreshLayout, tabLayout, toolbar, binding_userCenterTitle, binding_userCenterTitleBar,
          viewpager2);
    }
    // Trace: if all ids up to toolbar match but user_center_title does not, the break leaves id
    // equal to R.id.user_center_title. Nothing further is searched and the constructor is never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
