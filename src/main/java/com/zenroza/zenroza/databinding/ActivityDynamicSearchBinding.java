/*
 * Wraps the activity_dynamic_search layout, exposing its tab strip, its pager and a nested binding
 * for an included search title bar. inflate builds the tree and passes the root to bind. bind
 * finds each view by id in order and throws on the first one missing. For the title bar it finds
 * the container view first and then delegates to LayoutCommonSearchBinding.bind, so the nested
 * binding is built from that subtree.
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

public final class ActivityDynamicSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TabLayout tabLayout;

  /**
   * A binding object rather than a view: callers reach the title bar's own children through it,
   * and its root is the view found under title_bar.
   */
  public final LayoutCommonSearchBinding titleBar;

  public final ViewPager2 viewPager2;

  private ActivityDynamicSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull LayoutCommonSearchBinding titleBar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as plain View because only its presence is checked here; the typed children are
      // resolved by the nested bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view; any exception
      // it raises passes straight out of this method, since only a null lookup here reaches the
      // label.
      LayoutCommonSearchBinding binding_titleBar = LayoutCommonSearchBinding.bind(titleBar);

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails with a
      // ClassCastException.
      return new ActivityDynamicSearchBinding((LinearLayout) rootView, tabLayout, binding_titleBar,
          viewPager2);
    }
    // id still holds the failed lookup's id, e.g. R.id.view_pager2 if only the pager is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
