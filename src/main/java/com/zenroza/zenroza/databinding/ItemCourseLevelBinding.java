/*
 * Binds the item_course_level layout: a LinearLayout root, also exposed as llCustom, and one
 * BLTextView found by id. bind casts the root first, then looks up tv_hot_content and either
 * builds the binding or throws a NullPointerException naming that id.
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

import com.noober.background.view.BLTextView;
import com.zenroza.zenroza.R;

public final class ItemCourseLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the view returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final BLTextView tvHotContent;

  private ItemCourseLevelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCustom,
      @NonNull BLTextView tvHotContent) {
    this.rootView = rootView;
    this.llCustom = llCustom;
    this.tvHotContent = tvHotContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_level, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseLevelBinding bind(@NonNull View rootView) {
    // The root layout itself is exposed as llCustom.
    LinearLayout llCustom = (LinearLayout) rootView;

    int id;
    // Only one lookup happens, so a thrown message here always names tv_hot_content; a root that
    // is not a LinearLayout has already failed with ClassCastException at the cast above.
    missingId: {
      id = R.id.tv_hot_content;
      BLTextView tvHotContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContent == null) {
        break missingId;
      }

      // The root reference is passed twice, as rootView and as llCustom.
      return new ItemCourseLevelBinding((LinearLayout) rootView, llCustom, tvHotContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
