/*
 * Binds fragment_home: a LinearLayout root with two included layouts, header and toolbar, plus a
 * LoadingLayout, a TabLayout and a ViewPager2. The two includes are wrapped in their own
 * ItemHomeHeaderBinding and ItemHomeToolbarBinding. bind finds each view by id in a fixed order
 * and builds the nested bindings from the found include roots as it goes. The fields therefore
 * give typed access both to this layout's views and to the views inside the includes. inflate just
 * creates the tree and defers to bind.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHomeHeaderBinding header;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ItemHomeToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ItemHomeHeaderBinding header,
      @NonNull LoadingLayout loadingLayout, @NonNull TabLayout tabLayout,
      @NonNull ItemHomeToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.loadingLayout = loadingLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For an include, the view found under this id is the include's root. That view is handed to
      // the nested bind, and any exception that call raises ends this bind before loading_layout
      // is checked.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ItemHomeHeaderBinding binding_header = ItemHomeHeaderBinding.bind(header);

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Same pattern as header: toolbar must exist here before ItemHomeToolbarBinding.bind runs on
      // it. view_pager is only looked up after that call returns.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ItemHomeToolbarBinding binding_toolbar = ItemHomeToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, binding_header, loadingLayout,
          tabLayout, binding_toolbar, viewPager);
    }
    // id names the first missing view in the order header, loading_layout, tab_layout, toolbar,
    // view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
