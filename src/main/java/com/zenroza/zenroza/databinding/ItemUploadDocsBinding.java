/*
 * Binds the item_upload_docs layout: a LinearLayout root holding two image views, a BGAProgressBar
 * from the commoncore widget package, and two text views. The inflate methods build the tree and
 * pass its root to bind. bind resolves all five children and either returns a holder with final,
 * non-null fields or throws, naming the first ID it could not find.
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

public final class ItemUploadDocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final ImageView ivUploadSuccess;

  /**
   * This field is typed as the custom BGAProgressBar, and the generic findChildViewById result is
   * cast to that type on assignment in bind. A view of another class at this ID would therefore
   * fail with ClassCastException.
   */
  @NonNull
  public final BGAProgressBar progress;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvSize;

  private ItemUploadDocsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFileType,
      @NonNull ImageView ivUploadSuccess, @NonNull BGAProgressBar progress,
      @NonNull TextView tvDocName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivFileType = ivFileType;
    this.ivUploadSuccess = ivUploadSuccess;
    this.progress = progress;
    this.tvDocName = tvDocName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attachment, when
    // requested, is a separate addView call.
    View root = inflater.inflate(R.layout.item_upload_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadDocsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The block fixes the order of checks: iv_file_type, iv_upload_success, progress, tv_doc_name,
    // tv_size. The first null exits the block and leaves id on that view for the error below.
    missingId: {
      id = R.id.iv_file_type;
      @NonNull ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.iv_upload_success;
      @NonNull ImageView ivUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadSuccess == null) {
        break missingId;
      }

      id = R.id.progress;
      @NonNull BGAProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_doc_name;
      @NonNull TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      @NonNull TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemUploadDocsBinding((LinearLayout) rootView, ivFileType, ivUploadSuccess,
          progress, tvDocName, tvSize);
    }
    // Getting here means a lookup failed; if, say, progress was the first view absent, the message
    // names the progress ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
