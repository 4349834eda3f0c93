/*
 * Binds the activity_test_library_detail layout to fifteen typed child views plus its LinearLayout
 * root. The children include three RLinearLayout containers, three RTextView views, several plain
 * TextView views, a header LinearLayout and one untyped View. inflate builds the tree from the
 * layout resource and always hands it to bind. bind resolves every id in alphabetical order of id
 * name and either returns a fully populated binding or throws for the first id it could not find.
 * No field can be null afterwards, since the constructor is reached only when every lookup has
 * succeeded.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class ActivityTestLibraryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as RLinearLayout, so the view with id ll_paper must be that class or a subclass; the
   * same applies to llRandom and llSequence.
   */
  @NonNull
  public final RLinearLayout llPaper;

  @NonNull
  public final RLinearLayout llRandom;

  @NonNull
  public final RLinearLayout llSequence;

  /**
   * The three rtv fields are RTextView, not plain TextView, so they keep that library type's API.
   */
  @NonNull
  public final RTextView rtvToPaper;

  @NonNull
  public final RTextView rtvToRandomTest;

  @NonNull
  public final RTextView rtvToSequenceTest;

  /**
   * A LinearLayout found by id below the root, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRandomProgress;

  @NonNull
  public final TextView tvReelSum;

  @NonNull
  public final TextView tvUserNum;

  /**
   * Held as a bare View, so any view type carrying the id view_top_bg satisfies the lookup.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Many parameters share a type, so arguments passed in the wrong order, such as two TextView
   * references swapped, would still compile but bind the wrong views; the call in bind must keep
   * this order.
   */
  private ActivityTestLibraryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RLinearLayout llPaper, @NonNull RLinearLayout llRandom,
      @NonNull RLinearLayout llSequence, @NonNull RTextView rtvToPaper,
      @NonNull RTextView rtvToRandomTest, @NonNull RTextView rtvToSequenceTest,
      @NonNull LinearLayout topContainer, @NonNull TextView tvCateName, @NonNull TextView tvNum,
      @NonNull TextView tvProgress, @NonNull TextView tvRandomProgress,
      @NonNull TextView tvReelSum, @NonNull TextView tvUserNum, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llPaper = llPaper;
    this.llRandom = llRandom;
    this.llSequence = llSequence;
    this.rtvToPaper = rtvToPaper;
    this.rtvToRandomTest = rtvToRandomTest;
    this.rtvToSequenceTest = rtvToSequenceTest;
    this.topContainer = topContainer;
    this.tvCateName = tvCateName;
    this.tvNum = tvNum;
    this.tvProgress = tvProgress;
    this.tvRandomProgress = tvRandomProgress;
    this.tvReelSum = tvReelSum;
    this.tvUserNum = tvUserNum;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLibraryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root is detached and its layout_ attributes have
    // nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLibraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step; the root is added to it below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_library_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLibraryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, and success returns from inside this block, so the code after the
    // block runs only on a break.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_paper;
      RLinearLayout llPaper = ViewBindings.findChildViewById(rootView, id);
      if (llPaper == null) {
        break missingId;
      }

      id = R.id.ll_random;
      RLinearLayout llRandom = ViewBindings.findChildViewById(rootView, id);
      if (llRandom == null) {
        break missingId;
      }

      id = R.id.ll_sequence;
      RLinearLayout llSequence = ViewBindings.findChildViewById(rootView, id);
      if (llSequence == null) {
        break missingId;
      }

      id = R.id.rtv_to_paper;
      RTextView rtvToPaper = ViewBindings.findChildViewById(rootView, id);
      if (rtvToPaper == null) {
        break missingId;
      }

      id = R.id.rtv_to_random_test;
      RTextView rtvToRandomTest = ViewBindings.findChildViewById(rootView, id);
      if (rtvToRandomTest == null) {
        break missingId;
      }

      id = R.id.rtv_to_sequence_test;
      RTextView rtvToSequenceTest = ViewBindings.findChildViewById(rootView, id);
      if (rtvToSequenceTest == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_cate_name;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_random_progress;
      TextView tvRandomProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomProgress == null) {
        break missingId;
      }

      id = R.id.tv_reel_sum;
      TextView tvReelSum = ViewBindings.findChildViewById(rootView, id);
      if (tvReelSum == null) {
        break missingId;
      }

      id = R.id.tv_user_num;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all fifteen children are known to exist.
      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child has been found.
      return new ActivityTestLibraryDetailBinding((LinearLayout) rootView, ivBack, llPaper,
          llRandom, llSequence, rtvToPaper, rtvToRandomTest, rtvToSequenceTest, topContainer,
          tvCateName, tvNum, tvProgress, tvRandomProgress, tvReelSum, tvUserNum, viewTopBg);
    }
    // Only the first missing view is named: if both tv_num and tv_user_num are absent, the message
    // ends in id/tv_num because that id is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
