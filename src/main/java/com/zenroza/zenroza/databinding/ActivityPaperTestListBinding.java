/*
 * Holds the six required views of the paper test list screen under a LinearLayout root, including
 * two distinct RecyclerViews and the SmartRefreshLayout and LoadingLayout around them. inflate
 * builds R.layout.activity_paper_test_list and passes the root to bind. bind resolves each id in
 * order and returns a fully populated binding, or throws naming the first id that is absent.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityPaperTestListBinding implements ViewBinding {
  /**
   * Returned from getRoot and cast from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingLayout llLoading;

  /**
   * recyclerView and rvPaperTestList come from the separate ids recycler_view and
   * rv_paper_test_list. Both must exist, and they are never the same view unless the layout gives
   * both ids to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPaperTestList;

  /**
   * The two RecyclerView arguments share a type, so swapping them in the call from bind would
   * compile and bind each field to the other list.
   */
  private ActivityPaperTestListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingLayout llLoading, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPaperTestList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvPaperTestList = rvPaperTestList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is added to parent at most once, by addView.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paper_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperTestListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup, so the failure path after the block knows which
    // view was missing.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LoadingLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so a root carrying this id would not be found
      // here.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_paper_test_list;
      RecyclerView rvPaperTestList = ViewBindings.findChildViewById(rootView, id);
      if (rvPaperTestList == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root must be a LinearLayout for this cast.
      return new ActivityPaperTestListBinding((LinearLayout) rootView, ivBack, llLoading,
          recyclerView, refreshLayout, rvPaperTestList);
    }
    // Reports a name such as package:id/rv_paper_test_list rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
