/*
 * Binds the fragment_sequence_test layout to typed, final fields, so callers reach its views
 * without doing their own lookups. Either inflate overload builds the view tree from the layout
 * resource and hands the root to bind. bind finds every required view under that root in a fixed
 * order and passes them all to the private constructor. bind can also be used on a tree inflated
 * elsewhere, as long as its root is a LinearLayout and it holds each id. The first id not found
 * stops binding with a NullPointerException that names it, so no instance ever holds a missing
 * view.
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

public final class FragmentSequenceTestBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot(); it is the same object as llParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space answerSpace;

  /**
   * Nested binding that wraps the included comment_line view, so that view's own children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final CommonLineBinding commentLine;

  @NonNull
  public final LinearLayout llBottomContainer;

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
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSelectAnswerArea;

  @NonNull
  public final LinearLayout llSubmit;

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
   * Typed as MathView rather than TextView; bind assigns the view found at tv_question_title to
   * this type, so a view of another class at that id fails with a ClassCastException during bind.
   */
  @NonNull
  public final MathView tvQuestionTitle;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvReplyContainer;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final RView viewComment;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field is
   * set once and is never null. The argument order must match bind's call exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private FragmentSequenceTestBinding(@NonNull LinearLayout rootView, @NonNull Space answerSpace,
      @NonNull CommonLineBinding commentLine, @NonNull LinearLayout llBottomContainer,
      @NonNull LinearLayout llCommentFilter, @NonNull LinearLayout llNewAnswerArea,
      @NonNull LinearLayout llOtherTypeAnswerArea, @NonNull LinearLayout llOtherTypeAnswerResult,
      @NonNull LinearLayoutCompat llOtherTypeDoResult, @NonNull LinearLayout llOtherTypeRightAnswer,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSelectAnswerArea,
      @NonNull LinearLayout llSubmit, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RTextView rtvError, @NonNull RTextView rtvMyAnswer, @NonNull RTextView rtvRight,
      @NonNull RecyclerView rvAnswerImage, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvImage, @NonNull RecyclerView rvMyAnswer,
      @NonNull RecyclerView rvRightAnswer, @NonNull TextView tvCollect,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCorrect, @NonNull TextView tvDefault,
      @NonNull TextView tvMyAnswer, @NonNull TextView tvNew,
      @NonNull TextView tvOtherTypeRightAnswer, @NonNull TextView tvQuestionIndex,
      @NonNull MathView tvQuestionTitle, @NonNull TextView tvRemove,
      @NonNull TextView tvReplyContainer, @NonNull TextView tvRightAnswer, @NonNull TextView tvShare,
      @NonNull TextView tvSubmit, @NonNull RView viewComment) {
    this.rootView = rootView;
    this.answerSpace = answerSpace;
    this.commentLine = commentLine;
    this.llBottomContainer = llBottomContainer;
    this.llCommentFilter = llCommentFilter;
    this.llNewAnswerArea = llNewAnswerArea;
    this.llOtherTypeAnswerArea = llOtherTypeAnswerArea;
    this.llOtherTypeAnswerResult = llOtherTypeAnswerResult;
    this.llOtherTypeDoResult = llOtherTypeDoResult;
    this.llOtherTypeRightAnswer = llOtherTypeRightAnswer;
    this.llParent = llParent;
    this.llSelectAnswerArea = llSelectAnswerArea;
    this.llSubmit = llSubmit;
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
    this.tvRemove = tvRemove;
    this.tvReplyContainer = tvReplyContainer;
    this.tvRightAnswer = tvRightAnswer;
    this.tvShare = tvShare;
    this.tvSubmit = tvSubmit;
    this.viewComment = viewComment;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so the caller's tree and this binding
   * share the same view objects.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout parameters on the layout's root element are not resolved
   * against any container and the result is left detached.
   */
  @NonNull
  public static FragmentSequenceTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSequenceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become parameters for that container,
    // but the inflater is told not to attach. With attach set it would return the parent instead
    // of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_sequence_test, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws a
    // NullPointerException, so callers that ask to attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree: each required id is searched for among rootView's
   * descendants, each result is checked in turn, and a binding is built only when all of them are
   * present.
   */
  @NonNull
  public static FragmentSequenceTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block: a break skips the return and jumps to the error code below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.answer_space;
      Space answerSpace = ViewBindings.findChildViewById(rootView, id);
      if (answerSpace == null) {
        break missingId;
      }

      id = R.id.comment_line;
      // Looked up as a plain View because it is an included layout; CommonLineBinding binds its
      // children.
      View commentLine = ViewBindings.findChildViewById(rootView, id);
      if (commentLine == null) {
        break missingId;
      }
      // The nested bind runs only after the null check has passed, and its result is what the
      // commentLine field holds.
      CommonLineBinding binding_commentLine = CommonLineBinding.bind(commentLine);

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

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
      // Assigned to LinearLayoutCompat, unlike the other containers, which are typed as
      // LinearLayout; a plain LinearLayout at this id would fail the type check that the
      // assignment performs.
      LinearLayoutCompat llOtherTypeDoResult = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTypeDoResult == null) {
        break missingId;
      }

      id = R.id.ll_other_type_right_answer;
      LinearLayout llOtherTypeRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTypeRightAnswer == null) {
        break missingId;
      }

      // llParent is not looked up: it is the root view itself, cast to LinearLayout, so it and
      // getRoot() are the same object. If rootView is not a LinearLayout, this cast throws
      // ClassCastException before ll_select_answer_area or any later id is checked.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_select_answer_area;
      LinearLayout llSelectAnswerArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAnswerArea == null) {
        break missingId;
      }

      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // recyclerview and the five rv lists each have their own id, and every one must exist in the
      // tree whatever its visibility, because bind rejects any missing one.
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_comment;
      // This is the last lookup; once it passes, every local is non-null, so the constructor call
      // below cannot receive a missing view.
      RView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; the same cast already succeeded for
      // llParent, so it cannot fail at this point.
      return new FragmentSequenceTestBinding((LinearLayout) rootView, answerSpace,
          binding_commentLine, llBottomContainer, llCommentFilter, llNewAnswerArea,
          llOtherTypeAnswerArea, llOtherTypeAnswerResult, llOtherTypeDoResult,
          llOtherTypeRightAnswer, llParent, llSelectAnswerArea, llSubmit, nestedScrollView,
          recyclerview, refreshLayout, rtvError, rtvMyAnswer, rtvRight, rvAnswerImage, rvComment,
          rvImage, rvMyAnswer, rvRightAnswer, tvCollect, tvCommentNum, tvCorrect, tvDefault,
          tvMyAnswer, tvNew, tvOtherTypeRightAnswer, tvQuestionIndex, tvQuestionTitle, tvRemove,
          tvReplyContainer, tvRightAnswer, tvShare, tvSubmit, viewComment);
    }
    // Reached only through a break. Example: if every view up to tv_share is found but tv_submit
    // is not, id equals R.id.tv_submit and the message ends with a name of the form
    // package:id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need not declare it, and both
    // inflate overloads pass it through unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
