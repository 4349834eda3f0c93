/*
 * Gives typed access to the course file pop layout's RecyclerView, RTextView and TextView under a
 * LinearLayout root. The inflate overloads inflate the layout and hand the root to bind, and bind
 * can also wrap a view that is already inflated. bind only calls the constructor after all three
 * children are found, so every public field is non-null.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class LayoutCourseFilePopBinding implements ViewBinding {
  /**
   * The root view, cast from bind's argument and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RTextView rtvCancel;

  @NonNull
  public final TextView tvNoFile;

  private LayoutCourseFilePopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull RTextView rtvCancel, @NonNull TextView tvNoFile) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rtvCancel = rtvCancel;
    this.tvNoFile = tvNoFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseFilePopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseFilePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only lets the inflater build layout params, and
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_course_file_pop, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseFilePopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A null lookup breaks out past the return, and id keeps the failing ID; if recyclerview and
    // rtv_cancel are found but tv_no_file is not, the exception names tv_no_file.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rtv_cancel;
      RTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.tv_no_file;
      TextView tvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFile == null) {
        break missingId;
      }

      // Throws ClassCastException if bind's argument is not a LinearLayout.
      return new LayoutCourseFilePopBinding((LinearLayout) rootView, recyclerview, rtvCancel,
          tvNoFile);
    }
    // Converts the failing ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
