/*
 * Wraps the gv_filter_image layout, whose root is a RelativeLayout holding a square photo
 * container, an image, a delete icon and a text label. The inflate overloads inflate detached,
 * optionally add the view to a parent, and pass it to bind, which looks up the four children by id
 * and either builds the holder or throws naming the first missing one.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.zenroza.commoncore.widget.SquareRelativeLayout;
import com.zenroza.zenroza.R;

public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RImageView fiv;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final SquareRelativeLayout srlPhoto;

  @NonNull
  public final TextView tvMaxThree;

  private GvFilterImageBinding(@NonNull RelativeLayout rootView, @NonNull RImageView fiv,
      @NonNull ImageView ivDel, @NonNull SquareRelativeLayout srlPhoto,
      @NonNull TextView tvMaxThree) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivDel = ivDel;
    this.srlPhoto = srlPhoto;
    this.tvMaxThree = tvMaxThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; attaching, if requested, is left to the
    // addView call below.
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    // With attachToParent true, parent must be non-null since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, leaving id set for the error message below.
    missingId: {
      // Lookups run in field order, so with several ids absent the first one checked here is the
      // one reported.
      id = R.id.fiv;
      RImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.srl_photo;
      SquareRelativeLayout srlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (srlPhoto == null) {
        break missingId;
      }

      id = R.id.tv_max_three;
      TextView tvMaxThree = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxThree == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new GvFilterImageBinding((RelativeLayout) rootView, fiv, ivDel, srlPhoto, tvMaxThree);
    }
    // getResourceName gives the id's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
