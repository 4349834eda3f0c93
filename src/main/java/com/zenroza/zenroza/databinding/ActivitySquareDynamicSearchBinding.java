/*
 * Binds the activity_square_dynamic_search layout to a loading layout, an included search bar, a
 * tab strip and a ViewPager2. bind finds each required child by id and throws on the first gap.
 * The search bar is found as a plain View and then wrapped in its own LayoutCommonSearchBinding,
 * so the field exposes a nested binding rather than a view.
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

public final class ActivitySquareDynamicSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Holds a binding, not a view: it comes from LayoutCommonSearchBinding.bind applied to the child
   * with id search_bar.
   */
  @NonNull
  public final LayoutCommonSearchBinding searchBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; only bind builds instances, after the nested search-bar binding has been created.
   */
  private ActivitySquareDynamicSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingLayout loadingLayout, @NonNull LayoutCommonSearchBinding searchBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquareDynamicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareDynamicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The addView below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_square_dynamic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareDynamicSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with loading_layout and search_bar found but tab_layout absent, the nested binding
    // has already been built. The break then leaves id as R.id.tab_layout, and view_pager2 is not
    // searched.
    missingId: {
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Looked up as a plain View because the field's type is a binding class; the null check here
      // only proves the included root exists.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before tab_layout and view_pager2 are looked up, so it executes even if one of those
      // later turns out to be missing.
      LayoutCommonSearchBinding binding_searchBar = LayoutCommonSearchBinding.bind(searchBar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivitySquareDynamicSearchBinding((LinearLayout) rootView, loadingLayout,
          binding_searchBar, tabLayout, viewPager2);
    }
    // The full resource name of the missing id is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
