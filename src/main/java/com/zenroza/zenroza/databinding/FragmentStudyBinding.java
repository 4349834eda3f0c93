/*
 * Binds the fragment_study layout's eleven views to final fields, including a LiveStudyTimeView
 * from this app's widget package. The inflate overloads inflate the layout and hand its root to
 * bind. bind finds ten ids among the root's descendants and takes llParent from the root itself.
 * It throws a NullPointerException naming the first id it does not find.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.study.LiveStudyTimeView;

public final class FragmentStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as the app's own widget class; bind assigns the view at live_study_time_view to this
   * type, so a view of a different class there fails with a ClassCastException.
   */
  @NonNull
  public final LiveStudyTimeView liveStudyTimeView;

  /**
   * Same object as rootView and getRoot(); no separate lookup produces it.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentStudyBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView centerTitle, @NonNull ImageView imgBack, @NonNull ImageView ivFilter,
      @NonNull ImageView ivSearch, @NonNull LiveStudyTimeView liveStudyTimeView,
      @NonNull LinearLayout llParent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBack, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.centerTitle = centerTitle;
    this.imgBack = imgBack;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.liveStudyTimeView = liveStudyTimeView;
    this.llParent = llParent;
    this.refreshLayout = refreshLayout;
    this.rlBack = rlBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching is requested, because the inflater
    // would otherwise return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Order matters only for the error message: if both img_back and rl_back are missing, id stops
    // at R.id.img_back, because it is checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.live_study_time_view;
      LiveStudyTimeView liveStudyTimeView = ViewBindings.findChildViewById(rootView, id);
      if (liveStudyTimeView == null) {
        break missingId;
      }

      // Cast of the root itself; a root that is not a LinearLayout throws ClassCastException here,
      // before refresh_layout and the remaining ids are checked.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, so every constructor argument is
      // non-null.
      return new FragmentStudyBinding((LinearLayout) rootView, appbar, centerTitle, imgBack,
          ivFilter, ivSearch, liveStudyTimeView, llParent, refreshLayout, rlBack, tabLayout,
          viewPager);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
