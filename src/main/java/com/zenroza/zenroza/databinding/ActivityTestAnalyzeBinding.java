/*
 * Gives typed access to the activity_test_analyze layout: two image views, a loading layout, two
 * text views and a ViewPager2. inflate creates the view tree from the layout resource and always
 * hands it to bind, which resolves six ids in a fixed order. bind returns a binding only when
 * every one of them is found; otherwise it throws for the first one missing. The root passed to
 * bind must be a LinearLayout, because it is cast to that type before the private constructor
 * stores it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

public final class ActivityTestAnalyzeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTestCard;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final TextView tvOnlySeeWrong;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityTestAnalyzeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTestCard, @NonNull LoadingLayout loadingLayout,
      @NonNull TextView tvOnlySeeWrong, @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTestCard = ivTestCard;
    this.loadingLayout = loadingLayout;
    this.tvOnlySeeWrong = tvOnlySeeWrong;
    this.tvTitle = tvTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root stays detached and its layout_
    // attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens in the next step,
    // and choosing true there with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_test_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestAnalyzeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A successful pass returns from inside the block, so the code after it runs only when a break
    // has been taken.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_test_card;
      ImageView ivTestCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTestCard == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_only_see_wrong;
      TextView tvOnlySeeWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySeeWrong == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, so when several views are missing, only the
      // first of them in that order is reported.
      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, even when all
      // six children were found.
      return new ActivityTestAnalyzeBinding((LinearLayout) rootView, ivBack, ivTestCard,
          loadingLayout, tvOnlySeeWrong, tvTitle, viewpager2);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // viewpager2 gives a message ending in id/viewpager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
