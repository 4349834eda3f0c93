/*
 * Wraps the activity_doc_file_search layout so callers get typed references to its search field,
 * clear icon, search row, tab strip, cancel label and pager instead of repeated lookups. Callers
 * either inflate, which builds the view tree and hands its root to bind, or call bind directly on
 * a tree that already exists. Both paths end in the private constructor, which only stores what
 * bind found. bind either returns a binding in which every reference was found or throws, so no
 * field is null after construction.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenroza.zenroza.R;

public final class ActivityDocFileSearchBinding implements ViewBinding {
  /**
   * The root is kept apart from the child fields and is reached only through getRoot, which
   * returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  public final EditText edtSearch;

  public final ImageView ivClear;

  public final LinearLayout llSearch;

  public final TabLayout tabLayout;

  public final TextView tvCancel;

  public final ViewPager2 viewPager2;

  private ActivityDocFileSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView ivClear, @NonNull LinearLayout llSearch, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivClear = ivClear;
    this.llSearch = llSearch;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means no parent layout parameters are applied to the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so a given parent only supplies
    // layout parameters; attaching is done by the addView below, which means a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_doc_file_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocFileSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup jumps to one shared error path. Because id is set before each lookup, it
    // holds the first missing id in this order: with edt_search found but iv_clear absent, id is
    // R.id.iv_clear at the break.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view message.
      return new ActivityDocFileSearchBinding((LinearLayout) rootView, edtSearch, ivClear,
          llSearch, tabLayout, tvCancel, viewPager2);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
