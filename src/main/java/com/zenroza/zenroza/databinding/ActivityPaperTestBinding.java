/*
 * Binds the five views of the paper test screen under a LinearLayout root: two ImageViews, two
 * TextViews and a ViewPager2. inflate creates the tree from R.layout.activity_paper_test and
 * delegates to bind. bind returns a binding only if all five ids resolve, and otherwise throws
 * naming the first one missing in lookup order.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenroza.zenroza.R;

public final class ActivityPaperTestBinding implements ViewBinding {
  /**
   * Backs getRoot; every public field is a descendant of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTestCard;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Both ImageView parameters and both TextView parameters are positional and share types, so
   * their order must match the order bind passes them.
   */
  private ActivityPaperTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTestCard, @NonNull TextView tvTimer, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTestCard = ivTestCard;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent is then honoured by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paper_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperTestBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the missing
    // view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_test_card;
      ImageView ivTestCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTestCard == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      // A view under viewpager2 that is not a ViewPager2 makes this assignment throw
      // ClassCastException instead of reaching the break.
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityPaperTestBinding((LinearLayout) rootView, ivBack, ivTestCard, tvTimer,
          tvTitle, viewpager2);
    }
    // Example: with tv_timer missing, the two ImageView lookups pass, the third breaks with id set
    // to tv_timer, and the message ends in id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
