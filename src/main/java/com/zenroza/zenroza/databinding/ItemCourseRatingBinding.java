/*
 * Binds the item_course_rating layout: a LinearLayout root with a CornerImageView, an
 * EmojiEditText, an AndRatingBar, a RecyclerView and four TextViews. inflate produces the view
 * tree and always routes it through bind, which resolves each child by id, stops at the first
 * absent one, and throws a NullPointerException naming it; only a complete set reaches the private
 * constructor. The binding keeps the references it was built with and sets no listeners, text or
 * adapters itself.
 */
package com.zenroza.zenroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenroza.zenroza.R;
import com.zenroza.zenroza.widget.CornerImageView;

import per.wsj.library.AndRatingBar;

public final class ItemCourseRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView civThumb;

  @NonNull
  public final EmojiEditText eetComment;

  @NonNull
  public final AndRatingBar rating;

  @NonNull
  public final RecyclerView rvAddImage;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCourseTeacher;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private: only bind, after every lookup has returned non-null, can create an instance.
   */
  private ItemCourseRatingBinding(@NonNull LinearLayout rootView,
      @NonNull CornerImageView civThumb, @NonNull EmojiEditText eetComment,
      @NonNull AndRatingBar rating, @NonNull RecyclerView rvAddImage,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCourseTeacher,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.civThumb = civThumb;
    this.eetComment = eetComment;
    this.rating = rating;
    this.rvAddImage = rvAddImage;
    this.tvCommentNum = tvCommentNum;
    this.tvCourseTeacher = tvCourseTeacher;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root instead of parent, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.item_course_rating, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseRatingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Order is civ_thumb, eet_comment, rating, rv_add_image, tv_comment_num, tv_course_teacher,
    // tv_course_title, tv_level. If rating is absent, the message ends with id/rating and the five
    // lookups after it are never attempted.
    missingId: {
      id = R.id.civ_thumb;
      CornerImageView civThumb = ViewBindings.findChildViewById(rootView, id);
      if (civThumb == null) {
        break missingId;
      }

      id = R.id.eet_comment;
      EmojiEditText eetComment = ViewBindings.findChildViewById(rootView, id);
      if (eetComment == null) {
        break missingId;
      }

      id = R.id.rating;
      AndRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rv_add_image;
      RecyclerView rvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (rvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_course_teacher;
      TextView tvCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTeacher == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemCourseRatingBinding((LinearLayout) rootView, civThumb, eetComment, rating,
          rvAddImage, tvCommentNum, tvCourseTeacher, tvCourseTitle, tvLevel);
    }
    // getResourceName maps the failing numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
