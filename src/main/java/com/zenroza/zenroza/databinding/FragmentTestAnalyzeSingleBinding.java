/*
 * Wraps the inflated fragment_test_analyze_single layout and hands out typed references to its
 * views, with a LinearLayout as root. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and only then builds the holder through the private
 * constructor. A caller gets either a binding in which every public view field is set, or a
 * NullPointerException naming the first id that could not be found. The instance holds nothing but
 * these final references, set once in the constructor.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenroza.mathview.MathView;
import com.zenroza.zenroza.R;

/**
 * Immutable holder of views; each public field points into the tree returned by getRoot and is
 * filled only through bind, the sole caller of the private constructor.
 */
public final class FragmentTestAnalyzeSingleBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts the supplied view to LinearLayout, so a layout whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space answerSpace;

  @NonNull
  public final LinearLayout llNewAnswerArea;

  @NonNull
  public final LinearLayout llOtherTypeAnswerArea;

  @NonNull
  public final LinearLayout llOtherTypeAnswerResult;

  /**
   * Unlike its LinearLayout siblings, typed as LinearLayoutCompat, so the lookup in bind yields
   * that class for this id.
   */
  @NonNull
  public final LinearLayoutCompat llOtherTypeDoResult;

  @NonNull
  public final LinearLayout llOtherTypeRightAnswer;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelectAnswerArea;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RTextView rtvError;

  @NonNull
  public final RTextView rtvMyAnswer;

  @NonNull
  public final RTextView rtvRight;

  @NonNull
  public final RecyclerView rvAnswerImage;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvMyAnswer;

  @NonNull
  public final RecyclerView rvRightAnswer;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOtherTypeRightAnswer;

  @NonNull
  public final TextView tvQuestionIndex;

  /**
   * Unlike the other tv-prefixed fields, typed as MathView, so the lookup in bind yields that
   * class for this id.
   */
  @NonNull
  public final MathView tvQuestionTitle;

  @NonNull
  public final TextView tvReplyContainer;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final RView viewComment;

  /**
   * Private, so instances come only from bind after each view has been found non-null; it just
   * stores the references with no further checks.
   */
  private FragmentTestAnalyzeSingleBinding(@NonNull LinearLayout rootView,
      @NonNull Space answerSpace, @NonNull LinearLayout llNewAnswerArea,
      @NonNull LinearLayout llOtherTypeAnswerArea, @NonNull LinearLayout llOtherTypeAnswerResult,
      @NonNull LinearLayoutCompat llOtherTypeDoResult, @NonNull LinearLayout llOtherTypeRightAnswer,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSelectAnswerArea,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RTextView rtvError,
      @NonNull RTextView rtvMyAnswer, @NonNull RTextView rtvRight, @NonNull RecyclerView rvAnswerImage,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvImage,
      @NonNull RecyclerView rvMyAnswer, @NonNull RecyclerView rvRightAnswer,
      @NonNull TextView tvCollect, @NonNull TextView tvCommentNum, @NonNull TextView tvCorrect,
      @NonNull TextView tvDefault, @NonNull TextView tvMyAnswer, @NonNull TextView tvNew,
      @NonNull TextView tvOtherTypeRightAnswer, @NonNull TextView tvQuestionIndex,
      @NonNull MathView tvQuestionTitle, @NonNull TextView tvReplyContainer,
      @NonNull TextView tvRightAnswer, @NonNull TextView tvShare, @NonNull RView viewComment) {
    this.rootView = rootView;
    this.answerSpace = answerSpace;
    this.llNewAnswerArea = llNewAnswerArea;
    this.llOtherTypeAnswerArea = llOtherTypeAnswerArea;
    this.llOtherTypeAnswerResult = llOtherTypeAnswerResult;
    this.llOtherTypeDoResult = llOtherTypeDoResult;
    this.llOtherTypeRightAnswer = llOtherTypeRightAnswer;
    this.llParent = llParent;
    this.llSelectAnswerArea = llSelectAnswerArea;
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rtvError = rtvError;
    this.rtvMyAnswer = rtvMyAnswer;
    this.rtvRight = rtvRight;
    this.rvAnswerImage = rvAnswerImage;
    this.rvComment = rvComment;
    this.rvImage = rvImage;
    this.rvMyAnswer = rvMyAnswer;
    this.rvRightAnswer = rvRightAnswer;
    this.tvCollect = tvCollect;
    this.tvCommentNum = tvCommentNum;
    this.tvCorrect = tvCorrect;
    this.tvDefault = tvDefault;
    this.tvMyAnswer = tvMyAnswer;
    this.tvNew = tvNew;
    this.tvOtherTypeRightAnswer = tvOtherTypeRightAnswer;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvReplyContainer = tvReplyContainer;
    this.tvRightAnswer = tvRightAnswer;
    this.tvShare = tvShare;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; delegates with
   * attachToParent false.
   */
  @NonNull
  public static FragmentTestAnalyzeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestAnalyzeSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view. When attachment is
    // asked for, it is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_test_analyze_single, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly; layout params generated from parent during inflation are kept either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind is open to callers that inflated the layout themselves.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView by id and builds the binding; one missing view
   * aborts the whole bind with no partial result.
   */
  @NonNull
  public static FragmentTestAnalyzeSingleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw below with id still holding the id that failed.
    missingId: {
      // Lookups run in field order; if both rtv_error and tv_share were absent, the exception
      // names rtv_error because its check comes first.
      id = R.id.answer_space;
      // findChildViewById searches the descendants of rootView and returns null, rather than
      // throwing, when the id is absent.
      Space answerSpace = ViewBindings.findChildViewById(rootView, id);
      if (answerSpace == null) {
        break missingId;
      }

      id = R.id.ll_new_answer_area;
      LinearLayout llNewAnswerArea = ViewBindings.findChildViewById(rootView, id);
      if (llNewAnswerArea == null) {
        break missingId;
      }

      id = R.id.ll_other_type_answer_area;
      LinearLayout llOtherTypeAnswerArea = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTypeAnswerArea == null) {
        break missingId;
      }

      id = R.id.ll_other_type_answer_result;
      LinearLayout llOtherTypeAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTypeAnswerResult == null) {
        break missingId;
      }

      id = R.id.ll_other_type_do_result;
      LinearLayoutCompat llOtherTypeDoResult = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTypeDoResult == null) {
        break missingId;
      }

      id = R.id.ll_other_type_right_answer;
      LinearLayout llOtherTypeRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTypeRightAnswer == null) {
        break missingId;
      }

      // The root is taken as llParent directly instead of being searched for, because
      // findChildViewById scans only descendants; a non-LinearLayout root throws
      // ClassCastException at this cast.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_select_answer_area;
      LinearLayout llSelectAnswerArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAnswerArea == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rtv_error;
      RTextView rtvError = ViewBindings.findChildViewById(rootView, id);
      if (rtvError == null) {
        break missingId;
      }

      id = R.id.rtv_my_answer;
      RTextView rtvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rtvMyAnswer == null) {
        break missingId;
      }

      id = R.id.rtv_right;
      RTextView rtvRight = ViewBindings.findChildViewById(rootView, id);
      if (rtvRight == null) {
        break missingId;
      }

      id = R.id.rv_answer_image;
      RecyclerView rvAnswerImage = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerImage == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_my_answer;
      RecyclerView rvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvMyAnswer == null) {
        break missingId;
      }

      id = R.id.rv_right_answer;
      RecyclerView rvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_my_answer;
      TextView tvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_other_type_right_answer;
      TextView tvOtherTypeRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTypeRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_index;
      TextView tvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      MathView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_container;
      TextView tvReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContainer == null) {
        break missingId;
      }

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_comment;
      RView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // rootView is passed both as the root and, via llParent, as a field, so getRoot and llParent
      // return one object.
      return new FragmentTestAnalyzeSingleBinding((LinearLayout) rootView, answerSpace,
          llNewAnswerArea, llOtherTypeAnswerArea, llOtherTypeAnswerResult, llOtherTypeDoResult,
          llOtherTypeRightAnswer, llParent, llSelectAnswerArea, nestedScrollView, recyclerview,
          refreshLayout, rtvError, rtvMyAnswer, rtvRight, rvAnswerImage, rvComment, rvImage,
          rvMyAnswer, rvRightAnswer, tvCollect, tvCommentNum, tvCorrect, tvDefault, tvMyAnswer,
          tvNew, tvOtherTypeRightAnswer, tvQuestionIndex, tvQuestionTitle, tvReplyContainer,
          tvRightAnswer, tvShare, viewComment);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in something like id/tv_share rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the failing id appears; callers catching this exception have
    // no other way to tell which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
