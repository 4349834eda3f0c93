/*
 * Wraps one inflated item_course_file layout, a LinearLayout holding two ImageViews, a
 * BGAProgressBar and three TextViews, so callers reach each view through a final field instead of
 * repeated lookups. Both inflate overloads end in bind, which looks up every required child by id,
 * throws on the first one absent, and only then calls the private constructor. A binding object is
 * therefore never built with a null view, and its references stay fixed for its life.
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

import com.zenroza.commoncore.widget.badgeview.BGAProgressBar;
import com.zenroza.zenroza.R;

public final class ItemCourseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownloadSuccess;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final BGAProgressBar progress;

  @NonNull
  public final TextView tvCourseFileName;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvSize;

  /**
   * Private so that bind is the only path that creates an instance, and only after all six
   * children were found.
   */
  private ItemCourseFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDownloadSuccess,
      @NonNull ImageView ivFileType, @NonNull BGAProgressBar progress,
      @NonNull TextView tvCourseFileName, @NonNull TextView tvFileType, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivDownloadSuccess = ivDownloadSuccess;
    this.ivFileType = ivFileType;
    this.progress = progress;
    this.tvCourseFileName = tvCourseFileName;
    this.tvFileType = tvFileType;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a parent, and because attach is
    // false nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root; with
    // attachToRoot false the inflater returns the item root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.item_course_file, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseFileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Any break leaves this block with id still naming the lookup that failed; reaching the return
    // is the only way out without an exception. For example, if tv_file_type is absent, lookups
    // stop there, tv_size is never tried, and the message ends with id/tv_file_type.
    missingId: {
      id = R.id.iv_download_success;
      ImageView ivDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.progress;
      BGAProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_course_file_name;
      TextView tvCourseFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ItemCourseFileBinding((LinearLayout) rootView, ivDownloadSuccess, ivFileType,
          progress, tvCourseFileName, tvFileType, tvSize);
    }
    // getResourceName turns the numeric id back into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
