/*
 * Holds typed references to the views of the item_test_question_index layout: a LinearLayout root
 * and one RTextView child. Both inflate overloads inflate the layout detached, add it to the
 * parent when asked, and then pass the root to bind. bind is also the entry point for a view
 * inflated elsewhere. It resolves the single required child by ID and fails fast when that child
 * is absent, so every instance holds non-null views.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ItemTestQuestionIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView rtvTestIndex;

  private ItemTestQuestionIndexBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView rtvTestIndex) {
    this.rootView = rootView;
    this.rtvTestIndex = rtvTestIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestQuestionIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestQuestionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_test_question_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestQuestionIndexBinding bind(@NonNull View rootView) {
    @NonNull RTextView rtvTestIndex = ViewBindings.findChildViewById(rootView, R.id.rtv_test_index);
    // A null result means the inflated layout has no view with this ID; the resource name is
    // fetched only so the exception message is readable.
    if (rtvTestIndex == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.rtv_test_index);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTestQuestionIndexBinding((LinearLayout) rootView, rtvTestIndex);
  }
}
