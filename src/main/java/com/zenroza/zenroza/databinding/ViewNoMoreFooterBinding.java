/*
 * Binds a layout whose root is itself the only bound view, a TextView, so bind does no child
 * lookup and cannot fail on a missing id. It throws only when the root is null or is not a
 * TextView, and both inflate overloads go through bind like the other bindings do.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenroza.zenroza.R;

public final class ViewNoMoreFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNoMore;

  /**
   * Both fields end up pointing at the same TextView object, so getRoot() and tvNoMore are
   * interchangeable.
   */
  private ViewNoMoreFooterBinding(@NonNull TextView rootView, @NonNull TextView tvNoMore) {
    this.rootView = rootView;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoMoreFooterBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, because casting null does not throw,
    // and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the tvNoMore text view.
    TextView tvNoMore = (TextView) rootView;

    // If the layout's root is not a TextView, the cast above has already thrown
    // ClassCastException.
    return new ViewNoMoreFooterBinding((TextView) rootView, tvNoMore);
  }
}
