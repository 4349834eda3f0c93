/*
 * Binds the layout_comment_dialog_long_click_pop layout: a LinearLayout root with a nested
 * LinearLayout and five text views. bind resolves all six children before constructing the holder,
 * so the fields are never null once an instance exists. The inflate overloads only prepare the
 * view tree and hand its root to bind.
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

public final class LayoutCommentDialogLongClickPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReport;

  private LayoutCommentDialogLongClickPopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDel, @NonNull TextView tvCancel, @NonNull TextView tvCopy,
      @NonNull TextView tvDel, @NonNull TextView tvReply, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.llDel = llDel;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDel = tvDel;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentDialogLongClickPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentDialogLongClickPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. When attachToParent is true the root is added
    // afterwards, and bind still receives the root rather than the parent.
    View root = inflater.inflate(R.layout.layout_comment_dialog_long_click_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentDialogLongClickPopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow field order: ll_del, tv_cancel, tv_copy, tv_del, tv_reply, tv_report. Any
    // null breaks out of the block, so the constructor runs only when all six views were found.
    missingId: {
      id = R.id.ll_del;
      @NonNull LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      @NonNull TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      @NonNull TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_del;
      @NonNull TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      @NonNull TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_report;
      @NonNull TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Only the root is cast here; each child was already cast to its declared type when it was
      // assigned from findChildViewById.
      return new LayoutCommentDialogLongClickPopBinding((LinearLayout) rootView, llDel, tvCancel,
          tvCopy, tvDel, tvReply, tvReport);
    }
    // If tv_copy is missing, for example, the first two lookups succeed and the exception names
    // tv_copy's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
