/*
 * Inflates the fragment_test_analyze_multi_inner layout, whose root is a SmartRefreshLayout, and
 * exposes the root plus twenty-six descendant views as public final fields. Both inflate overloads
 * funnel into bind, which resolves each descendant by ID in declaration order. bind either
 * constructs the binding with all of them or throws on the first one absent. The root is held
 * twice: as the private rootView returned by getRoot and as the public refreshLayout field, both
 * the same object. Once built, the binding keeps the same view instances and never queries the
 * hierarchy again.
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

public final class FragmentTestAnalyzeMultiInnerBinding implements ViewBinding {
    /**
     * Same object as refreshLayout; getRoot narrows the return type to SmartRefreshLayout so
     * callers need no cast.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final Space answerSpace;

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

    /**
     * Not a descendant but the root itself, taken by a direct cast in bind, so this field and
     * getRoot can be used interchangeably.
     */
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
     * Typed MathView from the com.zenroza.mathview package; bind's typed assignment requires the
     * tv_question_title view to be that class or a subclass.
     */
    @NonNull
    public final MathView tvQuestionTitle;

    @NonNull
    public final TextView tvRightAnswer;

    @NonNull
    public final RView viewComment;

    /**
     * bind's call must pass arguments in exactly this parameter order. Many parameters share a
     * type, six of them RecyclerView alone, so swapping two of the same type would still compile
     * and cross-wire the fields.
     */
    private FragmentTestAnalyzeMultiInnerBinding(
        @NonNull SmartRefreshLayout rootView,
        @NonNull Space answerSpace,
        @NonNull LinearLayout llNewAnswerArea,
        @NonNull LinearLayout llOtherTypeAnswerArea,
        @NonNull LinearLayout llOtherTypeAnswerResult,
        @NonNull LinearLayoutCompat llOtherTypeDoResult,
        @NonNull LinearLayout llOtherTypeRightAnswer,
        @NonNull LinearLayout llSelectAnswerArea,
        @NonNull NestedScrollView nestedScrollView,
        @NonNull RecyclerView recyclerview,
        @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RTextView rtvError,
        @NonNull RTextView rtvMyAnswer,
        @NonNull RTextView rtvRight,
        @NonNull RecyclerView rvAnswerImage,
        @NonNull RecyclerView rvComment,
        @NonNull RecyclerView rvImage,
        @NonNull RecyclerView rvMyAnswer,
        @NonNull RecyclerView rvRightAnswer,
        @NonNull TextView tvCommentNum,
        @NonNull TextView tvDefault,
        @NonNull TextView tvMyAnswer,
        @NonNull TextView tvNew,
        @NonNull TextView tvOtherTypeRightAnswer,
        @NonNull TextView tvQuestionIndex,
        @NonNull MathView tvQuestionTitle,
        @NonNull TextView tvRightAnswer,
        @NonNull RView viewComment) {
      // Plain field assignment with no checks, relying on bind having already found every argument
      // non-null.
      this.rootView = rootView;
      this.answerSpace = answerSpace;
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

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentTestAnalyzeMultiInnerBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the root's layout_ attributes are not turned into layout params, and
      // nothing is attached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestAnalyzeMultiInnerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches, so bind always receives the SmartRefreshLayout root itself;
      // attachToParent true requires a non-null parent, since addView is invoked on it directly.
      View root = inflater.inflate(R.layout.fragment_test_analyze_multi_inner, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Accepts a view from any source, such as one inflated elsewhere, as long as its root is a
     * SmartRefreshLayout holding every ID below; bind itself never inflates anything.
     */
    @NonNull
    public static FragmentTestAnalyzeMultiInnerBinding bind(@NonNull View rootView) {
      // Leaves the block at the first missing view and reports its ID.
      int id;
      missingId: {
        // Each step writes the ID into id before the lookup, so on a break id identifies the
        // failing view. Lookups stop at the first gap: if both tv_new and view_comment were
        // absent, only tv_new would be reported.
        id = R.id.answer_space;
        // findChildViewById searches below the root, not the root itself; a view found under the
        // right ID but of another class fails this typed assignment with ClassCastException
        // instead of reaching the missing-ID message.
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
        // Looked up as LinearLayoutCompat, unlike its LinearLayout siblings, so the layout element
        // under this ID must be that class or a subclass.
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

        // The refresh layout is the root, which findChildViewById would not match because it
        // searches only descendants, so it is taken by a direct cast. id is left unchanged here; a
        // root of another type throws ClassCastException at this point, after nine lookups have
        // already succeeded.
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

        // view_comment is the last required view, so reaching the return below means all
        // twenty-six lookups found a view.
        id = R.id.view_comment;
        RView viewComment = ViewBindings.findChildViewById(rootView, id);
        if (viewComment == null) {
          break missingId;
        }

        // Casts rootView again, so the rootView and refreshLayout fields end up referring to one
        // object.
        return new FragmentTestAnalyzeMultiInnerBinding((SmartRefreshLayout) rootView, answerSpace,
            llNewAnswerArea, llOtherTypeAnswerArea, llOtherTypeAnswerResult, llOtherTypeDoResult,
            llOtherTypeRightAnswer, llSelectAnswerArea, nestedScrollView, recyclerview,
            refreshLayout, rtvError, rtvMyAnswer, rtvRight, rvAnswerImage, rvComment, rvImage,
            rvMyAnswer, rvRightAnswer, tvCommentNum, tvDefault, tvMyAnswer, tvNew,
            tvOtherTypeRightAnswer, tvQuestionIndex, tvQuestionTitle, tvRightAnswer, viewComment);
      }
      // getResourceName gives the full package:type/entry name, for example one ending in
      // id/view_comment when the last lookup fails, so the exception points at the exact layout
      // entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
