/*
 * Binds the views of the activity_paper_test_result layout to typed final fields, so callers reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks up each of 29 child views by id in a fixed order and passes them,
 * with the root, to the private constructor. If any lookup returns null, bind stops there and
 * throws a NullPointerException naming that id, so a returned instance has every field set.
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
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CustomProgressBar;
import com.zenroza.zenroza.widget.DashLineView;

/**
 * Instances are immutable holders: every view reference is fixed at construction, and getRoot
 * serves the ViewBinding contract.
 */
public final class ActivityPaperTestResultBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once bind succeeds, since each comes from one
   * findChildViewById lookup that must not return null.
   */
  @NonNull
  public final TextView answerHint1;

  @NonNull
  public final TextView answerHint2;

  @NonNull
  public final TextView answerHint3;

  @NonNull
  public final LinearLayout answerPromptLayout;

  @NonNull
  public final DashLineView dvLine;

  @NonNull
  public final FrameLayout flTopView;

  @NonNull
  public final LinearLayout llScoreInfo;

  @NonNull
  public final LinearLayout llSubmitBottom;

  @NonNull
  public final LinearLayout llSubmitTop;

  /**
   * The declared type decides the check in bind: findChildViewById is generic, so the found view
   * is cast to RRelativeLayout on assignment, and a view of another class under ll_test_info fails
   * with ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final RRelativeLayout llTestInfo;

  @NonNull
  public final FlexboxLayout llTopTitle;

  @NonNull
  public final CustomProgressBar progress;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RLinearLayout rlBottomView;

  @NonNull
  public final RTextView rtvSubmit;

  @NonNull
  public final RTextView rtvSubmitBottom;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvErrorNum;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvTestInfo;

  @NonNull
  public final TextView tvTopTips;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so bind is the only way to build an instance; it stores references with no checks.
   * Many parameters share the TextView type, so a misordered argument still compiles and silently
   * binds the wrong view.
   */
  private ActivityPaperTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerHint1, @NonNull TextView answerHint2, @NonNull TextView answerHint3,
      @NonNull LinearLayout answerPromptLayout, @NonNull DashLineView dvLine,
      @NonNull FrameLayout flTopView, @NonNull LinearLayout llScoreInfo,
      @NonNull LinearLayout llSubmitBottom, @NonNull LinearLayout llSubmitTop,
      @NonNull RRelativeLayout llTestInfo, @NonNull FlexboxLayout llTopTitle,
      @NonNull CustomProgressBar progress, @NonNull RecyclerView recyclerview,
      @NonNull RLinearLayout rlBottomView, @NonNull RTextView rtvSubmit,
      @NonNull RTextView rtvSubmitBottom, @NonNull TextView tvAverage, @NonNull TextView tvErrorNum,
      @NonNull TextView tvMax, @NonNull TextView tvMyScore, @NonNull TextView tvPercent,
      @NonNull TextView tvProgress, @NonNull TextView tvRank, @NonNull TextView tvRightNum,
      @NonNull TextView tvTestInfo, @NonNull TextView tvTopTips, @NonNull TextView tvTotalNum,
      @NonNull TextView tvTotalScore, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.answerHint1 = answerHint1;
    this.answerHint2 = answerHint2;
    this.answerHint3 = answerHint3;
    this.answerPromptLayout = answerPromptLayout;
    this.dvLine = dvLine;
    this.flTopView = flTopView;
    this.llScoreInfo = llScoreInfo;
    this.llSubmitBottom = llSubmitBottom;
    this.llSubmitTop = llSubmitTop;
    this.llTestInfo = llTestInfo;
    this.llTopTitle = llTopTitle;
    this.progress = progress;
    this.recyclerview = recyclerview;
    this.rlBottomView = rlBottomView;
    this.rtvSubmit = rtvSubmit;
    this.rtvSubmitBottom = rtvSubmitBottom;
    this.tvAverage = tvAverage;
    this.tvErrorNum = tvErrorNum;
    this.tvMax = tvMax;
    this.tvMyScore = tvMyScore;
    this.tvPercent = tvPercent;
    this.tvProgress = tvProgress;
    this.tvRank = tvRank;
    this.tvRightNum = tvRightNum;
    this.tvTestInfo = tvTestInfo;
    this.tvTopTips = tvTopTips;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build the root's layout params for.
   */
  @NonNull
  public static ActivityPaperTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ActivityPaperTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for it, while false keeps the return
    // value the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_paper_test_result, parent, false);
    // Attachment happens before bind, so if bind then throws, the inflated view stays added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids. The lookups stop at the first missing id, and
   * only then is the error message built.
   */
  @NonNull
  public static ActivityPaperTestResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while success returns
    // from inside, so the code after the block runs only on failure. Every break follows an
    // assignment to id, which keeps id definitely assigned there; a new lookup must set id before
    // its null check.
    missingId: {
      // Order decides what is reported. If answer_hint_1 and answer_hint_2 are found but
      // answer_hint_3 is not, id still holds R.id.answer_hint_3 at the break, and the message
      // names it even if later views are missing too.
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

      id = R.id.dv_line;
      DashLineView dvLine = ViewBindings.findChildViewById(rootView, id);
      if (dvLine == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      id = R.id.ll_score_info;
      LinearLayout llScoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llScoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_submit_bottom;
      LinearLayout llSubmitBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitBottom == null) {
        break missingId;
      }

      id = R.id.ll_submit_top;
      LinearLayout llSubmitTop = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitTop == null) {
        break missingId;
      }

      id = R.id.ll_test_info;
      RRelativeLayout llTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTestInfo == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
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

      id = R.id.rl_bottom_view;
      RLinearLayout rlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomView == null) {
        break missingId;
      }

      id = R.id.rtv_submit;
      RTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.rtv_submit_bottom;
      RTextView rtvSubmitBottom = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmitBottom == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_error_num;
      TextView tvErrorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNum == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView tvMyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyScore == null) {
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

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_right_num;
      TextView tvRightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNum == null) {
        break missingId;
      }

      id = R.id.tv_test_info;
      TextView tvTestInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTestInfo == null) {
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

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The cast then throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityPaperTestResultBinding((LinearLayout) rootView, answerHint1, answerHint2,
          answerHint3, answerPromptLayout, dvLine, flTopView, llScoreInfo, llSubmitBottom,
          llSubmitTop, llTestInfo, llTopTitle, progress, recyclerview, rlBottomView, rtvSubmit,
          rtvSubmitBottom, tvAverage, tvErrorNum, tvMax, tvMyScore, tvPercent, tvProgress, tvRank,
          tvRightNum, tvTestInfo, tvTopTips, tvTotalNum, tvTotalScore, tvTotalTime);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/tv_total_time when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout and binding that are out of step fail here at bind time, not later at first use of
    // a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
