/*
 * Gathers the fifteen views of the search screen under a LinearLayout root: the query field and
 * its icons, history and hot-search lists with their containers, and a TabLayout paired with a
 * NoScrollViewPager for results. inflate builds R.layout.activity_search and passes it to bind.
 * bind checks every id in alphabetical order and either returns a binding with every field
 * non-null or throws naming the first missing id. The binding holds references only and adds no
 * behaviour to the views.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.NoScrollViewPager;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final ImageView ivFilter;

  /**
   * llHistoryList, llHotSearch and llSearchResult share the LinearLayout type, so only their ids
   * tell them apart.
   */
  @NonNull
  public final LinearLayout llHistoryList;

  @NonNull
  public final LinearLayout llHotSearch;

  @NonNull
  public final LinearLayout llSearchResult;

  /**
   * rvHot and rvSearchHistory are both RecyclerViews under different ids, rv_hot and
   * rv_search_history.
   */
  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final ScrollView svSearchHistory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchMore;

  /**
   * Declared as a plain View, so any view type under view_separator satisfies bind.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final NoScrollViewPager vpSearch;

  /**
   * Sixteen positional parameters with repeated types. Reordering arguments of the same type in
   * the call from bind would compile and bind fields to the wrong views.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivDeleteAll, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llHistoryList, @NonNull LinearLayout llHotSearch,
      @NonNull LinearLayout llSearchResult, @NonNull RecyclerView rvHot,
      @NonNull RecyclerView rvSearchHistory, @NonNull ScrollView svSearchHistory,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCancel, @NonNull TextView tvSearchMore,
      @NonNull View viewSeparator, @NonNull NoScrollViewPager vpSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.ivClear = ivClear;
    this.ivDeleteAll = ivDeleteAll;
    this.ivFilter = ivFilter;
    this.llHistoryList = llHistoryList;
    this.llHotSearch = llHotSearch;
    this.llSearchResult = llSearchResult;
    this.rvHot = rvHot;
    this.rvSearchHistory = rvSearchHistory;
    this.svSearchHistory = svSearchHistory;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSearchMore = tvSearchMore;
    this.viewSeparator = viewSeparator;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView attaches afterwards and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the missing view.
    // Lookups run alphabetically, from edt_search to vp_search.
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

      id = R.id.iv_delete_all;
      ImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_history_list;
      LinearLayout llHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryList == null) {
        break missingId;
      }

      id = R.id.ll_hot_search;
      LinearLayout llHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (llHotSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.sv_search_history;
      ScrollView svSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (svSearchHistory == null) {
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

      id = R.id.tv_search_more;
      TextView tvSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMore == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Because the local is a plain View, this lookup can only fail by finding nothing, never by
      // a class mismatch.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.vp_search;
      // NoScrollViewPager is an app type; a view of another class under vp_search throws
      // ClassCastException here.
      NoScrollViewPager vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new ActivitySearchBinding((LinearLayout) rootView, edtSearch, ivClear, ivDeleteAll,
          ivFilter, llHistoryList, llHotSearch, llSearchResult, rvHot, rvSearchHistory,
          svSearchHistory, tabLayout, tvCancel, tvSearchMore, viewSeparator, vpSearch);
    }
    // Example: with iv_filter and tv_cancel both missing, the break at iv_filter comes first, so
    // the message names iv_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
