/*
 * Binds the item_home_toolbar layout, whose root is a Toolbar, to typed fields for a search text,
 * a search container, scan and message icons, the message container and a system label. bind
 * resolves the children in field order and throws on the first missing one. The toolbar1 field is
 * the root view itself, so it and getRoot always refer to the same Toolbar. A returned binding
 * never holds a null field, and all its fields point into one inflated tree.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ItemHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final BLTextView btvSearch;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final RTextView tvSystem;

  private ItemHomeToolbarBinding(@NonNull Toolbar rootView, @NonNull BLTextView btvSearch,
      @NonNull ImageView ivMsg, @NonNull ImageView ivScan, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlMsg, @NonNull Toolbar toolbar1, @NonNull RTextView tvSystem) {
    this.rootView = rootView;
    this.btvSearch = btvSearch;
    this.ivMsg = ivMsg;
    this.ivScan = ivScan;
    this.llSearch = llSearch;
    this.rlMsg = rlMsg;
    this.toolbar1 = toolbar1;
    this.tvSystem = tvSystem;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the returned view the Toolbar root, which
    // bind then casts.
    View root = inflater.inflate(R.layout.item_home_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // The order is btv_search, iv_msg, iv_scan, ll_search, rl_msg, tv_system; a layout missing
    // iv_msg reports iv_msg even if later ids are also absent.
    missingId: {
      id = R.id.btv_search;
      BLTextView btvSearch = ViewBindings.findChildViewById(rootView, id);
      if (btvSearch == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      // toolbar1 is taken from the root by cast, not by id lookup, so it cannot trigger the
      // missing-view error; id still holds rl_msg here but is reassigned before the next check.
      Toolbar toolbar1 = (Toolbar) rootView;

      id = R.id.tv_system;
      RTextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // The root argument and toolbar1 are the same Toolbar; a root of any other type would
      // already have thrown ClassCastException at the cast above.
      return new ItemHomeToolbarBinding((Toolbar) rootView, btvSearch, ivMsg, ivScan, llSearch,
          rlMsg, toolbar1, tvSystem);
    }
    // Turns the failed id into its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
