/*
 * Holds typed references to the views of the activity_publish_notice layout, so callers need no
 * per-view lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves each required child by id and passes them all to the private constructor; bind can also
 * be called directly on a tree inflated elsewhere. Every reference is final and set once, so a
 * binding always reflects the tree it was built from.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.FixedCursorEditText;

public final class ActivityPublishNoticeBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final EmojiEditText edtNotice;

  @NonNull
  public final FixedCursorEditText edtTitle;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvAddImage;

  @NonNull
  public final NestedScrollView slNotice;

  @NonNull
  public final TextView tvNoticeNum;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvPublishNotice;

  private ActivityPublishNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInput, @NonNull EmojiEditText edtNotice,
      @NonNull FixedCursorEditText edtTitle, @NonNull LinearLayout llImage,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvAddImage, @NonNull NestedScrollView slNotice,
      @NonNull TextView tvNoticeNum, @NonNull TextView tvOne, @NonNull TextView tvPublishNotice) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.edtNotice = edtNotice;
    this.edtTitle = edtTitle;
    this.llImage = llImage;
    this.llParent = llParent;
    this.llTitle = llTitle;
    this.rvAddImage = rvAddImage;
    this.slNotice = slNotice;
    this.tvNoticeNum = tvNoticeNum;
    this.tvOne = tvOne;
    this.tvPublishNotice = tvPublishNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
   * tree is not attached anywhere.
   */
  @NonNull
  public static ActivityPublishNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent still lets the inflater build LayoutParams for it,
    // and attaching by hand afterwards keeps root as this layout's own top view rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_publish_notice, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // With several views absent, the error names the earliest in this order; if both ll_image and
    // tv_one are missing, ll_image is reported.
    missingId: {
      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.edt_notice;
      // The lookup is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment instead of taking the missing-view path.
      EmojiEditText edtNotice = ViewBindings.findChildViewById(rootView, id);
      if (edtNotice == null) {
        break missingId;
      }

      id = R.id.edt_title;
      FixedCursorEditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      // No lookup here: llParent is the root itself, so a root that is not a LinearLayout throws
      // ClassCastException before any later view is checked.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_add_image;
      RecyclerView rvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (rvAddImage == null) {
        break missingId;
      }

      id = R.id.sl_notice;
      NestedScrollView slNotice = ViewBindings.findChildViewById(rootView, id);
      if (slNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_num;
      TextView tvNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNum == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_publish_notice;
      TextView tvPublishNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNotice == null) {
        break missingId;
      }

      return new ActivityPublishNoticeBinding((LinearLayout) rootView, clInput, edtNotice, edtTitle,
          llImage, llParent, llTitle, rvAddImage, slNotice, tvNoticeNum, tvOne, tvPublishNotice);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
