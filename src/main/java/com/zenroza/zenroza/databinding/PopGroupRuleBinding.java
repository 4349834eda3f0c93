/*
 * Binds the pop_group_rule layout to typed fields: an RLinearLayout root that holds an RTextView
 * and a TextView. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by ID and throws on the first one that is absent; otherwise it returns a holder
 * whose final fields replace repeated view lookups.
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
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class PopGroupRuleBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView rtvSure;

  @NonNull
  public final TextView tvContent;

  private PopGroupRuleBinding(@NonNull RLinearLayout rootView, @NonNull RTextView rtvSure,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.rtvSure = rtvSure;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGroupRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGroupRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand below, so a supplied
    // parent still shapes the root's layout parameters. Passing attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.pop_group_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGroupRuleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first gap, so if both rtv_sure and tv_content are
    // absent, only rtv_sure is named.
    missingId: {
      RTextView rtvSure = ViewBindings.findChildViewById(rootView, R.id.rtv_sure);
      if (rtvSure == null) {
        id = R.id.rtv_sure;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      return new PopGroupRuleBinding((RLinearLayout) rootView, rtvSure, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
