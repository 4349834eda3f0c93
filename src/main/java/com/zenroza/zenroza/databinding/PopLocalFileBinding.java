/*
 * Wraps the pop_local_file layout: a LinearLayout root with four TextViews, exposed as final
 * fields. Either inflate overload inflates the layout and passes it to bind. bind checks the four
 * IDs in a fixed order and, if all are found, casts the root and builds the binding. A missing
 * view ends in a NullPointerException that names the resource instead of a null field appearing
 * later.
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

public final class PopLocalFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRemove;

  private PopLocalFileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFileName, @NonNull TextView tvMore, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFileName = tvFileName;
    this.tvMore = tvMore;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLocalFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLocalFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned root equal to the layout's root; when
    // attachToParent is true, addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_local_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLocalFileBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block acts as an early exit: any failed lookup records its ID and breaks out to
    // the exception below. The order tv_cancel, tv_file_name, tv_more, tv_remove decides which ID
    // is reported when several are absent.
    missingId: {
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }

      TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tv_file_name);
      if (tvFileName == null) {
        id = R.id.tv_file_name;
        break missingId;
      }

      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
      if (tvMore == null) {
        id = R.id.tv_more;
        break missingId;
      }

      TextView tvRemove = ViewBindings.findChildViewById(rootView, R.id.tv_remove);
      if (tvRemove == null) {
        id = R.id.tv_remove;
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a view of another type throws
      // ClassCastException after all four lookups have already passed.
      return new PopLocalFileBinding((LinearLayout) rootView, tvCancel, tvFileName, tvMore,
          tvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
