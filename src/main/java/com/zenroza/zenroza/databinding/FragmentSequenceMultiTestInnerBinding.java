/*
 * Connects the views of the fragment_sequence_multi_test_inner layout to typed, non-null fields so
 * callers can reach them without their own lookups. The inflate overloads turn the layout into a
 * view tree and pass its root to bind. bind looks up each child by resource ID in a fixed order
 * and builds the object only when every lookup succeeds. If any view is absent, it throws a
 * NullPointerException naming the first missing ID. The root SmartRefreshLayout is held once
 * privately for getRoot and again in the public refreshLayout field.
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
import com.zenroza.base.databinding.CommonLineBinding;
import com.zenroza.mathview.MathView;
import com.zenroza.zenroza.R;

public final class FragmentSequenceMultiTestInnerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as refreshLayout, because bind passes one cast of
   * the root view to both parameters.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Space answerSpace;

  /**
   * Exposes the included line layout through its own binding class rather than as a raw View, so
   * its inner views are reached through that binding.
   */
  @NonNull
  public final CommonLineBinding commentLine;

  @NonNull
  public final LinearLayout llCommentFilter;

  @NonNull
  public final LinearLayout llNewAnswerArea;

  @NonNull
  public final LinearLayout llOtherTypeAnswerArea;

  @NonNull
  public final LinearLayout llOtherTypeAnswerResult;

  @NonNull
  public final LinearLayoutCompat llOtherTypeDoResult;

  @NonNull
  public final LinearLayout llOtherTypeRightAnswer;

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
  public final TextView tvCommentNum;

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
   * Despite its tv prefix, this field holds a MathView, not a TextView, and bind looks it up with
   * that type.
   */
  @NonNull
  public final MathView tvQuestionTitle;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final RView viewComment;

  /**
   * Only assigns fields and does no checking. Callers in this class pass views that bind has
   * already null-checked, with the root passed twice: once as rootView and once as refreshLayout.
   */
  private FragmentSequenceMultiTestInnerBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Space answerSpace, @NonNull CommonLineBinding commentLine,
      @NonNull LinearLayout llCommentFilter, @NonNull LinearLayout llNewAnswerArea,
      @NonNull LinearLayout llOtherTypeAnswerArea, @NonNull LinearLayout llOtherTypeAnswerResult,
      @NonNull LinearLayoutCompat llOtherTypeDoResult, @NonNull LinearLayout llOtherTypeRightAnswer,
      @NonNull LinearLayout llSelectAnswerArea, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RTextView rtvError, @NonNull RTextView rtvMyAnswer, @NonNull RTextView rtvRight,
      @NonNull RecyclerView rvAnswerImage, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvImage, @NonNull RecyclerView rvMyAnswer,
      @NonNull RecyclerView rvRightAnswer, @NonNull TextView tvCommentNum,
      @NonNull TextView tvDefault, @NonNull TextView tvMyAnswer, @NonNull TextView tvNew,
      @NonNull TextView tvOtherTypeRightAnswer, @NonNull TextView tvQuestionIndex,
      @NonNull MathView tvQuestionTitle, @NonNull TextView tvRightAnswer,
      @NonNull RView viewComment) {
    this.rootView = rootView;
    this.answerSpace = answerSpace;
    this.commentLine = commentLine;
    this.llCommentFilter = llCommentFilter;
    this.llNewAnswerArea = llNewAnswerArea;
    this.llOtherTypeAnswerArea = llOtherTypeAnswerArea;
    this.llOtherTypeAnswerResult = llOtherTypeAnswerResult;
    this.llOtherTypeDoResult = llOtherTypeDoResult;
    this.llOtherTypeRightAnswer = llOtherTypeRightAnswer;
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
    this.tvCommentNum = tvCommentNum;
    this.tvDefault = tvDefault;
    this.tvMyAnswer = tvMyAnswer;
    this.tvNew = tvNew;
    this.tvOtherTypeRightAnswer = tvOtherTypeRightAnswer;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvRightAnswer = tvRightAnswer;
    this.viewComment = viewComment;
  }

  /**
   * Gives the ViewBinding contract its root with the narrower SmartRefreshLayout type, so callers
   * can use refresh-layout methods without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * This suits callers that attach the view themselves, such as a fragment returning it from its
   * view-creation callback.
   */
  @NonNull
  public static FragmentSequenceMultiTestInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches to parent, then binds. Any missing view is reported by bind
   * after inflation, not here.
   */
  @NonNull
  public static FragmentSequenceMultiTestInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving the decision to attach to the next step.
    View root = inflater.inflate(R.layout.fragment_sequence_multi_test_inner, parent, false);
    // Attaching through addView here, rather than through the inflater, keeps the root as the
    // returned view. The inflater returns the parent instead when it attaches, and bind needs the
    // layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout, or one equivalent to it. The root must be a
   * SmartRefreshLayout because it is cast at two points, and a root of another type fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static FragmentSequenceMultiTestInnerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this labeled block and skips the return inside it, so
    // control reaches the throw below only when a view is missing. The lookup order is the order
    // of the field names, which decides which ID is reported when several are absent. For example,
    // if both rtv_error and tv_new are missing, id still holds R.id.rtv_error when the break
    // happens, and only that ID is named.
    missingId: {
      id = R.id.answer_space;
      Space answerSpace = ViewBindings.findChildViewById(rootView, id);
      if (answerSpace == null) {
        break missingId;
      }

      // The included layout is found as a plain View first, so this null check covers it the same
      // way as the other views before it is wrapped.
      id = R.id.comment_line;
      View commentLine = ViewBindings.findChildViewById(rootView, id);
      if (commentLine == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup and before the remaining checks. The included
      // binding's own work therefore runs even if a later view in this method turns out to be
      // missing.
      CommonLineBinding binding_commentLine = CommonLineBinding.bind(commentLine);

      id = R.id.ll_comment_filter;
      LinearLayout llCommentFilter = ViewBindings.findChildViewById(rootView, id);
      if (llCommentFilter == null) {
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

      // The refresh layout is the root itself, not a child, so there is no lookup or null check
      // here. The cast is the point where a root of the wrong type fails.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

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

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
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

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.view_comment;
      RView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // Reached only when all 29 child lookups have returned non-null views. The root is cast
      // again for the private rootView field, alongside refreshLayout.
      return new FragmentSequenceMultiTestInnerBinding((SmartRefreshLayout) rootView, answerSpace,
          binding_commentLine, llCommentFilter, llNewAnswerArea, llOtherTypeAnswerArea,
          llOtherTypeAnswerResult, llOtherTypeDoResult, llOtherTypeRightAnswer, llSelectAnswerArea,
          nestedScrollView, recyclerview, refreshLayout, rtvError, rtvMyAnswer, rtvRight,
          rvAnswerImage, rvComment, rvImage, rvMyAnswer, rvRightAnswer, tvCommentNum, tvDefault,
          tvMyAnswer, tvNew, tvOtherTypeRightAnswer, tvQuestionIndex, tvQuestionTitle,
          tvRightAnswer, viewComment);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into its
    // package:type/entry resource name so the message shows a readable name, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so callers see a missing view as an unchecked failure at
    // bind time rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
