/*
 * Binds the chapter_hint_layout: a LinearLayout root holding two ImageViews, a RelativeLayout and
 * a TextView, found by close_bt, img_head, lyout_view and title_tv. inflate builds the tree, and
 * bind looks up the four ids in that order. bind stops at the first id that matches nothing and
 * throws a NullPointerException with its resource name. Only when all four are found does the
 * private constructor store them.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;

public final class ChapterHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RelativeLayout lyoutView;

  @NonNull
  public final TextView titleTv;

  private ChapterHintLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBt,
      @NonNull ImageView imgHead, @NonNull RelativeLayout lyoutView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.imgHead = imgHead;
    this.lyoutView = lyoutView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. The root is added to it below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.chapter_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterHintLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id still set to the lookup that failed. Reaching
    // the return inside the block is the only way to skip the throw.
    missingId: {
      id = R.id.close_bt;
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.img_head;
      // A view with this id whose type is not ImageView throws ClassCastException on assignment,
      // not the missing-view exception.
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.lyout_view;
      RelativeLayout lyoutView = ViewBindings.findChildViewById(rootView, id);
      if (lyoutView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ChapterHintLayoutBinding((LinearLayout) rootView, closeBt, imgHead, lyoutView,
          titleTv);
    }
    // Example: if close_bt and img_head are found but lyout_view is not, the message carries the
    // resource name of R.id.lyout_view and title_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
