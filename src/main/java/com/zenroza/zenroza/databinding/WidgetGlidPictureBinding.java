/*
 * Wraps the widget_glid_picture layout: a RelativeLayout root containing one CustomRecyclerView.
 * inflate builds the tree and hands the root to bind. bind requires only rv_picture and throws a
 * NullPointerException with that ID's resource name when it is absent.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CustomRecyclerView;

public final class WidgetGlidPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView rvPicture;

  private WidgetGlidPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView rvPicture) {
    this.rootView = rootView;
    this.rvPicture = rvPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGlidPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGlidPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_glid_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGlidPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is cast to CustomRecyclerView when assigned, so a plain RecyclerView under this
      // ID throws ClassCastException.
      CustomRecyclerView rvPicture = ViewBindings.findChildViewById(rootView, R.id.rv_picture);
      if (rvPicture == null) {
        id = R.id.rv_picture;
        break missingId;
      }

      // The root is cast after the lookup, so a missing rv_picture is reported before a root that
      // is not a RelativeLayout.
      return new WidgetGlidPictureBinding((RelativeLayout) rootView, rvPicture);
    }
    // Turns the recorded ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
