/*
 * Wraps the inflated item_group_inner_test layout so callers reach each child through a final
 * field instead of repeated lookups. The root is a LinearLayout holding two RecyclerViews, an
 * answer text, an index text and a MathView title. Both inflate overloads end in bind, which
 * resolves every child by id once, in a fixed order. bind either returns an instance with every
 * field set or throws naming the first id it could not find. Instances hold no other state, so a
 * binding is useful only while the view tree it was bound to is in use.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.zenroza.mathview.MathView;
import com.zenroza.zenroza.R;

public final class ItemGroupInnerTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOtherTypeAnswerArea;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RTextView rtvMyAnswer;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvQuestionIndex;

  @NonNull
  public final MathView tvQuestionTitle;

  private ItemGroupInnerTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOtherTypeAnswerArea, @NonNull RecyclerView recyclerview,
      @NonNull RTextView rtvMyAnswer, @NonNull RecyclerView rvImage,
      @NonNull TextView tvQuestionIndex, @NonNull MathView tvQuestionTitle) {
    this.rootView = rootView;
    this.llOtherTypeAnswerArea = llOtherTypeAnswerArea;
    this.recyclerview = recyclerview;
    this.rtvMyAnswer = rtvMyAnswer;
    this.rvImage = rvImage;
    this.tvQuestionIndex = tvQuestionIndex;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInnerTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInnerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below makes the inflater return the item root
    // itself; with true it would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.item_group_inner_test, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInnerTestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // Checks run top to bottom and stop at the first null, so if both rv_image and
    // tv_question_title were absent the error would name only rv_image.
    missingId: {
      id = R.id.ll_other_type_answer_area;
      LinearLayout llOtherTypeAnswerArea = ViewBindings.findChildViewById(rootView, id);
      if (llOtherTypeAnswerArea == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rtv_my_answer;
      RTextView rtvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rtvMyAnswer == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ItemGroupInnerTestBinding((LinearLayout) rootView, llOtherTypeAnswerArea,
          recyclerview, rtvMyAnswer, rvImage, tvQuestionIndex, tvQuestionTitle);
    }
    // getResourceName turns the numeric id back into its "package:id/name" form, for example one
    // ending in "id/rv_image", so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
