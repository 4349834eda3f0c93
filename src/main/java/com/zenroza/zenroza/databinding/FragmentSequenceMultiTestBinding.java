/*
 * Binds the fragment_sequence_multi_test layout, whose root is a RelativeLayout, to fourteen typed
 * fields. The fields include a MathView, a NoLevelVerticalSplitLayout, a ViewPager2, a
 * RecyclerView and several TextViews and layouts. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up every id in a fixed order and breaks out at the first that
 * is absent, turning that id into a resource name for a NullPointerException. Instances come only
 * from bind, so every field of a returned binding is non-null.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FragmentSequenceMultiTestBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is never looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomContainer;

  /**
   * Declared as a FrameLayout; bind casts whatever view carries ll_submit to that type.
   */
  @NonNull
  public final FrameLayout llSubmit;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvIndex;

  /**
   * Declared as a MathView, not a TextView, so callers get MathView methods rather than TextView
   * ones.
   */
  @NonNull
  public final MathView tvProblem;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvReplyContainer;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The custom split layout from this app's widget package, found by the id vertical_split_layout.
   */
  @NonNull
  public final NoLevelVerticalSplitLayout verticalSplitLayout;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private; bind passes the fourteen found views in declaration order after every lookup
   * succeeded.
   */
  private FragmentSequenceMultiTestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomContainer,
      @NonNull FrameLayout llSubmit, @NonNull RecyclerView rvImage, @NonNull TextView tvCollect,
      @NonNull TextView tvCorrect, @NonNull TextView tvIndex, @NonNull MathView tvProblem,
      @NonNull TextView tvRemove, @NonNull TextView tvReplyContainer, @NonNull TextView tvShare,
      @NonNull TextView tvSubmit, @NonNull NoLevelVerticalSplitLayout verticalSplitLayout,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llBottomContainer = llBottomContainer;
    this.llSubmit = llSubmit;
    this.rvImage = rvImage;
    this.tvCollect = tvCollect;
    this.tvCorrect = tvCorrect;
    this.tvIndex = tvIndex;
    this.tvProblem = tvProblem;
    this.tvRemove = tvRemove;
    this.tvReplyContainer = tvReplyContainer;
    this.tvShare = tvShare;
    this.tvSubmit = tvSubmit;
    this.verticalSplitLayout = verticalSplitLayout;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSequenceMultiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSequenceMultiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is manual, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sequence_multi_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSequenceMultiTestBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so whichever lookup fails leaves its own id behind
      // for the error message.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      // findChildViewById is generic, so the cast to FrameLayout happens on assignment; a view of
      // another type throws ClassCastException here instead of breaking out.
      FrameLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      // Declared as a MathView; a plain TextView under tv_problem fails the cast on this
      // assignment.
      MathView tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_reply_container;
      TextView tvReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContainer == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.vertical_split_layout;
      // Lookups stop at the first failure: if rv_image and vertical_split_layout are both absent,
      // only rv_image is reported.
      NoLevelVerticalSplitLayout verticalSplitLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalSplitLayout == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found views; a root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new FragmentSequenceMultiTestBinding((RelativeLayout) rootView, llBottom,
          llBottomContainer, llSubmit, rvImage, tvCollect, tvCorrect, tvIndex, tvProblem, tvRemove,
          tvReplyContainer, tvShare, tvSubmit, verticalSplitLayout, viewpager2);
    }
    // For example, if only viewpager2 is missing, id still holds R.id.viewpager2, and
    // getResourceName gives a name of the form package:id/viewpager2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
