/*
 * Wraps the inflated fragment_test layout, rooted at a LinearLayout, and exposes its image, list,
 * loading and text views as typed fields. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, then call bind. bind looks up the eight children one by one and
 * either returns a fully populated holder or throws a NullPointerException naming the first
 * missing id.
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

import com.zenroza.zenroza.R;

import ezy.ui.layout.LoadingLayout;

/**
 * Immutable view holder; all fields are set once by the private constructor, which only bind
 * calls.
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSeeGoodWrong;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSwitchCate;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCateName;

  /**
   * Reached only after every lookup in bind succeeded, so none of these arguments is null.
   */
  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSeeGoodWrong, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSwitchCate,
      @NonNull LoadingLayout loadingLayout, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvCateName) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivSeeGoodWrong = ivSeeGoodWrong;
    this.ivSwitch = ivSwitch;
    this.llContent = llContent;
    this.llSwitchCate = llSwitchCate;
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
    this.tvCateName = tvCateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent, so bind works on
    // the right view.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing child; the root itself is cast to LinearLayout in the return.
   */
  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block, so the throw below sees id set to the id that
    // failed.
    missingId: {
      // Lookups follow field order, which decides which id is reported when several are missing.
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_see_good_wrong;
      ImageView ivSeeGoodWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeGoodWrong == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_switch_cate;
      LinearLayout llSwitchCate = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCate == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The recyclerview id is shared with other layouts, but this lookup only searches under this
      // binding's root.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_cate_name;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new FragmentTestBinding((LinearLayout) rootView, ivSearch, ivSeeGoodWrong, ivSwitch,
          llContent, llSwitchCate, loadingLayout, recyclerview, tvCateName);
    }
    // Converts the failing id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
