/*
 * Binds the activity_test_list layout to typed fields: a title, two image views, a container
 * LinearLayout, a loading layout, a RecyclerView inside a SmartRefreshLayout, and the root itself.
 * inflate builds the tree from the layout resource and always passes it to bind. bind looks up
 * seven child ids and returns a binding only when all are found; otherwise it throws for the first
 * missing one. The root must be a LinearLayout, since it is cast to that type both for llParent
 * and for the stored root.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityTestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSeeAnswer;

  @NonNull
  public final LinearLayout llChangeSeeAnswer;

  /**
   * Not looked up by id: it is the root view itself, so llParent and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * llParent and rootView receive the same reference from bind, so the binding holds the root
   * twice under two names.
   */
  private ActivityTestListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSeeAnswer, @NonNull LinearLayout llChangeSeeAnswer,
      @NonNull LinearLayout llParent, @NonNull LoadingLayout loadingLayout,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSeeAnswer = ivSeeAnswer;
    this.llChangeSeeAnswer = llChangeSeeAnswer;
    this.llParent = llParent;
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and its layout_ attributes have
    // nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached to below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A successful pass returns inside the block, so the code following it runs only on a break.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_see_answer;
      ImageView ivSeeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAnswer == null) {
        break missingId;
      }

      id = R.id.ll_change_see_answer;
      LinearLayout llChangeSeeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llChangeSeeAnswer == null) {
        break missingId;
      }

      // Taken straight from the argument with no lookup, so it can never trigger the missing-view
      // error; a root that is not a LinearLayout fails here with ClassCastException instead.
      LinearLayout llParent = (LinearLayout) rootView;

      // Lookups run in alphabetical order of id name, so when several views are missing, the
      // earliest one in that order is the one reported.
      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTestListBinding((LinearLayout) rootView, ivBack, ivSeeAnswer,
          llChangeSeeAnswer, llParent, loadingLayout, recyclerview, refreshLayout, tvTitle);
    }
    // id keeps the value of the failed lookup, so, for example, a layout without refresh_layout
    // yields a message ending in id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
