/*
 * Holds the views of one item_course_notice layout: an RLinearLayout root containing an RView and
 * four TextViews. inflate builds the tree without letting the inflater attach it, optionally adds
 * it to the parent, and passes the root to bind. bind resolves the five children in a fixed order
 * and creates the binding only when none is missing; otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import com.zenroza.zenroza.R;

public final class ItemCourseNoticeBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RView rvDot;

  @NonNull
  public final TextView tvReadContent;

  @NonNull
  public final TextView tvReadUser;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; each view field is assigned once here and never changes afterwards.
   */
  private ItemCourseNoticeBinding(@NonNull RLinearLayout rootView, @NonNull RView rvDot,
      @NonNull TextView tvReadContent, @NonNull TextView tvReadUser, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvDot = rvDot;
    this.tvReadContent = tvReadContent;
    this.tvReadUser = tvReadUser;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the item root instead of parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.item_course_notice, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseNoticeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run rv_dot, tv_read_content, tv_read_user, tv_time, tv_title. If both tv_time and
    // tv_title were absent, the message names only tv_time, because the block exits at the first
    // break.
    missingId: {
      id = R.id.rv_dot;
      RView rvDot = ViewBindings.findChildViewById(rootView, id);
      if (rvDot == null) {
        break missingId;
      }

      id = R.id.tv_read_content;
      TextView tvReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReadContent == null) {
        break missingId;
      }

      id = R.id.tv_read_user;
      TextView tvReadUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReadUser == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root is not an RLinearLayout.
      return new ItemCourseNoticeBinding((RLinearLayout) rootView, rvDot, tvReadContent,
          tvReadUser, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
