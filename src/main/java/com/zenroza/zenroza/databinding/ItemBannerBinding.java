/*
 * Wraps the item_banner layout, whose only view is an RImageView root. inflate inflates it
 * detached, adds it to a parent when asked, and calls bind, which needs no id lookup: the root
 * itself serves as both getRoot and rivBanner.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RImageView;
import com.zenroza.zenroza.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final RImageView rootView;

  @NonNull
  public final RImageView rivBanner;

  private ItemBannerBinding(@NonNull RImageView rootView, @NonNull RImageView rivBanner) {
    this.rootView = rootView;
    this.rivBanner = rivBanner;
  }

  @Override
  @NonNull
  public RImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only check is that a root view was supplied.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The banner image is the root, not a child, so it is cast rather than searched for; a root of
    // another type throws ClassCastException.
    RImageView rivBanner = (RImageView) rootView;

    // getRoot and rivBanner both return this one view.
    return new ItemBannerBinding((RImageView) rootView, rivBanner);
  }
}
