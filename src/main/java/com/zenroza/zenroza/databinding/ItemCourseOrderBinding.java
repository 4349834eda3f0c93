/*
 * Binds one item_course_order layout, an RLinearLayout root holding a DashLineView, two
 * RTextViews, a RecyclerView and four TextViews. Callers inflate through either overload, which
 * hands the item root to bind; bind looks up all eight children by id, stops at the first one
 * missing and throws a NullPointerException with its name, and otherwise passes them to the
 * private constructor. This class only stores the RecyclerView reference and sets no adapter or
 * layout manager on it.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.DashLineView;

public final class ItemCourseOrderBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final DashLineView dashLine;

  @NonNull
  public final RTextView rtvPay;

  @NonNull
  public final RTextView rtvShare;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind after all eight lookups have returned non-null views.
   */
  private ItemCourseOrderBinding(@NonNull RLinearLayout rootView,
      @NonNull DashLineView dashLine, @NonNull RTextView rtvPay, @NonNull RTextView rtvShare,
      @NonNull RecyclerView rvCourse, @NonNull TextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dashLine = dashLine;
    this.rtvPay = rtvPay;
    this.rtvShare = rtvShare;
    this.rvCourse = rvCourse;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than parent, which is what bind
    // must receive; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_course_order, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseOrderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Eight lookups run in field order; a layout lacking rtv_share, for example, makes the block
    // exit after dash_line and rtv_pay were found, and the message then names rtv_share.
    missingId: {
      id = R.id.dash_line;
      DashLineView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.rtv_pay;
      RTextView rtvPay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPay == null) {
        break missingId;
      }

      id = R.id.rtv_share;
      RTextView rtvShare = ViewBindings.findChildViewById(rootView, id);
      if (rtvShare == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // The cast throws ClassCastException if the root is not an RLinearLayout, even after every
      // child was found.
      return new ItemCourseOrderBinding((RLinearLayout) rootView, dashLine, rtvPay, rtvShare,
          rvCourse, tvPrice, tvStatus, tvTime, tvTitle);
    }
    // Resolves the failing id to its resource name, so the message ends with something like
    // id/rtv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
