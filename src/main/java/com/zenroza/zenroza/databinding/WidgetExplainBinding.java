/*
 * Wraps the widget_explain layout: a LinearLayout root with an RLinearLayout section, a
 * RecyclerView and a tips label. The inflate overloads build the tree and call bind. bind finds
 * the three children by ID and throws a NullPointerException naming the first one absent. Unlike
 * several sibling layouts, no field here aliases the root: llExplain is a distinct child found by
 * ID.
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

import com.ruffian.library.widget.RLinearLayout;
import com.zenroza.zenroza.R;

public final class WidgetExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RLinearLayout llExplain;

  @NonNull
  public final RecyclerView rvExplain;

  @NonNull
  public final TextView tvLabelApplyTips;

  private WidgetExplainBinding(@NonNull LinearLayout rootView, @NonNull RLinearLayout llExplain,
      @NonNull RecyclerView rvExplain, @NonNull TextView tvLabelApplyTips) {
    this.rootView = rootView;
    this.llExplain = llExplain;
    this.rvExplain = rvExplain;
    this.tvLabelApplyTips = tvLabelApplyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view below when asked. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up as a child rather than taken from the root, so ll_explain must exist below the
      // root.
      RLinearLayout llExplain = ViewBindings.findChildViewById(rootView, R.id.ll_explain);
      if (llExplain == null) {
        id = R.id.ll_explain;
        break missingId;
      }

      RecyclerView rvExplain = ViewBindings.findChildViewById(rootView, R.id.rv_explain);
      if (rvExplain == null) {
        id = R.id.rv_explain;
        break missingId;
      }

      TextView tvLabelApplyTips = ViewBindings.findChildViewById(rootView, R.id.tv_label_apply_tips);
      if (tvLabelApplyTips == null) {
        id = R.id.tv_label_apply_tips;
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a missing child is
      // reported before a root that is not a LinearLayout.
      return new WidgetExplainBinding((LinearLayout) rootView, llExplain, rvExplain,
          tvLabelApplyTips);
    }
    // Looks up the resource name of the recorded ID for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
