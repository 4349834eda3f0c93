/*
 * Holds the views of the pop_sure_publish layout: the iv_sure image and the tv_need_audit and
 * tv_title texts, under a LinearLayout root. Both inflate overloads load the layout and pass its
 * root to bind. bind looks the three up in that order and returns a binding only when all are
 * found, or throws a NullPointerException naming the first one missing.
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

import com.zenroza.zenroza.R;

public final class PopSurePublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final TextView tvNeedAudit;

  @NonNull
  public final TextView tvTitle;

  private PopSurePublishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSure,
      @NonNull TextView tvNeedAudit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSure = ivSure;
    this.tvNeedAudit = tvNeedAudit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSurePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSurePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_sure_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSurePublishBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a failed lookup leaves it holding the ID to report. If iv_sure is
    // missing, the message names iv_sure whatever else is absent.
    int id;
    missingId: {
      id = R.id.iv_sure;
      ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.tv_need_audit;
      TextView tvNeedAudit = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedAudit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root must itself be a LinearLayout for
      // this cast.
      return new PopSurePublishBinding((LinearLayout) rootView, ivSure, tvNeedAudit, tvTitle);
    }
    // Only a break out of the block leads here. getResourceName makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
