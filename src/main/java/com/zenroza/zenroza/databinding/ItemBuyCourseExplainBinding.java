/*
 * Wraps the item_buy_course_explain layout in typed fields for its two text views. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the two required views by
 * id and builds the binding, or throws if one is absent. The constructor is private, so instances
 * come only from bind and each field is set once.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ItemBuyCourseExplainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainSort;

  private ItemBuyCourseExplainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvExplain, @NonNull TextView tvExplainSort) {
    this.rootView = rootView;
    this.tvExplain = tvExplain;
    this.tvExplainSort = tvExplainSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCourseExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCourseExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the view is attached by
    // hand below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_buy_course_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCourseExplainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view that was
    // missing. If tv_explain exists but tv_explain_sort does not, the message ends with a name of
    // the form package:id/tv_explain_sort.
    missingId: {
      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_explain_sort;
      TextView tvExplainSort = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainSort == null) {
        break missingId;
      }

      return new ItemBuyCourseExplainBinding((RelativeLayout) rootView, tvExplain, tvExplainSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
