/*
 * Binds the course bottom bar layout, a LinearLayout root holding two RLinearLayout containers, an
 * RTextView and six TextViews. Callers either use an inflate overload, which inflates the layout
 * detached, attaches it only on request and then calls bind, or call bind on an existing root.
 * bind resolves all nine children by id in field order and throws on the first one it cannot find.
 * Any RLinearLayout or RTextView field is cast from the generic lookup, so the layout must declare
 * those exact classes.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;

public final class WidgetCourseBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RLinearLayout rlBuyDirect;

  @NonNull
  public final RLinearLayout rlBuyGroup;

  @NonNull
  public final RTextView rtvSign;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDirectBuyPrice;

  @NonNull
  public final TextView tvGroupBuyNum;

  @NonNull
  public final TextView tvGroupBuyPrice;

  @NonNull
  public final TextView tvTrialWatch;

  @NonNull
  public final TextView tvWriteComment;

  /**
   * Every argument has already passed a null check in bind, which is the only caller because the
   * constructor is private.
   */
  private WidgetCourseBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RLinearLayout rlBuyDirect, @NonNull RLinearLayout rlBuyGroup,
      @NonNull RTextView rtvSign, @NonNull TextView tvCollect, @NonNull TextView tvDirectBuyPrice,
      @NonNull TextView tvGroupBuyNum, @NonNull TextView tvGroupBuyPrice,
      @NonNull TextView tvTrialWatch, @NonNull TextView tvWriteComment) {
    this.rootView = rootView;
    this.rlBuyDirect = rlBuyDirect;
    this.rlBuyGroup = rlBuyGroup;
    this.rtvSign = rtvSign;
    this.tvCollect = tvCollect;
    this.tvDirectBuyPrice = tvDirectBuyPrice;
    this.tvGroupBuyNum = tvGroupBuyNum;
    this.tvGroupBuyPrice = tvGroupBuyPrice;
    this.tvTrialWatch = tvTrialWatch;
    this.tvWriteComment = tvWriteComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCourseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCourseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below is what attaches the view when it
    // is requested.
    View root = inflater.inflate(R.layout.widget_course_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCourseBottomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // The nine ids run from rl_buy_direct to tv_write_comment in field order; for example, if only
    // tv_trial_watch is missing, the first seven lookups succeed and the message names
    // tv_trial_watch.
    missingId: {
      id = R.id.rl_buy_direct;
      RLinearLayout rlBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyDirect == null) {
        break missingId;
      }

      id = R.id.rl_buy_group;
      RLinearLayout rlBuyGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyGroup == null) {
        break missingId;
      }

      id = R.id.rtv_sign;
      // The assignment casts the found view to RTextView, so a view with this id of another class
      // throws ClassCastException, not the missing-view exception.
      RTextView rtvSign = ViewBindings.findChildViewById(rootView, id);
      if (rtvSign == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_direct_buy_price;
      TextView tvDirectBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_group_buy_num;
      TextView tvGroupBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBuyNum == null) {
        break missingId;
      }

      id = R.id.tv_group_buy_price;
      TextView tvGroupBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_trial_watch;
      TextView tvTrialWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialWatch == null) {
        break missingId;
      }

      id = R.id.tv_write_comment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new WidgetCourseBottomBinding((LinearLayout) rootView, rlBuyDirect, rlBuyGroup,
          rtvSign, tvCollect, tvDirectBuyPrice, tvGroupBuyNum, tvGroupBuyPrice, tvTrialWatch,
          tvWriteComment);
    }
    // The id recorded by the failed step becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
