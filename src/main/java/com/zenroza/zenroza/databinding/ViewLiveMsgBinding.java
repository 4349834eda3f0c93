/*
 * Binds the view_live_msg layout: a LinearLayout root with eight required children, including a
 * RecyclerView, a SmartRefreshLayout, an RLinearLayout and an RTextView. inflate creates the tree
 * and passes its root to bind. bind looks up each child by id in field order and constructs the
 * binding only after all eight are found; otherwise it throws with the name of the first missing
 * id.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.zenroza.R;

public final class ViewLiveMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view carrying et_msg must be a TextView or a subclass such as
   * EditText, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView etMsg;

  @NonNull
  public final ImageView ivHideLeft;

  @NonNull
  public final ImageView ivUpDown;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final RLinearLayout llMsg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView rtvNewMessage;

  private ViewLiveMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView etMsg,
      @NonNull ImageView ivHideLeft, @NonNull ImageView ivUpDown, @NonNull RelativeLayout llBottom,
      @NonNull RLinearLayout llMsg, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RTextView rtvNewMessage) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.ivHideLeft = ivHideLeft;
    this.ivUpDown = ivUpDown;
    this.llBottom = llBottom;
    this.llMsg = llMsg;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rtvNewMessage = rtvNewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; with attachToParent true, a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_live_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveMsgBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_msg;
      TextView etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_hide_left;
      ImageView ivHideLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHideLeft == null) {
        break missingId;
      }

      id = R.id.iv_up_down;
      ImageView ivUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivUpDown == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      RLinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view at refresh_layout must be a SmartRefreshLayout or a subclass, or this assignment
      // throws ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rtv_new_message;
      RTextView rtvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (rtvNewMessage == null) {
        break missingId;
      }

      // Getting here requires all eight lookups to succeed, yet the cast to LinearLayout can still
      // throw ClassCastException for a root of another class.
      return new ViewLiveMsgBinding((LinearLayout) rootView, etMsg, ivHideLeft, ivUpDown, llBottom,
          llMsg, recyclerview, refreshLayout, rtvNewMessage);
    }
    // If several ids are missing, only the first in the order et_msg, iv_hide_left, iv_up_down,
    // ll_bottom, ll_msg, recyclerview, refresh_layout, rtv_new_message is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
