/*
 * Gives typed access to the five views of the pop_jump_test_question layout under an RLinearLayout
 * root: an REditText, an ImageView, an RTextView and two TextViews. Both inflate overloads inflate
 * the layout and hand the root to bind. bind resolves every child by ID before building the
 * object, so a finished binding never has a null field. The constructor is private, so instances
 * come only through inflate or bind.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class PopJumpTestQuestionBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final REditText etPage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final RTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private PopJumpTestQuestionBinding(@NonNull RLinearLayout rootView, @NonNull REditText etPage,
      @NonNull ImageView ivBack, @NonNull TextView tvCount, @NonNull RTextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPage = etPage;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopJumpTestQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, which the caller can later add to a container or hand to a dialog
    // or popup directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopJumpTestQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the inflater's caller here so that the bound root is always the
    // inflated layout's own root view. With parent null and attachToParent false, the view stays
    // detached; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.pop_jump_test_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopJumpTestQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup is checked before the next one runs. With et_page present and iv_back missing,
    // the break leaves id set to iv_back, and the later checks for tv_count, tv_sure and tv_title
    // never run.
    missingId: {
      REditText etPage = ViewBindings.findChildViewById(rootView, R.id.et_page);
      if (etPage == null) {
        id = R.id.et_page;
        break missingId;
      }

      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        id = R.id.tv_count;
        break missingId;
      }

      RTextView tvSure = ViewBindings.findChildViewById(rootView, R.id.tv_sure);
      if (tvSure == null) {
        id = R.id.tv_sure;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if
      // rootView is not an RLinearLayout, so a root view from a different layout type is rejected
      // here.
      return new PopJumpTestQuestionBinding((RLinearLayout) rootView, etPage, ivBack, tvCount,
          tvSure, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the message
    // shows a readable view name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
