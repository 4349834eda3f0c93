/*
 * Holds typed references to the views of the activity_random_test_result layout, so a result
 * screen can fill in counts, timing, progress and the answer list without looking up views itself.
 * The inflate overloads create the tree, and bind resolves every required child by id. Once all
 * are found, bind hands them to the private constructor in a fixed argument order that must match
 * its parameter list. A binding is only produced when every listed view is present, so every
 * public field is non-null for the life of the instance.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CustomProgressBar;
import com.zenroza.zenroza.widget.DashLineView;

public final class ActivityRandomTestResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a LinearLayout; bind casts the given view to
   * this type only after all child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerHint1;

  @NonNull
  public final TextView answerHint2;

  @NonNull
  public final TextView answerHint3;

  @NonNull
  public final LinearLayout answerPromptLayout;

  @NonNull
  public final DashLineView dashLine;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RLinearLayout llBottom;

  /**
   * Declared as a FlexboxLayout, so the layout must use that class for this id, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FlexboxLayout llTopTitle;

  @NonNull
  public final CustomProgressBar progress;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RTextView rtvSubmit;

  @NonNull
  public final RTextView rtvTestAgain;

  @NonNull
  public final TextView tvErrorNum;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvTopTips;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private and assigned field by field. Adding a view means extending this parameter list, the
   * field set and the argument list in bind together, since same-typed neighbours such as the many
   * TextViews would compile even if swapped.
   */
  private ActivityRandomTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerHint1, @NonNull TextView answerHint2, @NonNull TextView answerHint3,
      @NonNull LinearLayout answerPromptLayout, @NonNull DashLineView dashLine,
      @NonNull FrameLayout flTop, @NonNull RLinearLayout llBottom,
      @NonNull FlexboxLayout llTopTitle, @NonNull CustomProgressBar progress,
      @NonNull RecyclerView recyclerview, @NonNull RTextView rtvSubmit,
      @NonNull RTextView rtvTestAgain, @NonNull TextView tvErrorNum, @NonNull TextView tvPercent,
      @NonNull TextView tvProgress, @NonNull TextView tvRightNum, @NonNull TextView tvTopTips,
      @NonNull TextView tvTotalNum, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.answerHint1 = answerHint1;
    this.answerHint2 = answerHint2;
    this.answerHint3 = answerHint3;
    this.answerPromptLayout = answerPromptLayout;
    this.dashLine = dashLine;
    this.flTop = flTop;
    this.llBottom = llBottom;
    this.llTopTitle = llTopTitle;
    this.progress = progress;
    this.recyclerview = recyclerview;
    this.rtvSubmit = rtvSubmit;
    this.rtvTestAgain = rtvTestAgain;
    this.tvErrorNum = tvErrorNum;
    this.tvPercent = tvPercent;
    this.tvProgress = tvProgress;
    this.tvRightNum = tvRightNum;
    this.tvTopTips = tvTopTips;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so root gets no parent LayoutParams and is not attached.
   */
  @NonNull
  public static ActivityRandomTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. parent only supplies LayoutParams, and the explicit addView below
    // keeps the returned root as this layout's top view.
    View root = inflater.inflate(R.layout.activity_random_test_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandomTestResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order, and the first absent view ends the block. If dash_line and
    // tv_percent were both missing, dash_line would be reported and tv_percent never checked.
    missingId: {
      id = R.id.answer_hint_1;
      TextView answerHint1 = ViewBindings.findChildViewById(rootView, id);
      if (answerHint1 == null) {
        break missingId;
      }

      id = R.id.answer_hint_2;
      TextView answerHint2 = ViewBindings.findChildViewById(rootView, id);
      if (answerHint2 == null) {
        break missingId;
      }

      id = R.id.answer_hint_3;
      TextView answerHint3 = ViewBindings.findChildViewById(rootView, id);
      if (answerHint3 == null) {
        break missingId;
      }

      id = R.id.answer_prompt_layout;
      LinearLayout answerPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerPromptLayout == null) {
        break missingId;
      }

      id = R.id.dash_line;
      DashLineView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RLinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      // findChildViewById is generic, so if the view with this id is of another class, this
      // assignment throws ClassCastException instead of breaking out as missing.
      FlexboxLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.rtv_test_again;
      RTextView rtvTestAgain = ViewBindings.findChildViewById(rootView, id);
      if (rtvTestAgain == null) {
        break missingId;
      }

      id = R.id.tv_error_num;
      TextView tvErrorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNum == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_right_num;
      TextView tvRightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNum == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException only once every child has been found.
      return new ActivityRandomTestResultBinding((LinearLayout) rootView, answerHint1, answerHint2,
          answerHint3, answerPromptLayout, dashLine, flTop, llBottom, llTopTitle, progress,
          recyclerview, rtvSubmit, rtvTestAgain, tvErrorNum, tvPercent, tvProgress, tvRightNum,
          tvTopTips, tvTotalNum, tvTotalTime);
    }
    // Reached only through break, with id holding the id of the lookup that returned null;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so code that wants to recover from a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
