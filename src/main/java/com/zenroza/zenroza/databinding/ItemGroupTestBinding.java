/*
 * Binds the item_group_test layout, whose root is a NoLevelVerticalSplitLayout, to typed fields
 * for an image list, an index label, a MathView problem and a ViewPager2. Inflation always goes
 * through bind, which looks up the four children in order and throws on the first one that is
 * absent. A returned instance therefore never carries a null field. The root is kept private and
 * exposed only through getRoot.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroza.mathview.MathView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.NoLevelVerticalSplitLayout;

public final class ItemGroupTestBinding implements ViewBinding {
  @NonNull
  private final NoLevelVerticalSplitLayout rootView;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final MathView tvProblem;

  @NonNull
  public final ViewPager2 viewpager2;

  private ItemGroupTestBinding(@NonNull NoLevelVerticalSplitLayout rootView,
      @NonNull RecyclerView rvImage, @NonNull TextView tvIndex, @NonNull MathView tvProblem,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.rvImage = rvImage;
    this.tvIndex = tvIndex;
    this.tvProblem = tvProblem;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public NoLevelVerticalSplitLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the inflated item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_group_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // Lookup order is rv_image, tv_index, tv_problem, viewpager2; a layout lacking tv_problem
    // fails with id still set to tv_problem, and viewpager2 is never searched.
    missingId: {
      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      MathView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Casting to the custom split layout ties this binding to that root type; changing the XML
      // root without updating this class throws ClassCastException here.
      return new ItemGroupTestBinding((NoLevelVerticalSplitLayout) rootView, rvImage, tvIndex,
          tvProblem, viewpager2);
    }
    // Reached only through a break, so id holds the id assigned just before the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
