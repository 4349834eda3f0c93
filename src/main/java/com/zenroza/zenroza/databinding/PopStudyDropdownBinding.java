/*
 * Binds the pop_study_dropdown layout: a LinearLayout root, which is also exposed as llytReport,
 * plus two TextViews found by ID. The inflate overloads inflate the layout and pass the root to
 * bind. bind throws with the resource name of the first absent TextView, or otherwise returns the
 * binding.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class PopStudyDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llytReport;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView writeComment;

  private PopStudyDropdownBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llytReport,
      @NonNull TextView share, @NonNull TextView writeComment) {
    this.rootView = rootView;
    this.llytReport = llytReport;
    this.share = share;
    this.writeComment = writeComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudyDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudyDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the view is added below and parent
    // must not be null.
    View root = inflater.inflate(R.layout.pop_study_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudyDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as llytReport, so getRoot and llytReport return the same object.
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException straight away.
      LinearLayout llytReport = (LinearLayout) rootView;
      // id is set before each lookup instead of inside the null branch, so at a break it already
      // holds the ID that was not found. If share is found and write_comment is not, id is
      // write_comment.
      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.write_comment;
      TextView writeComment = ViewBindings.findChildViewById(rootView, R.id.write_comment);
      if (writeComment == null) {
        break missingId;
      }

      return new PopStudyDropdownBinding((LinearLayout) rootView, llytReport, share, writeComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
