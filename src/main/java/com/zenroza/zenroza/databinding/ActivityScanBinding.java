/*
 * Binds a scan screen whose LinearLayout root holds a RelativeLayout back area and a ZXingView
 * scanner. inflate builds R.layout.activity_scan and passes the root to bind. bind requires both
 * views and throws naming whichever is missing first, with rl_back checked before scan_view.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zenroza.zenroza.R;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Returned by getRoot; rlBack and scanView are found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ZXingView scanView;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBack,
      @NonNull ZXingView scanView) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the root is added to parent at most once; attaching
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.scan_view;
      // A view under scan_view that is not a ZXingView makes this assignment throw
      // ClassCastException instead of breaking.
      ZXingView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      return new ActivityScanBinding((LinearLayout) rootView, rlBack, scanView);
    }
    // Example: if rl_back is absent, id still holds rl_back, so scan_view is never looked up and
    // the message names rl_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
